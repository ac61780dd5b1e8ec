/*
 * Registers the mod's four menu types: three machine menus and a vehicle storage menu. Each type
 * is built through IMenuTypeExtension.create, whose factory receives a window ID, the player
 * inventory and an extra data buffer. None of these factories reads that buffer. On the side that
 * uses the factory, each menu is therefore built only from the ID and the inventory.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.valreren.tcaquatic.entity.SubmarineEntity;
import net.valreren.tcaquatic.menu.CoalGeneratorMenu;
import net.valreren.tcaquatic.menu.OilRefineryMenu;
import net.valreren.tcaquatic.menu.OilShaleProcessorMenu;
import net.valreren.tcaquatic.menu.SubmarineMenu;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(BuiltInRegistries.MENU, "tcaquatic");

    /**
     * The data buffer is ignored, so any block position or other state the client menu needs has
     * to come from the menu itself.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<OilShaleProcessorMenu>> OIL_SHALE_PROCESSOR =
        MENUS.register("oil_shale_processor",
            () -> IMenuTypeExtension.create((id, inv, data) -> new OilShaleProcessorMenu(id, inv)));

    public static final DeferredHolder<MenuType<?>, MenuType<OilRefineryMenu>> OIL_REFINERY =
        MENUS.register("oil_refinery",
            () -> IMenuTypeExtension.create((id, inv, data) -> new OilRefineryMenu(id, inv)));

    public static final DeferredHolder<MenuType<?>, MenuType<CoalGeneratorMenu>> COAL_GENERATOR =
        MENUS.register("coal_generator",
            () -> IMenuTypeExtension.create((id, inv, data) -> new CoalGeneratorMenu(id, inv)));

    // Vehicle container: the client side gets a fresh 27-slot SimpleContainer.
    public static final DeferredHolder<MenuType<?>, MenuType<SubmarineMenu>> SUBMARINE =
        MENUS.register("submarine",
            () -> IMenuTypeExtension.create((id, inv, data) ->
                    new SubmarineMenu(id, inv, new SimpleContainer(SubmarineEntity.HOLD_SIZE))));

    /**
     * The menu types exist only once this is called with the mod's event bus.
     */
    public static void register(IEventBus bus) { MENUS.register(bus); }

    private ModMenus() {}
}
