// Stand-in for the host IDE: the entity wizard; writes a plain @Entity with an id and adds it to a
// persistence unit.
package oracle.jdevimpl.ejb.ejbwiz;

import java.util.Iterator;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.PersistenceProviderWrapper;
import oracle.toplink.workbench.addin.TopLinkAddin;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceConfigurationContext;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;

public class EntityWizard extends BeanWizard
{
  /**
   * Asks for the class name and writes the entity; it joins the unit of the namespace's
   * EJBDIAGRAM_PERSISTENCEUNIT wrapper, else the project's first unit. Its engine, or null on Cancel.
   */
  public static EjbEngine showDialog(Context context, Namespace namespace)
  {
    EjbEngine engine = new EntityWizard().run(context, "Create Entity", "Entity");
    if (engine != null)
    {
      PersistenceProviderWrapper wrapper = (PersistenceProviderWrapper) namespace.get("EJBDIAGRAM_PERSISTENCEUNIT");
      MWPersistenceUnit unit = wrapper == null ? null : findUnit(wrapper.getProject(), wrapper.getName());
      if (unit == null)
      {
        unit = findUnit(context.getProject(), null);
      }
      if (unit != null)
      {
        unit.addIncludedEntityClass(unit.typeNamed(engine.getBean()));
      }
    }
    return engine;
  }

  /** The project's unit of that name, or its first unit for a null name; null when there is none. */
  private static MWPersistenceUnit findUnit(Project project, String name)
  {
    Iterator<TopLinkPersistenceConfigurationContext> contexts =
      TopLinkAddin.getAddin().getContextManager().persistenceConfigurationContexts(project);
    while (contexts.hasNext())
    {
      Iterator<MWPersistenceUnit> units = contexts.next().getModelObject().persistenceUnits();
      while (units.hasNext())
      {
        MWPersistenceUnit unit = units.next();
        if (name == null || name.equals(unit.getName()))
        {
          return unit;
        }
      }
    }
    return null;
  }

  @Override
  String source(String packageName, String className)
  {
    return packageLine(packageName) +
      "import java.io.Serializable;\n\n" +
      "import javax.persistence.Entity;\n" +
      "import javax.persistence.Id;\n\n" +
      "@Entity\n" +
      "public class " + className + " implements Serializable {\n" +
      "    @Id\n" +
      "    private Long id;\n\n" +
      "    public " + className + "() {\n" +
      "    }\n\n" +
      "    public Long getId() {\n" +
      "        return id;\n" +
      "    }\n\n" +
      "    public void setId(Long id) {\n" +
      "        this.id = id;\n" +
      "    }\n" +
      "}\n";
  }
}
