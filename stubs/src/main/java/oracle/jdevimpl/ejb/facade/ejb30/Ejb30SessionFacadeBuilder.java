// Stand-in for the host IDE: the EJB 3.0 session facade builder. For an entity X it writes (or
// removes) persistX, mergeX, removeX and getXFindAll, with an @PersistenceContext EntityManager, in the
// session bean and its @Local/@Remote interfaces.
package oracle.jdevimpl.ejb.facade.ejb30;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;

import oracle.ide.model.Project;
import oracle.ide.util.Namespace;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.engine.ClassEngine;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdeveloper.engine.SourceEdits;
import oracle.jdevimpl.ejb.codegen.SessionFacade30Options;
import oracle.jdevimpl.ejb.facade.SessionFacadeBuilder;
import oracle.jdevimpl.ejb.facade.SessionFacadeHelper;

public class Ejb30SessionFacadeBuilder extends SessionFacadeBuilder
{
  private final Project _project;

  public Ejb30SessionFacadeBuilder(Project project)
  {
    _project = project;
  }

  /** Prepares a facade change from the diagram: opens the transaction on the bean class's file. */
  public void initForModeler(Namespace namespace)
  {
    EngineUtils.openTransaction(SessionFacadeHelper.getClassEngine(namespace).getSourceFile());
  }

  /**
   * Removes the facade methods of the namespace's remove-entity, then adds those of its add-entity,
   * in the bean class and its business interfaces. Changes go into the files' open transactions.
   */
  @Override
  public void generateFacade(Namespace namespace)
  {
    SessionEngine session = SessionFacadeHelper.getSessionEngine(namespace);
    ClassEngine bean = SessionFacadeHelper.getClassEngine(namespace);
    List<ClassEngine> interfaces = new ArrayList<ClassEngine>();
    if (session.getLocalEngine() != null)
    {
      interfaces.add(session.getLocalEngine());
    }
    if (session.getRemoteEngine() != null)
    {
      interfaces.add(session.getRemoteEngine());
    }
    EntityEngine removed = SessionFacadeHelper.getRemoveEntityEngine(namespace);
    if (removed != null)
    {
      String name = EngineUtils.getShortName(removed.getBean());
      List<ClassEngine> all = new ArrayList<ClassEngine>(interfaces);
      all.add(0, bean);
      for (ClassEngine target : all)
      {
        SourceEdits.removeMethods(editable(target), "persist" + name, "merge" + name, "remove" + name,
                                  "get" + name + "FindAll");
      }
    }
    EntityEngine added = SessionFacadeHelper.getAddEntityEngine(namespace);
    if (added != null)
    {
      String unitName = SessionFacade30Options.findPersistenceUnitUsedBySession(namespace);
      addToBean(bean, added.getBean(), unitName);
      for (ClassEngine target : interfaces)
      {
        addToInterface(target, added.getBean());
      }
    }
  }

  /** The engine's class, its file ready for changes (in its open transaction). */
  private SourceClass editable(ClassEngine engine)
  {
    EjbModuleEngine module = EjbAppManager.getEjbModuleEngine(_project);
    module.edit(engine.getSourceFile());
    SourceClass sourceClass = engine.getSourceClass();
    if (sourceClass == null || sourceClass.getDeclaration() == null)
    {
      throw new IllegalStateException(engine.getSourceFile() + " does not parse as its class");
    }
    return sourceClass;
  }

  private void addToBean(ClassEngine bean, String entityClass, String unitName)
  {
    SourceClass type = editable(bean);
    SourceFile file = bean.getSourceFile();
    String em = entityManagerField(file, type.getDeclaration());
    if (em == null)
    {
      em = "em";
      for (int i = 1; SourceEdits.findField(type.getDeclaration(), em) != null; i++)
      {
        em = "em" + i;
      }
      SourceEdits.addImport(file, "javax.persistence.PersistenceContext");
      String manager = SourceEdits.useType(file, "javax.persistence.EntityManager");
      String unit = unitName == null ? "" : "(unitName = \"" + unitName + "\")";
      SourceEdits.addMember(type, "@PersistenceContext" + unit + "\nprivate " + manager + " " + em + ";");
    }
    String name = EngineUtils.getShortName(entityClass);
    String entity = SourceEdits.useType(file, entityClass);
    String list = SourceEdits.useType(file, "java.util.List<" + entityClass + ">");
    String var = variable(name, em);
    String query = "select o from " + name + " o";
    addMissing(type, new String[][]
    {
      { "persist" + name, "public " + entity + " persist" + name + "(" + entity + " " + var + ") {\n    " + em +
        ".persist(" + var + ");\n    return " + var + ";\n}" },
      { "merge" + name, "public " + entity + " merge" + name + "(" + entity + " " + var + ") {\n    return " + em +
        ".merge(" + var + ");\n}" },
      { "remove" + name, "public void remove" + name + "(" + entity + " " + var + ") {\n    " + em + ".remove(" + em +
        ".merge(" + var + "));\n}" },
      { "get" + name + "FindAll", "/** <code>" + query + "</code> */\npublic " + list + " get" + name +
        "FindAll() {\n    return " + em + ".createQuery(\"" + query + "\").getResultList();\n}" }
    });
  }

  private void addToInterface(ClassEngine target, String entityClass)
  {
    SourceClass type = editable(target);
    SourceFile file = target.getSourceFile();
    String name = EngineUtils.getShortName(entityClass);
    String entity = SourceEdits.useType(file, entityClass);
    String list = SourceEdits.useType(file, "java.util.List<" + entityClass + ">");
    String var = variable(name, "");
    addMissing(type, new String[][]
    {
      { "persist" + name, entity + " persist" + name + "(" + entity + " " + var + ");" },
      { "merge" + name, entity + " merge" + name + "(" + entity + " " + var + ");" },
      { "remove" + name, "void remove" + name + "(" + entity + " " + var + ");" },
      { "get" + name + "FindAll", list + " get" + name + "FindAll();" }
    });
  }

  /** Adds each method {name, text} the class does not have yet. */
  private static void addMissing(SourceClass type, String[][] methods)
  {
    for (String[] method : methods)
    {
      if (!SourceEdits.hasMethod(type.getDeclaration(), method[0]))
      {
        SourceEdits.addMember(type, method[1]);
      }
    }
  }

  /** The name of the bean's EntityManager field, or null. */
  private static String entityManagerField(SourceFile file, TypeDeclaration<?> type)
  {
    for (FieldDeclaration field : type.getFields())
    {
      for (VariableDeclarator var : field.getVariables())
      {
        if (file.resolveType(var.getType().asString()).equals("javax.persistence.EntityManager"))
        {
          return var.getNameAsString();
        }
      }
    }
    return null;
  }

  private static String variable(String entityName, String taken)
  {
    String var = SourceEdits.decapitalize(entityName);
    return var.equals(taken) ? var + "Entity" : var;
  }
}
