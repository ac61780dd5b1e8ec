// Stand-in for the host (Minecraft 1.21.1): a menu kind; the client builds its copy of the menu through it.
package net.minecraft.world.inventory;

import io.netty.buffer.Unpooled;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    /** The client's menu; a NeoForge factory gets the (here empty) extra data the server sent. */
    public T create(int containerId, Inventory inventory) {
        return constructor instanceof IContainerFactory<T> factory
                ? factory.create(containerId, inventory, new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY))
                : constructor.create(containerId, inventory);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
