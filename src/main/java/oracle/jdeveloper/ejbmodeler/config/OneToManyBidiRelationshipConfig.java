/*
 * Bidirectional variant of the one-to-many relationship edge: it swaps in the bidirectional
 * mediator and reports "OneToManyBidiRelationshipEdge" as type and id, inheriting everything else
 * from OneToManyRelationshipConfig.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.jdeveloper.ejbmodeler.mediator.OneToManyBidiRelationshipMediator;
import oracle.modeler.mediation.Mediator;

public class OneToManyBidiRelationshipConfig extends OneToManyRelationshipConfig {
    
    @Override
    protected Mediator createMediator() {
        return new OneToManyBidiRelationshipMediator(this);
    }
    @Override
    public String getType() {
        return "OneToManyBidiRelationshipEdge";
    }
    @Override
    public String getId() {
        return "OneToManyBidiRelationshipEdge";
    }
}
