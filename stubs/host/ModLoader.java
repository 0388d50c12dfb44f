// Stand-in for NeoForge's ModLoader: only what EtherCraft calls.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.data.DataGenerator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.CapabilityHooks;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;

// Tests and tries: ModLoader.load() once (idempotent), then server()/level()/player(), or newServer() for a fresh world.
public final class ModLoader {
    public static final String MOD_ID = "ethercraft";
    private static final String MOD_PACKAGE = "fr.melrotec.r3z0s.ethercraft";
    private static final IEventBus MOD_BUS = new EventBus(true);
    private static final Map<EntityType<?>, RegisterSpawnPlacementsEvent.Placement> SPAWN_PLACEMENTS = new LinkedHashMap<>();
    private static ModContainer container;
    private static Object mod;
    private static RuntimeException failure;
    private static int capabilities;
    private static MinecraftServer server;
    private static ServerLevel level;
    private static ServerPlayer player;

    private ModLoader() {
    }

    /**
     * NeoForge's ModLoader has no main. This one loads the mod, runs data generation when --data
     * is followed by a directory, and prints how many ethercraft entries each registry holds.
     */
    public static void main(String[] args) throws IOException {
        Path dataDir = null;
        for (int i = 0; i < args.length; i++)
            if (args[i].equals("--data") && i + 1 < args.length) dataDir = Path.of(args[++i]);
        load();
        if (dataDir != null) runData(dataDir);
        System.out.println("EtherCraft loaded: " + MOD_ID);
        System.out.println("  blocks:             " + count(BuiltInRegistries.BLOCK));
        System.out.println("  items:              " + count(BuiltInRegistries.ITEM));
        System.out.println("  block entity types: " + count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        System.out.println("  menu types:         " + count(BuiltInRegistries.MENU));
        System.out.println("  entity types:       " + count(BuiltInRegistries.ENTITY_TYPE));
        System.out.println("  creative tabs:      " + count(BuiltInRegistries.CREATIVE_MODE_TAB));
        System.out.println("  payloads:           " + NetworkRegistry.payloadCount());
        System.out.println("  screens:            " + MenuScreens.count());
        System.out.println("  entity renderers:   " + EntityRenderers.count());
        System.out.println("  capabilities:       " + capabilities);
        if (dataDir != null) System.out.println("  data written to:    " + dataDir.toAbsolutePath());
    }

    private static long count(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(MOD_ID)).count();
    }

    public static synchronized void load() {
        if (failure != null) throw failure;
        if (mod != null) return;
        try {
            List<Class<?>> classes = scan();
            Class<?> modClass = null;
            for (Class<?> c : classes) {
                Mod m = c.getAnnotation(Mod.class);
                if (m != null && m.value().equals(MOD_ID)) modClass = c;
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + MOD_ID + "\") class in " + MOD_PACKAGE);
            container = new ModContainer(MOD_ID) {
                @Override
                public IEventBus getEventBus() {
                    return MOD_BUS;
                }
            };
            mod = construct(modClass);
            // Client subscribers too: client and server run in one JVM.
            for (Class<?> c : classes) {
                EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
                if (s == null || !(s.modid().isEmpty() || s.modid().equals(MOD_ID))) continue;
                (s.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(c);
            }
            postRegistries();
            CapabilityHooks.registerVanillaProviders(new RegisterCapabilitiesEvent());
            RegisterCapabilitiesEvent caps = MOD_BUS.post(new RegisterCapabilitiesEvent());
            capabilities = caps.registeredCount();
            MOD_BUS.post(new EntityAttributeCreationEvent(DefaultAttributes.FORGE_SUPPLIERS));
            MOD_BUS.post(new RegisterSpawnPlacementsEvent(SPAWN_PLACEMENTS));
            MOD_BUS.post(new RegisterPayloadHandlersEvent());
            // Menu screens and entity renderers are registered on every load here, with no side
            // check. NeoForge fires these client events only on the client.
            MOD_BUS.post(new RegisterMenuScreensEvent());
            MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        }
    }

    // Blocks, then items, then every other built-in registry.
    private static void postRegistries() {
        List<Registry<?>> order = new ArrayList<>();
        order.add(BuiltInRegistries.BLOCK);
        order.add(BuiltInRegistries.ITEM);
        for (Registry<?> r : BuiltInRegistries.REGISTRY)
            if (!r.key().equals(Registries.BLOCK) && !r.key().equals(Registries.ITEM)) order.add(r);
        for (Registry<?> r : order) MOD_BUS.post(new RegisterEvent(r.key(), r));
    }

    /**
     * Only IEventBus and ModContainer parameters are filled in, so a constructor that needs
     * anything else is skipped. NeoForge can also pass the Dist.
     */
    private static Object construct(Class<?> modClass) {
        for (Constructor<?> ctor : modClass.getConstructors()) {
            Class<?>[] types = ctor.getParameterTypes();
            Object[] args = new Object[types.length];
            boolean ok = true;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == IEventBus.class) args[i] = MOD_BUS;
                else if (types[i] == ModContainer.class) args[i] = container;
                else ok = false;
            }
            if (!ok) continue;
            try {
                return ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error err) throw err;
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalStateException(modClass + " has no constructor taking (IEventBus, ModContainer)");
    }

    // Every class of the mod's package found in the class directories of the class path.
    private static List<Class<?>> scan() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        String pkgPath = MOD_PACKAGE.replace('.', '/');
        List<Class<?>> out = new ArrayList<>();
        try {
            Enumeration<URL> roots = loader.getResources(pkgPath);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                // Only class directories are walked, so a package found inside a jar is skipped.
                // NeoForge loads a mod's classes from its jar.
                if (!url.getProtocol().equals("file")) continue;
                Path dir = Path.of(url.toURI());
                Path base = dir;
                for (int i = 0; i < MOD_PACKAGE.split("\\.").length; i++) base = base.getParent();
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class") && !f.getFileName().toString().contains("-")).sorted()::iterator) {
                        String rel = base.relativize(p).toString();
                        String name = rel.substring(0, rel.length() - 6).replace(p.getFileSystem().getSeparator(), ".");
                        out.add(Class.forName(name, false, loader));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    public static IEventBus modBus() {
        return MOD_BUS;
    }

    public static ModContainer container() {
        load();
        return container;
    }

    public static Map<EntityType<?>, RegisterSpawnPlacementsEvent.Placement> spawnPlacements() {
        return SPAWN_PLACEMENTS;
    }

    // A fresh server with its overworld and one player, who also stands for the client (Minecraft.getInstance()).
    public static synchronized MinecraftServer newServer() {
        load();
        server = new MinecraftServer();
        level = server.overworld();
        player = new ServerPlayer(server, level, "Player");
        level.addNewPlayer(player);
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().setScreen(null);
        return server;
    }

    /**
     * NeoForge's ModLoader has no server, level or player accessors. Here each accessor creates
     * one shared server on its first call.
     */
    public static synchronized MinecraftServer server() {
        if (server == null) newServer();
        return server;
    }

    public static synchronized ServerLevel level() {
        server();
        return level;
    }

    public static synchronized ServerPlayer player() {
        server();
        return player;
    }

    // Datagen: the mod's GatherDataEvent listeners add their providers, which then write into dir.
    public static void runData(Path dir) throws IOException {
        load();
        DataGenerator generator = new DataGenerator(dir);
        MOD_BUS.post(new GatherDataEvent(container, generator, new ExistingFileHelper()));
        generator.run();
    }
}
