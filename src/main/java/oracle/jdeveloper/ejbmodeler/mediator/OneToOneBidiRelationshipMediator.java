package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.jdeveloper.ejbmodeler.config.OneToOneBidiRelationshipConfig;

/**
 * A relationship mediator
 */
public class OneToOneBidiRelationshipMediator extends OneToOneRelationshipMediator {

  /**
   * creates a one-to-one bidirect relationship mediator
   * @param config the config handler
   */
  public OneToOneBidiRelationshipMediator(OneToOneBidiRelationshipConfig config) {
    super(config);
  }

  /**
   * The inverse field is also created on the target entity. Both ends hold single references.
   */
  protected boolean isBidirectional() {
    return true;
  }
}
