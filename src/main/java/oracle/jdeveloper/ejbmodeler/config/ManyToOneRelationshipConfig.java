/*
 * Relationship edge for many-to-one links: it supplies its own mediator and reports
 * "ManyToOneRelationshipEdge" as both type and id, inheriting the rest from RelationshipConfig.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.jdeveloper.ejbmodeler.mediator.ManyToOneRelationshipMediator;
import oracle.modeler.mediation.Mediator;

public class ManyToOneRelationshipConfig extends RelationshipConfig {
    
    @Override
    protected Mediator createMediator() {
        return new ManyToOneRelationshipMediator(this);
    }
    @Override
    public String getType() {
        return "ManyToOneRelationshipEdge";
    }
    @Override
    public String getId() {
        return "ManyToOneRelationshipEdge";
    }
}
