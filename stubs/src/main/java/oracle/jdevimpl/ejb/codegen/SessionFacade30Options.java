// Stand-in for the host IDE: the options of an EJB 3.0 session facade (which persistence unit it uses).
package oracle.jdevimpl.ejb.codegen;

import java.util.Iterator;

import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.MemberValuePair;
import com.github.javaparser.ast.expr.NormalAnnotationExpr;
import com.github.javaparser.ast.expr.StringLiteralExpr;

import oracle.ide.model.Project;
import oracle.ide.util.Namespace;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejb.cmp.CmpProperties;
import oracle.jdevimpl.ejb.facade.SessionFacadeHelper;
import oracle.toplink.workbench.addin.TopLinkAddin;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceConfigurationContext;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;

public class SessionFacade30Options
{
  /**
   * The persistence unit the namespace's session bean uses: the unitName of its @PersistenceContext,
   * else the first unit of the project (CmpProperties project) that includes the entity being
   * added, else null.
   */
  public static String findPersistenceUnitUsedBySession(Namespace namespace)
  {
    SessionEngine session = SessionFacadeHelper.getSessionEngine(namespace);
    String unitName = session == null ? null : persistenceContextUnit(session);
    if (unitName != null)
    {
      return unitName;
    }
    EntityEngine entity = SessionFacadeHelper.getAddEntityEngine(namespace);
    Project project = CmpProperties.getProject(namespace);
    if (entity == null || project == null)
    {
      return null;
    }
    Iterator<TopLinkPersistenceConfigurationContext> contexts =
      TopLinkAddin.getAddin().getContextManager().persistenceConfigurationContexts(project);
    while (contexts.hasNext())
    {
      Iterator<MWPersistenceUnit> units = contexts.next().getModelObject().persistenceUnits();
      while (units.hasNext())
      {
        MWPersistenceUnit unit = units.next();
        if (unit.containsIncludedClass(unit.typeNamed(entity.getBean())))
        {
          return unit.getName();
        }
      }
    }
    return null;
  }

  /** The unitName of a @PersistenceContext on the bean class or one of its fields, or null. */
  private static String persistenceContextUnit(SessionEngine session)
  {
    SourceClass bean = session.getBeanEngine().getSourceClass();
    TypeDeclaration<?> type = bean == null ? null : bean.getDeclaration();
    if (type == null)
    {
      return null;
    }
    String unitName = unitName(bean, type.getAnnotations());
    for (FieldDeclaration field : type.getFields())
    {
      if (unitName == null)
      {
        unitName = unitName(bean, field.getAnnotations());
      }
    }
    return unitName;
  }

  private static String unitName(SourceClass bean, Iterable<AnnotationExpr> annotations)
  {
    for (AnnotationExpr expr : annotations)
    {
      if (expr instanceof NormalAnnotationExpr &&
          bean.getOwningSourceFile().resolveType(expr.getNameAsString()).equals("javax.persistence.PersistenceContext"))
      {
        for (MemberValuePair pair : ((NormalAnnotationExpr) expr).getPairs())
        {
          if (pair.getNameAsString().equals("unitName") && pair.getValue() instanceof StringLiteralExpr)
          {
            return ((StringLiteralExpr) pair.getValue()).asString();
          }
        }
      }
    }
    return null;
  }
}
