/*
 * Bidirectional variant of the many-to-many relationship edge: it swaps in the bidirectional
 * mediator and reports "ManyToManyBidiRelationshipEdge" as type and id, inheriting everything else
 * from ManyToManyRelationshipConfig.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.jdeveloper.ejbmodeler.mediator.ManyToManyBidiRelationshipMediator;
import oracle.modeler.mediation.Mediator;

public class ManyToManyBidiRelationshipConfig extends ManyToManyRelationshipConfig {
    
    @Override
    protected Mediator createMediator() {
        return new ManyToManyBidiRelationshipMediator(this);
    }
    @Override
    public String getType() {
        return "ManyToManyBidiRelationshipEdge";
    }
    @Override
    public String getId() {
        return "ManyToManyBidiRelationshipEdge";
    }
}
