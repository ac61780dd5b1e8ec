/*
 * Carries one int key mask from client to server, written on the wire as a VarInt. The server-side
 * handler hands it to the ridden vehicle only when the sender is that vehicle's controlling
 * passenger.
 */
package net.valreren.tcaquatic.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.entity.AbstractVehicleEntity;

/** Client → server: the player's current movement key state while riding a vehicle. */
public record VehicleInputPayload(int mask) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<VehicleInputPayload> TYPE =
            new CustomPacketPayload.Type<>(TCAquatic.id("vehicle_input"));

    /**
     * VarInt keeps masks from 0 to 127 to a single byte. The map pairs the record constructor for
     * decoding with the mask accessor for encoding.
     */
    public static final StreamCodec<ByteBuf, VehicleInputPayload> STREAM_CODEC =
            ByteBufCodecs.VAR_INT.map(VehicleInputPayload::new, VehicleInputPayload::mask);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(VehicleInputPayload payload, IPayloadContext context) {
        Player player = context.player();
        // Both checks gate the write, so a mask from a player who is not riding, or who rides in a
        // back seat, is dropped without effect.
        if (player.getVehicle() instanceof AbstractVehicleEntity vehicle
                && vehicle.getControllingPassenger() == player) {
            vehicle.setInputMask(payload.mask());
        }
    }
}
