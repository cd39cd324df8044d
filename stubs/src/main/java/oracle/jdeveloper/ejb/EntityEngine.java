// Stand-in for the host IDE: an @Entity bean, with its relationship fields read from and written to
// the source (javax.persistence OneToOne, OneToMany, ManyToOne, ManyToMany).
package oracle.jdeveloper.ejb;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.ClassExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MemberValuePair;
import com.github.javaparser.ast.expr.NormalAnnotationExpr;
import com.github.javaparser.ast.expr.StringLiteralExpr;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.engine.EngineException;
import oracle.jdeveloper.engine.SourceEdits;

public class EntityEngine extends EjbEngine
{
  EntityEngine(EjbModuleEngine module, String id, SourceFile file, String className)
  {
    super(module, id, file, className, 2);
  }

  @Override
  public EntityEngine getEntityEngine()
  {
    return this;
  }

  /**
   * One entry per relationship field. A field without mappedBy (the owning side, or a one-way
   * relationship) has no far-end field; a field with mappedBy has the owning field on the other
   * entity as its far end.
   */
  public Ejb3RelInfo[] getEjb3Relationships()
  {
    List<Ejb3RelInfo> relationships = new ArrayList<Ejb3RelInfo>();
    TypeDeclaration<?> type = declaration();
    if (type != null)
    {
      for (FieldDeclaration field : type.getFields())
      {
        AnnotationExpr annotation = relationshipAnnotation(field);
        if (annotation == null || field.isStatic())
        {
          continue;
        }
        for (VariableDeclarator var : field.getVariables())
        {
          Ejb3RelInfo info = new Ejb3RelInfo();
          info.relType = _file.resolveType(annotation.getNameAsString());
          info.thisEndBeanClass = getEjbClass();
          info.thisEndBeanEngineId = getEjbId();
          info.thisEndFieldInfo = fieldInfo(var.getNameAsString());
          Expression target = attribute(annotation, "targetEntity");
          info.thatEndBeanClass = target instanceof ClassExpr
            ? _file.qualifyType(((ClassExpr) target).getType()) : elementType(info.thisEndFieldInfo.type);
          EjbEngine thatEnd = _module.getEjbEngine(info.thatEndBeanClass);
          info.thatEndBeanEngineId = thatEnd == null ? null : thatEnd.getEjbId();
          Expression mappedBy = attribute(annotation, "mappedBy");
          if (mappedBy instanceof StringLiteralExpr && thatEnd != null)
          {
            info.thatEndFieldInfo = thatEnd.fieldInfo(((StringLiteralExpr) mappedBy).asString());
          }
          relationships.add(info);
        }
      }
    }
    return relationships.toArray(new Ejb3RelInfo[relationships.size()]);
  }

  /**
   * Writes the relationship: on this end the field (with its annotation) and its accessors, and,
   * when a far-end field is given, the inverse field and accessors on the other entity. mappedBy
   * goes on the OneToMany side of OneToMany/ManyToOne and on the far side of OneToOne/ManyToMany.
   * The ends are the beans the info names. Changes go into the files' open transactions, else into
   * ones the module engine commits in commitTrans().
   */
  public void addEjb3Relationship(Ejb3RelInfo info) throws EngineException
  {
    String kind = info.relType.substring(info.relType.lastIndexOf('.') + 1);
    EntityEngine thisEnd = entity(info.thisEndBeanEngineId, info.thisEndBeanClass);
    boolean bidirectional = info.thatEndFieldInfo != null;
    EntityEngine thatEnd = bidirectional ? entity(info.thatEndBeanEngineId, info.thatEndBeanClass) : null;
    thisEnd.checkFree(info.thisEndFieldInfo.name);
    if (bidirectional)
    {
      thatEnd.checkFree(info.thatEndFieldInfo.name);
      if (thisEnd.equals(thatEnd) && info.thisEndFieldInfo.name.equals(info.thatEndFieldInfo.name))
      {
        throw new EngineException("Both ends of the relationship are the field " + info.thisEndFieldInfo.name);
      }
    }
    boolean mappedByHere = bidirectional && kind.equals("OneToMany");
    thisEnd.writeField(info.thisEndFieldInfo, kind, mappedByHere ? info.thatEndFieldInfo.name : null);
    if (bidirectional)
    {
      thatEnd.writeField(info.thatEndFieldInfo, inverse(kind), mappedByHere ? null : info.thisEndFieldInfo.name);
    }
  }

  /** Removes the relationship's field and accessors on this end and, when given, on the far end. */
  public void removeEjb3Relationship(Ejb3RelInfo info) throws EngineException
  {
    EntityEngine thisEnd = entity(info.thisEndBeanEngineId, info.thisEndBeanClass);
    EntityEngine thatEnd = info.thatEndFieldInfo == null ? null : entity(info.thatEndBeanEngineId, info.thatEndBeanClass);
    thisEnd.eraseField(info.thisEndFieldInfo.name);
    if (thatEnd != null)
    {
      thatEnd.eraseField(info.thatEndFieldInfo.name);
    }
  }

  private EntityEngine entity(String id, String className) throws EngineException
  {
    EjbEngine engine = id == null ? null : _module.getEjbEngineById(id);
    if (engine == null && className != null)
    {
      engine = _module.getEjbEngine(className);
    }
    if (engine == null || engine.getEntityEngine() == null || engine.declaration() == null)
    {
      throw new EngineException("No entity " + (id != null ? id : className));
    }
    return engine.getEntityEngine();
  }

  private void checkFree(String fieldName) throws EngineException
  {
    if (SourceEdits.findField(declaration(), fieldName) != null)
    {
      throw new EngineException(getEjbName() + " already has a field " + fieldName);
    }
  }

  private void writeField(EjbFieldInfo field, String annotation, String mappedBy)
  {
    SourceFile file = _module.edit(_file);
    SourceClass bean = file.getSourcePrimaryClass();
    SourceEdits.addImport(file, "javax.persistence." + annotation);
    String typeText = SourceEdits.useType(file, field.type);
    String mapped = mappedBy == null ? "" : "(mappedBy = \"" + mappedBy + "\")";
    SourceEdits.addMember(bean, "@" + annotation + mapped + "\n" + SourceEdits.modifierText(field.modifiers) +
                          typeText + " " + field.name + ";");
    SourceEdits.addAccessors(bean, typeText, field.name, field.accessorModifiers, field.exposesGetter(),
                             field.exposesSetter());
  }

  private void eraseField(String name)
  {
    SourceEdits.removeFieldAndAccessors(_module.edit(_file).getSourcePrimaryClass(), name);
  }

  private static String inverse(String kind)
  {
    if (kind.equals("OneToMany"))
    {
      return "ManyToOne";
    }
    if (kind.equals("ManyToOne"))
    {
      return "OneToMany";
    }
    return kind;
  }

  /** The entity a relationship field holds: the last type argument of a collection, else the type. */
  private static String elementType(String type)
  {
    int open = type.indexOf('<');
    if (open < 0)
    {
      return type;
    }
    String args = type.substring(open + 1, type.lastIndexOf('>'));
    return args.substring(args.lastIndexOf(',') + 1).trim();
  }

  private static Expression attribute(AnnotationExpr annotation, String name)
  {
    if (annotation instanceof NormalAnnotationExpr)
    {
      for (MemberValuePair pair : ((NormalAnnotationExpr) annotation).getPairs())
      {
        if (pair.getNameAsString().equals(name))
        {
          return pair.getValue();
        }
      }
    }
    return null;
  }
}
