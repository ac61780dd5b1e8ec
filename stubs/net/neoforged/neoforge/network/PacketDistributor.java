// Stand-in for NeoForge 21.1: sends payloads; to the server, through a netty buffer and the registered codec and handler.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PacketDistributor {
    private record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type.id(), new Registration<>(codec, handler));
    }

    /** Encodes, decodes and hands the payload to its handler with the server player as sender. */
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
        Registration<CustomPacketPayload> reg = (Registration<CustomPacketPayload>) TO_SERVER.get(payload.type().id());
        if (reg == null) throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered to the server");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
        reg.codec().encode(buf, payload);
        CustomPacketPayload received = reg.codec().decode(buf);
        // The handler runs at once on the calling thread, with the player taken from the
        // single-player server, while NeoForge sends the payload over the connection for the
        // server to handle.
        reg.handler().handle(received, () -> Minecraft.getInstance().getSingleplayerServer().getPlayer());
        for (CustomPacketPayload other : others) sendToServer(other);
    }

    private PacketDistributor() {}
}
