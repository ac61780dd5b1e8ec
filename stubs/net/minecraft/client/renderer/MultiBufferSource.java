// Stand-in for the host (Minecraft 1.21.1): one vertex buffer per render type; the stand-in's records what is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** Keeps every vertex drawn, by render type, in drawing order. */
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, Recording> buffers = new LinkedHashMap<>();

        @Override
        public Recording getBuffer(RenderType renderType) { return buffers.computeIfAbsent(renderType, t -> new Recording()); }
    }

    class Recording implements VertexConsumer {
        /** x, y, z of each vertex, in world units relative to the camera-less origin. */
        public final List<float[]> vertices = new ArrayList<>();

        @Override
        public void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz) {
            // Only the position is kept; colour, UV, overlay, light and normal are dropped.
            vertices.add(new float[] {x, y, z});
        }
    }
}
