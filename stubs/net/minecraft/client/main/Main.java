// Stand-in for the host (Minecraft 1.21.1 with NeoForge 21.1): the client's start; loads the mod as FML would.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.capability.wrappers.FluidBucketWrapper;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Unlike the game's Main, this opens no window and runs no client loop: main loads one mod the way
 * FML would, prints its registry entries and creative tab items, and exits, and boot gives back
 * the client with a fresh world on each call.
 */
public final class Main {
    private static String modId;
    private static Minecraft minecraft;

    /** Starts the client, opens the integrated world, prints the mod's registry entries and creative tab, and exits. */
    public static void main(String[] args) {
        boot();
        for (Map.Entry<ResourceKey<?>, Registry<?>> registry : BuiltInRegistries.REGISTRIES.entrySet()) {
            for (ResourceLocation id : registry.getValue().keySet()) {
                if (id.getNamespace().equals(modId)) System.out.println(registry.getKey().location().getPath() + " " + id);
            }
        }
        for (Map.Entry<ResourceLocation, CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
            if (!tab.getKey().getNamespace().equals(modId)) continue;
            for (ItemStack stack : tab.getValue().getDisplayItems()) {
                System.out.println("tab " + tab.getKey() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
            }
        }
        System.exit(0);
    }

    /**
     * Loads the mod the first time (as FML: construct, subscribers, registry, capability, payload
     * and client events), then opens a new integrated world with one player and returns the client.
     */
    public static synchronized Minecraft boot() {
        if (minecraft == null) load();
        minecraft.openWorld();
        minecraft.syncFromServer();
        return minecraft;
    }

    private static void load() {
        try {
            URL toml = Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            String text;
            try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            // Only the first modId in the file is read, so a file declaring several mods loads
            // just the first, whereas FML loads each of them.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (!m.find()) throw new IllegalStateException("No modId in neoforge.mods.toml");
            modId = m.group(1);
            List<Class<?>> classes = scan(Path.of(toml.toURI()).getParent().getParent());

            IEventBus modBus = BusBuilder.builder().build();
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
            // Only a constructor taking exactly (IEventBus, ModContainer) is found here, whereas
            // FML also accepts other parameter sets, such as one that adds the Dist.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId, modBus));
            for (Class<?> c : classes) {
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                // A subscriber counts only if its modid equals this mod's id and its sides include
                // the client, whereas FML treats one that gives no modid as belonging to the mod
                // it ships in.
                if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }

            for (Map.Entry<ResourceKey<?>, Registry<?>> e : BuiltInRegistries.REGISTRIES.entrySet()) {
                @SuppressWarnings("unchecked")
                ResourceKey<? extends Registry<?>> key = (ResourceKey<? extends Registry<?>>) e.getKey();
                modBus.post(new RegisterEvent(key, e.getValue()));
            }
            RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
            for (Map.Entry<ResourceLocation, Item> item : BuiltInRegistries.ITEM.entrySet()) {
                if (item.getValue() instanceof BucketItem) {
                    capabilities.registerItem(Capabilities.FluidHandler.ITEM, (stack, ctx) -> new FluidBucketWrapper(stack), item.getValue());
                }
            }
            modBus.post(capabilities);
            modBus.post(new RegisterPayloadHandlersEvent());
            Language.load(List.of("minecraft", modId));

            minecraft = new Minecraft();
            Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
            Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
            modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
            renderers.forEach((type, provider) -> minecraft.entityRenderers.put(type, provider.create(context)));
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
            modBus.post(new RegisterGuiLayersEvent(minecraft.gui));
            modBus.post(new RegisterClientExtensionsEvent());
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }

    /** Every class under the folder that holds the mod's metadata (the mod's own build output). */
    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }

    private Main() {}
}
