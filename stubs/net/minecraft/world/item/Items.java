// Stand-in for the host (Minecraft 1.21.1): the vanilla items the jobs need, and their burn times.
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item BUCKET = new BucketItem(Fluids.EMPTY, new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = new BucketItem(Fluids.WATER, new Item.Properties().craftRemainder(BUCKET).stacksTo(1));
    public static final Item COAL = new Item(new Item.Properties());
    public static final Item STONE = new BlockItem(Blocks.STONE, new Item.Properties());
    /**
     * Has no tier here, so it counts as correct for every mineable/pickaxe block; the real iron
     * pickaxe is not correct for blocks that need diamond, such as obsidian.
     */
    public static final Item IRON_PICKAXE = new PickaxeItem(new Item.Properties().stacksTo(1));

    private static final Map<Item, Integer> BURN_TIMES = new IdentityHashMap<>(Map.of(COAL, 1600));

    static int burnTime(Item item) { return BURN_TIMES.getOrDefault(item, 0); }

    /** Registers the vanilla items; called once the registries exist. */
    public static void bootstrap() {
        BuiltInRegistries.ITEM.register(BuiltInRegistries.vanilla("air"), AIR);
        BuiltInRegistries.ITEM.register(BuiltInRegistries.vanilla("bucket"), BUCKET);
        BuiltInRegistries.ITEM.register(BuiltInRegistries.vanilla("water_bucket"), WATER_BUCKET);
        BuiltInRegistries.ITEM.register(BuiltInRegistries.vanilla("coal"), COAL);
        BuiltInRegistries.ITEM.register(BuiltInRegistries.vanilla("stone"), STONE);
        BuiltInRegistries.ITEM.register(BuiltInRegistries.vanilla("iron_pickaxe"), IRON_PICKAXE);
    }

    private Items() {}
}
