package net.valreren.tcaquatic.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.client.model.SeascotterModel;
import net.valreren.tcaquatic.entity.SeascotterEntity;

/**
 * Renderizador del Seascotter.
 */
public class SeascotterRenderer extends VehicleRenderer<SeascotterEntity, SeascotterModel> {

    /**
     * The model is baked from its own layer, and that layer must already be registered before this
     * renderer is built. The 0.5 shadow radius is smaller than the jet ski's 0.7.
     */
    public SeascotterRenderer(EntityRendererProvider.Context context) {
        super(context,
                new SeascotterModel(context.bakeLayer(SeascotterModel.LAYER)),
                TCAquatic.id("textures/entity/seascotter.png"),
                0.5f);
    }
}
