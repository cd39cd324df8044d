// Stand-in for the host IDE: an EJB 3.0 bean of a project, read from its annotated source file
// (type 1 session, 2 entity, 4 message-driven). Its id is the file's path relative to the project
// folder, e.g. src/hr/Dept.java.
package oracle.jdeveloper.ejb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.AnnotationExpr;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.engine.ClassEngine;
import oracle.jdeveloper.engine.FieldInfo;
import oracle.jdeveloper.engine.SourceEdits;

public class EjbEngine
{
  static final String[] RELATIONSHIP_ANNOTATIONS =
  {
    "javax.persistence.OneToOne", "javax.persistence.OneToMany", "javax.persistence.ManyToOne",
    "javax.persistence.ManyToMany"
  };

  final EjbModuleEngine _module;
  private final String _id;
  final SourceFile _file;
  private final String _className;
  private final int _type;

  EjbEngine(EjbModuleEngine module, String id, SourceFile file, String className, int type)
  {
    _module = module;
    _id = id;
    _file = file;
    _className = className;
    _type = type;
  }

  public String getEjbId()
  {
    return _id;
  }

  /** 1 session, 2 entity, 4 message-driven. */
  public int getEjbType()
  {
    return _type;
  }

  /** The qualified bean class name (the last one read, while the file does not parse). */
  public String getEjbClass()
  {
    SourceClass sourceClass = _file.getSourcePrimaryClass();
    return sourceClass == null ? _className : sourceClass.getQualifiedName();
  }

  public String getBean()
  {
    return getEjbClass();
  }

  /** The simple class name; null while the file does not parse as the bean class. */
  public String getEjbName()
  {
    SourceClass sourceClass = _file.getSourcePrimaryClass();
    return sourceClass == null ? null : sourceClass.getName();
  }

  public ClassEngine getBeanEngine()
  {
    return new ClassEngine(_file);
  }

  public EntityEngine getEntityEngine()
  {
    return null;
  }

  public SessionEngine getSessionEngine()
  {
    return null;
  }

  /** The bean's instance fields, in source order. */
  public EjbFieldInfo[] getFields()
  {
    List<EjbFieldInfo> fields = new ArrayList<EjbFieldInfo>();
    TypeDeclaration<?> type = declaration();
    if (type != null)
    {
      for (FieldDeclaration field : type.getFields())
      {
        if (!field.isStatic())
        {
          for (VariableDeclarator var : field.getVariables())
          {
            fields.add(fieldInfo(field, var));
          }
        }
      }
    }
    return fields.toArray(new EjbFieldInfo[fields.size()]);
  }

  /** The bean's methods in source order, leaving out the getters and setters of its fields. */
  public EjbMethodInfo[] getMethods()
  {
    List<EjbMethodInfo> methods = new ArrayList<EjbMethodInfo>();
    TypeDeclaration<?> type = declaration();
    if (type != null)
    {
      Set<String> accessors = new HashSet<String>();
      for (FieldDeclaration field : type.getFields())
      {
        for (VariableDeclarator var : field.getVariables())
        {
          String name = SourceEdits.capitalize(var.getNameAsString());
          accessors.add("get" + name + "/0");
          accessors.add("is" + name + "/0");
          accessors.add("set" + name + "/1");
        }
      }
      for (MethodDeclaration method : type.getMethods())
      {
        if (!accessors.contains(method.getNameAsString() + "/" + method.getParameters().size()))
        {
          methods.add(new EjbMethodInfo(method));
        }
      }
    }
    return methods.toArray(new EjbMethodInfo[methods.size()]);
  }

  /** The bean class's declaration; null while the file does not parse as the bean class. */
  TypeDeclaration<?> declaration()
  {
    SourceClass sourceClass = _file.getSourcePrimaryClass();
    return sourceClass == null ? null : sourceClass.getDeclaration();
  }

  /** The field of this name as a field info, or null. */
  EjbFieldInfo fieldInfo(String name)
  {
    TypeDeclaration<?> type = declaration();
    FieldDeclaration field = type == null ? null : SourceEdits.findField(type, name);
    if (field != null)
    {
      for (VariableDeclarator var : field.getVariables())
      {
        if (var.getNameAsString().equals(name))
        {
          return fieldInfo(field, var);
        }
      }
    }
    return null;
  }

  private EjbFieldInfo fieldInfo(FieldDeclaration field, VariableDeclarator var)
  {
    EjbFieldInfo info =
      new EjbFieldInfo(new FieldInfo(_file.qualifyType(var.getType()), var.getNameAsString(), modifiers(field.getModifiers())));
    boolean entity = _type == 2;
    info.setCmrField(entity && relationshipAnnotation(field) != null);
    return info;
  }

  /** The relationship annotation (OneToOne etc.) of a field, or null. */
  AnnotationExpr relationshipAnnotation(FieldDeclaration field)
  {
    for (String name : RELATIONSHIP_ANNOTATIONS)
    {
      AnnotationExpr expr = findAnnotation(field.getAnnotations(), name);
      if (expr != null)
      {
        return expr;
      }
    }
    return null;
  }

  /** The annotation whose type resolves to the qualified name, or null. */
  AnnotationExpr findAnnotation(NodeList<AnnotationExpr> annotations, String qualifiedName)
  {
    for (AnnotationExpr expr : annotations)
    {
      if (_file.resolveType(expr.getNameAsString()).equals(qualifiedName))
      {
        return expr;
      }
    }
    return null;
  }

  static int modifiers(NodeList<Modifier> modifiers)
  {
    int bits = 0;
    for (Modifier modifier : modifiers)
    {
      switch (modifier.getKeyword())
      {
        case PUBLIC: bits |= java.lang.reflect.Modifier.PUBLIC; break;
        case PRIVATE: bits |= java.lang.reflect.Modifier.PRIVATE; break;
        case PROTECTED: bits |= java.lang.reflect.Modifier.PROTECTED; break;
        case STATIC: bits |= java.lang.reflect.Modifier.STATIC; break;
        case FINAL: bits |= java.lang.reflect.Modifier.FINAL; break;
        case TRANSIENT: bits |= java.lang.reflect.Modifier.TRANSIENT; break;
        case VOLATILE: bits |= java.lang.reflect.Modifier.VOLATILE; break;
        default: break;
      }
    }
    return bits;
  }

  /** Engines are equal when they are the same bean (same id). */
  @Override
  public boolean equals(Object o)
  {
    return o instanceof EjbEngine && ((EjbEngine) o)._id.equals(_id);
  }

  @Override
  public int hashCode()
  {
    return _id.hashCode();
  }
}
