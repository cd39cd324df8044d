package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.jdeveloper.ejbmodeler.config.OneToOneRelationshipConfig;

/**
 * A relationship mediator
 */
public class OneToOneRelationshipMediator extends RelationshipMediator {

  /**
   * creates a one-to-one unidirect relationship mediator
   * @param config the config handler
   */
  public OneToOneRelationshipMediator(OneToOneRelationshipConfig config) {
    super(config);
  }

  /**
   * Neither end is a List. updateGraphic shows multiplicity "1" at both ends.
   */
  protected String getRelType() {
    return "OneToOne";
  }

}
