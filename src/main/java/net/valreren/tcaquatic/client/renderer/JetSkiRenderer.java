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
     * The last argument is the shadow radius: 0.7 here, larger than the Seascotter's 0.5.
     */
    public JetSkiRenderer(EntityRendererProvider.Context context) {
        super(context,
                new JetSkiModel(context.bakeLayer(JetSkiModel.LAYER)),
                TCAquatic.id("textures/entity/jet_ski.png"),
                0.7f);
    }
}
