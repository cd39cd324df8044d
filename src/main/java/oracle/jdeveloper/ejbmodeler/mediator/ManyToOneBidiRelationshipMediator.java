package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.jdeveloper.ejbmodeler.config.ManyToOneBidiRelationshipConfig;

/**
 * A relationship mediator
 */
public class ManyToOneBidiRelationshipMediator extends ManyToOneRelationshipMediator {

  /**
   * creates a many-to-one bidirect relationship mediator
   * @param config the config handler
   */
  public ManyToOneBidiRelationshipMediator(ManyToOneBidiRelationshipConfig config) {
    super(config);
  }

  /**
   * The inverse field is also created on the target entity. It is a List, because the type starts
   * with "Many".
   */
  protected boolean isBidirectional() {
    return true;
  }
}
