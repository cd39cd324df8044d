package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.jdeveloper.ejbmodeler.config.OneToManyBidiRelationshipConfig;

/**
 * A relationship mediator
 */
public class OneToManyBidiRelationshipMediator extends OneToManyRelationshipMediator {

  /**
   * creates a one-to-many bidirect relationship mediator
   * @param config the config handler
   */
  public OneToManyBidiRelationshipMediator(OneToManyBidiRelationshipConfig config) {
    super(config);
  }

  /**
   * The inverse field is also created on the target entity. It is single-valued, because the type
   * starts with "One".
   */
  protected boolean isBidirectional() {
    return true;
  }
}
