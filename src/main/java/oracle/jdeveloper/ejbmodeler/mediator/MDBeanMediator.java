package oracle.jdeveloper.ejbmodeler.mediator;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;

import oracle.jdeveloper.ejbmodeler.config.MDBeanConfig;
import oracle.modeler.config.ModelerContext;

/**
 * Mediator for a message-driven bean node. Attaching a model is not
 * supported.
 */
public class MDBeanMediator extends EjbModelerNodeMediator {


    public MDBeanMediator(MDBeanConfig config) {
        super(config);
    }

    /**
     * This always throws. Message-driven bean graphics never get a model attached through this
     * mediator.
     */
    public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic) {
        throw new UnsupportedOperationException("attachModel() in MDBeanMediator not supported");
    }

    /*
     * Nothing is mediated for message-driven beans.
     */
    protected void mediate(ModelerContext context, IlvGraphic graphic, IlvGraphicBag gb, Object engine) {
    }
}
