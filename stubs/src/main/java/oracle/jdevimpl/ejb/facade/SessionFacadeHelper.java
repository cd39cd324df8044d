// Stand-in for the host IDE: the session facade settings of a namespace.
package oracle.jdevimpl.ejb.facade;

import oracle.ide.util.Namespace;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.engine.ClassEngine;

public class SessionFacadeHelper
{
  private static final String BUILDER = "sessionFacade.builder";
  private static final String ADD_ENTITY = "sessionFacade.addEntity";
  private static final String REMOVE_ENTITY = "sessionFacade.removeEntity";
  private static final String SESSION = "sessionFacade.session";
  private static final String CLASS_ENGINE = "sessionFacade.classEngine";

  public static void setSessionFacadeBuilder(Namespace namespace, SessionFacadeBuilder builder)
  {
    namespace.put(BUILDER, builder);
  }

  /** The entity whose facade methods are added (null: none). */
  public static void setAddEntityEngine(Namespace namespace, EntityEngine entity)
  {
    namespace.put(ADD_ENTITY, entity);
  }

  public static EntityEngine getAddEntityEngine(Namespace namespace)
  {
    return (EntityEngine) namespace.get(ADD_ENTITY);
  }

  /** The entity whose facade methods are removed (null: none). */
  public static void setRemoveEntityEngine(Namespace namespace, EntityEngine entity)
  {
    namespace.put(REMOVE_ENTITY, entity);
  }

  public static EntityEngine getRemoveEntityEngine(Namespace namespace)
  {
    return (EntityEngine) namespace.get(REMOVE_ENTITY);
  }

  public static void setSessionEngine(Namespace namespace, SessionEngine session)
  {
    namespace.put(SESSION, session);
  }

  public static SessionEngine getSessionEngine(Namespace namespace)
  {
    return (SessionEngine) namespace.get(SESSION);
  }

  /** The engine of the bean class the facade is written into. */
  public static void setClassEngine(Namespace namespace, ClassEngine classEngine)
  {
    namespace.put(CLASS_ENGINE, classEngine);
  }

  public static ClassEngine getClassEngine(Namespace namespace)
  {
    return (ClassEngine) namespace.get(CLASS_ENGINE);
  }
}
