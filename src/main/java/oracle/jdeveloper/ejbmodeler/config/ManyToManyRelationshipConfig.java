/*
 * Relationship edge for many-to-many links: it supplies its own mediator and reports
 * "ManyToManyRelationshipEdge" as both type and id, inheriting the rest from RelationshipConfig.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.jdeveloper.ejbmodeler.mediator.ManyToManyRelationshipMediator;
import oracle.modeler.mediation.Mediator;

public class ManyToManyRelationshipConfig extends RelationshipConfig {
    
    @Override
    protected Mediator createMediator() {
        return new ManyToManyRelationshipMediator(this);
    }
    @Override
    public String getType() {
        return "ManyToManyRelationshipEdge";
    }
    @Override
    public String getId() {
        return "ManyToManyRelationshipEdge";
    }
}
