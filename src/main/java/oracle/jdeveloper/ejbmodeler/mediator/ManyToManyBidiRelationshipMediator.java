package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.jdeveloper.ejbmodeler.config.ManyToManyBidiRelationshipConfig;

/**
 * A relationship mediator
 */
public class ManyToManyBidiRelationshipMediator extends ManyToManyRelationshipMediator {

  /**
   * creates a many-to-many bidirect relationship mediator
   * @param config the config handler
   */
  public ManyToManyBidiRelationshipMediator(ManyToManyBidiRelationshipConfig config) {
    super(config);
  }

  /**
   * With this set, getEjb3RelInfo also adds the inverse field to the target entity. Its type is a
   * List.
   */
  protected boolean isBidirectional() {
    return true;
  }
}
