// Stand-in for the host (Minecraft 1.21.1): a baked model part: cubes, children, pose and visibility.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Vector3f;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        render(poseStack, buffer, packedLight, packedOverlay, -1);
    }

    /** Emits the six quads of each cube, then the children's, under this part's pivot and rotation. */
    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible) return;
        poseStack.pushPose();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new org.joml.Quaternionf().rotationZYX(zRot, yRot, xRot));
        for (Cube cube : cubes) cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    /** A box in model units (1/16 block) with the texture corner it starts at. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float u, float v) {
        private static final int[][] FACES = {
                {0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};

        void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, int color) {
            for (int[] face : FACES) {
                for (int corner : face) {
                    Vector3f p = pose.pose().transformPosition(new Vector3f(
                            ((corner & 4) == 0 ? minX : maxX) / 16.0F, ((corner & 2) == 0 ? minY : maxY) / 16.0F,
                            ((corner & 1) == 0 ? minZ : maxZ) / 16.0F));
                    // Every vertex gets the cube's raw texture offset as its UV and an upward
                    // normal, whereas the game gives each face its own UVs, scaled by the texture
                    // size, and its own normal.
                    buffer.addVertex(p.x, p.y, p.z, color, u, v, overlay, light, 0, 1, 0);
                }
            }
        }
    }
}
