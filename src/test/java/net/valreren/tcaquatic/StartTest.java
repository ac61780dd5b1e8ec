/*
 * Checks what booting left in the built-in registries: the count of entries in the mod's namespace
 * per registry, and the order of the items in the main creative tab.
 */
package net.valreren.tcaquatic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;

class StartTest extends GameHarness {

    private static long count(String registry) {
        // Registries are matched by path only, so the argument is for example block, then keys in
        // the mod's namespace are counted.
        return BuiltInRegistries.REGISTRIES.entrySet().stream()
                .filter(e -> e.getKey().location().getPath().equals(registry))
                .flatMap(e -> e.getValue().keySet().stream())
                .filter(id -> id.getNamespace().equals(TCAquatic.MODID)).count();
    }

    @Test
    void bootRegistersEveryEntryAndFillsTheTabInOrder() {
        assertEquals(8, count("block"));
        assertEquals(13, count("item"));
        assertEquals(6, count("fluid"));
        assertEquals(3, count("fluid_type"));
        assertEquals(3, count("block_entity_type"));
        assertEquals(3, count("entity_type"));
        assertEquals(4, count("menu"));
        assertEquals(1, count("data_component_type"));
        assertEquals(1, count("creative_mode_tab"));
        // Display items in tab order, reduced to item id paths; all 13 registered items appear.
        List<String> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(TCAquatic.id("main")).getDisplayItems().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList();
        assertEquals(List.of("submarine", "jet_ski", "seascotter", "seascotter_battery", "oil_shale", "oil_shale_ore",
                "deepslate_oil_shale_ore", "oil_shale_processor", "oil_refinery", "coal_generator",
                "crude_oil_bucket", "diesel_bucket", "gasoline_95_bucket"), tab);
    }
}
