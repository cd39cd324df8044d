/*
 * Bidirectional variant of the many-to-one relationship edge: it swaps in the bidirectional
 * mediator and reports "ManyToOneBidiRelationshipEdge" as type and id, inheriting everything else
 * from ManyToOneRelationshipConfig.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.jdeveloper.ejbmodeler.mediator.ManyToOneBidiRelationshipMediator;
import oracle.modeler.mediation.Mediator;

public class ManyToOneBidiRelationshipConfig extends ManyToOneRelationshipConfig {
    
    @Override
    protected Mediator createMediator() {
        return new ManyToOneBidiRelationshipMediator(this);
    }
    @Override
    public String getType() {
        return "ManyToOneBidiRelationshipEdge";
    }
    @Override
    public String getId() {
        return "ManyToOneBidiRelationshipEdge";
    }
}
