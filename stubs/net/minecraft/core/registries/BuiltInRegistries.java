// Stand-in for the host (Minecraft 1.21.1): the game's registries, with the few vanilla entries the jobs need.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class BuiltInRegistries {
    /** Every registry by its key, in the order the loader fires their registration events. */
    public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(Registries.DATA_COMPONENT_TYPE, null);
    /**
     * Fluid types sit among the built-in registries here; NeoForge keeps them only in its own
     * registry.
     */
    public static final Registry<FluidType> FLUID_TYPE = add(NeoForgeRegistries.Keys.FLUID_TYPES, null);
    public static final Registry<Fluid> FLUID = add(Registries.FLUID, net.minecraft.world.level.material.Fluids.EMPTY);
    public static final Registry<Block> BLOCK = add(Registries.BLOCK, net.minecraft.world.level.block.Blocks.AIR);
    public static final Registry<Item> ITEM = add(Registries.ITEM, net.minecraft.world.item.Items.AIR);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE, null);
    /**
     * No default here, so an unknown id gives null; the game's entity type registry falls back to
     * the pig.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE, null);
    public static final Registry<MenuType<?>> MENU = add(Registries.MENU, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB, null);

    static {
        net.minecraft.world.level.material.Fluids.bootstrap();
        net.minecraft.world.level.block.Blocks.bootstrap();
        net.minecraft.world.item.Items.bootstrap();
    }

    private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key, T defaultValue) {
        Registry<T> registry = new Registry<>(key, defaultValue);
        REGISTRIES.put(key, registry);
        return registry;
    }

    public static ResourceLocation vanilla(String path) { return ResourceLocation.withDefaultNamespace(path); }

    private BuiltInRegistries() {}
}
