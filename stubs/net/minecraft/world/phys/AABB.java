// Stand-in for the host (Minecraft 1.21.1): an axis-aligned box.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public static AABB ofSize(Vec3 bottomCentre, double width, double height) {
        return new AABB(bottomCentre.x - width / 2, bottomCentre.y, bottomCentre.z - width / 2,
                bottomCentre.x + width / 2, bottomCentre.y + height, bottomCentre.z + width / 2);
    }

    public boolean contains(Vec3 p) {
        return p.x >= minX && p.x < maxX && p.y >= minY && p.y < maxY && p.z >= minZ && p.z < maxZ;
    }
}
