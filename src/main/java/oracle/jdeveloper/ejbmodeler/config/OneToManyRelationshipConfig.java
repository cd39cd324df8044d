/*
 * Configures one-to-many EJB relationship edges, inheriting all RelationshipConfig behaviour and
 * adding the OneToManyRelationshipMediator, with "OneToManyRelationshipEdge" as both type and id.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.jdeveloper.ejbmodeler.mediator.OneToManyRelationshipMediator;
import oracle.modeler.mediation.Mediator;

public class OneToManyRelationshipConfig extends RelationshipConfig {
    @Override
    protected Mediator createMediator() {
        return new OneToManyRelationshipMediator(this);
    }

    @Override
    public String getType() {
        return "OneToManyRelationshipEdge";
    }

    @Override
    public String getId() {
        return "OneToManyRelationshipEdge";
    }
}
