package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.jdeveloper.ejbmodeler.config.ManyToOneRelationshipConfig;

/**
 * A relationship mediator
 */
public class ManyToOneRelationshipMediator extends RelationshipMediator {

  /**
   * creates a many-to-one unidirect relationship mediator
   * @param config the config handler
   */
  public ManyToOneRelationshipMediator(ManyToOneRelationshipConfig config) {
    super(config);
  }

  /**
   * This is appended to "javax.persistence.". The source field holds a single target, not a List.
   */
  protected String getRelType() {
    return "ManyToOne";
  }

}
