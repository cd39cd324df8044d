package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.jdeveloper.ejbmodeler.config.ManyToManyRelationshipConfig;

/**
 * A relationship mediator
 */
public class ManyToManyRelationshipMediator extends RelationshipMediator {

  /**
   * creates a many-to-many unidirect relationship mediator
   * @param config the config handler
   */
  public ManyToManyRelationshipMediator(ManyToManyRelationshipConfig config) {
    super(config);
  }

  /**
   * This is appended to "javax.persistence.". Because it ends with "Many", the source field
   * becomes a List.
   */
  protected String getRelType() {
    return "ManyToMany";
  }

}
