/*
 * Extends the one-to-one relationship edge config for bidirectional edges, replacing only the
 * mediator and using "OneToOneBidiRelationshipEdge" as both type and id; everything else is
 * inherited.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.jdeveloper.ejbmodeler.mediator.OneToOneBidiRelationshipMediator;
import oracle.modeler.mediation.Mediator;

public class OneToOneBidiRelationshipConfig extends OneToOneRelationshipConfig {
    @Override
    protected Mediator createMediator() {
        return new OneToOneBidiRelationshipMediator(this);
    }

    @Override
    public String getType() {
        return "OneToOneBidiRelationshipEdge";
    }

    @Override
    public String getId() {
        return "OneToOneBidiRelationshipEdge";
    }
}
