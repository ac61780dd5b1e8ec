// Stand-in for the host (Minecraft 1.21.1): the spawn cap an entity counts towards.
package net.minecraft.world.entity;

/**
 * Minecraft has more categories, such as axolotls and water ambient.
 */
public enum MobCategory { MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC }
