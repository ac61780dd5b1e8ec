/*
 * Registers one creative tab under the tcaquatic namespace. Its title comes from the
 * itemGroup.tcaquatic translation key and its icon is a default submarine stack. The item list
 * comes from the displayItems callback, which fills the tab's contents when they are built.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "tcaquatic");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.tcaquatic"))
                    .icon(() -> ModItems.SUBMARINE.get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        // Entries appear in the order accepted: vehicles and battery, oil shale,
                        // ores, machines, then the three fluid buckets. An item left out here is
                        // absent from the tab.
                        output.accept(ModItems.SUBMARINE.get());
                        output.accept(ModItems.JET_SKI.get());
                        output.accept(ModItems.SEASCOTTER.get());
                        output.accept(ModItems.SEASCOTTER_BATTERY.get());
                        output.accept(ModItems.OIL_SHALE.get());
                        output.accept(ModBlocks.OIL_SHALE_ORE.get());
                        output.accept(ModBlocks.DEEPSLATE_OIL_SHALE_ORE.get());
                        output.accept(ModBlocks.OIL_SHALE_PROCESSOR.get());
                        output.accept(ModBlocks.OIL_REFINERY.get());
                        output.accept(ModBlocks.COAL_GENERATOR.get());
                        output.accept(ModItems.CRUDE_OIL_BUCKET.get());
                        output.accept(ModItems.DIESEL_BUCKET.get());
                        output.accept(ModItems.GASOLINE_95_BUCKET.get());
                    })
                    .build());

    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }

    private ModCreativeTabs() {
    }
}
