/*
 * Registers the mod's items in one deferred item register: a resource item, a battery, three
 * vehicle items tied to entity holders, three fluid buckets and block items for ores and machines.
 * The bucket suppliers resolve the fluid holders in ModFluids. For that reason, those fluids must
 * already be registered when the item suppliers run. Every item here is built inside a supplier or
 * factory, so nothing is constructed until the register fires on the bus passed to register.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.valreren.tcaquatic.item.SeascotterBatteryItem;
import net.valreren.tcaquatic.item.VehicleItem;

public final class ModItems {

    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems("tcaquatic");

    // Resource
    public static final DeferredItem<Item> OIL_SHALE =
        ITEMS.registerSimpleItem("oil_shale");

    /**
     * The battery stacks to 1, so each battery occupies its own slot.
     */
    public static final DeferredItem<SeascotterBatteryItem> SEASCOTTER_BATTERY =
        ITEMS.registerItem("seascotter_battery",
            p -> new SeascotterBatteryItem(p.stacksTo(1)));

    // Vehicle items
    public static final DeferredItem<VehicleItem> SUBMARINE =
        ITEMS.registerItem("submarine",
            p -> new VehicleItem(ModEntities.SUBMARINE, p.stacksTo(1)));

    public static final DeferredItem<VehicleItem> JET_SKI =
        ITEMS.registerItem("jet_ski",
            p -> new VehicleItem(ModEntities.JET_SKI, p.stacksTo(1)));

    public static final DeferredItem<VehicleItem> SEASCOTTER =
        ITEMS.registerItem("seascotter",
            p -> new VehicleItem(ModEntities.SEASCOTTER, p.stacksTo(1)));

    /**
     * Builds a new Properties object on every call, so each bucket gets its own. The crafting
     * remainder hands back an empty vanilla bucket when a filled one is used in a recipe.
     */
    private static Item.Properties bucket() {
        return new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1);
    }

    /**
     * The .get() call runs only when the item supplier executes. It fails if the crude oil fluid
     * is not yet bound at that point.
     */
    public static final DeferredItem<BucketItem> CRUDE_OIL_BUCKET = ITEMS.register("crude_oil_bucket",
        () -> new BucketItem(ModFluids.CRUDE_OIL.get(), bucket()));

    public static final DeferredItem<BucketItem> DIESEL_BUCKET = ITEMS.register("diesel_bucket",
        () -> new BucketItem(ModFluids.DIESEL.get(), bucket()));

    public static final DeferredItem<BucketItem> GASOLINE_95_BUCKET = ITEMS.register("gasoline_95_bucket",
        () -> new BucketItem(ModFluids.GASOLINE_95.get(), bucket()));

    /**
     * Each block item takes its registry name from the block holder it is given.
     */
    public static final DeferredItem<BlockItem> OIL_SHALE_ORE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.OIL_SHALE_ORE);
    public static final DeferredItem<BlockItem> DEEPSLATE_OIL_SHALE_ORE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.DEEPSLATE_OIL_SHALE_ORE);

    public static final DeferredItem<BlockItem> OIL_SHALE_PROCESSOR_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.OIL_SHALE_PROCESSOR);
    public static final DeferredItem<BlockItem> OIL_REFINERY_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.OIL_REFINERY);
    public static final DeferredItem<BlockItem> COAL_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.COAL_GENERATOR);


    /**
     * Registration happens only once this is called with the mod's event bus.
     */
    public static void register(IEventBus bus) { ITEMS.register(bus); }

    private ModItems() {}
}
