package net.valreren.tcaquatic.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.client.model.JetSkiModel;
import net.valreren.tcaquatic.entity.JetSkiEntity;

/**
 * Renderizador de la moto acuática (jet ski).
 */
public class JetSkiRenderer extends VehicleRenderer<JetSkiEntity, JetSkiModel> {

    /**
     * The last argument is passed to the VehicleRenderer constructor; it is 0.7 here against 0.5
     * for the Seascotter, so the jet ski gets the larger value.
     */
    public JetSkiRenderer(EntityRendererProvider.Context context) {
        super(context,
                new JetSkiModel(context.bakeLayer(JetSkiModel.LAYER)),
                TCAquatic.id("textures/entity/jet_ski.png"),
                0.7f);
    }
}
