package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.jdeveloper.ejbmodeler.config.OneToManyRelationshipConfig;

/**
 * A relationship mediator
 */
public class OneToManyRelationshipMediator extends RelationshipMediator {

  /**
   * creates a one-to-many unidirect relationship mediator
   * @param config the config handler
   */
  public OneToManyRelationshipMediator(OneToManyRelationshipConfig config) {
    super(config);
  }

  /**
   * The source field becomes a List of targets, named after the target plus "List".
   */
  protected String getRelType() {
    return "OneToMany";
  }

}
