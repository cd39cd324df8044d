/*
 * Configures one-to-one EJB relationship edges on top of RelationshipConfig, adding the
 * OneToOneRelationshipMediator, with "OneToOneRelationshipEdge" as both type and id.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.jdeveloper.ejbmodeler.mediator.OneToOneRelationshipMediator;
import oracle.modeler.mediation.Mediator;

public class OneToOneRelationshipConfig extends RelationshipConfig {
    @Override
    protected Mediator createMediator() {
        return new OneToOneRelationshipMediator(this);
    }

    @Override
    public String getType() {
        return "OneToOneRelationshipEdge";
    }

    @Override
    public String getId() {
        return "OneToOneRelationshipEdge";
    }
}
