// Stand-in for FML's mod loading and the Minecraft client around it: the MOD and FORGE buses, key presses, client ticks, the integrated server's player and the HUD.
package standin;

import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class Host {
    public static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final Map<Bus, List<Method>> LISTENERS = new EnumMap<>(Map.of(Bus.MOD, new ArrayList<>(), Bus.FORGE, new ArrayList<>()));
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod";
    private static boolean loaded;

    private Host() {
    }

    /** Starts a client with a fresh player joined to the integrated server, loading the mods first. */
    public static Minecraft start() throws Exception {
        loadMods();
        Minecraft minecraft = new Minecraft();
        ServerPlayer server = new ServerPlayer();
        minecraft.f_91074_ = new LocalPlayer(server);
        server.f_8906_ = new ServerGamePacketListenerImpl(minecraft.f_91074_);
        minecraft.f_91072_ = new MultiPlayerGameMode(minecraft.f_91074_);
        return minecraft;
    }

    /** As FML on the client: constructs each @Mod class found beside a mods.toml, then registers its event subscribers. */
    private static synchronized void loadMods() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        List<Class<?>> classes = new ArrayList<>();
        for (URL toml : Collections.list(Host.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    // Read without loading, as mixin classes must not be loaded: keep those annotated @Mod or @Mod.EventBusSubscriber.
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation -> annotation.desc.startsWith(MOD))) {
                        classes.add(Class.forName(node.name.replace('/', '.')));
                    }
                }
            }
        }
        for (Class<?> mod : classes) {
            if (mod.isAnnotationPresent(Mod.class)) {
                mod.getConstructor().newInstance();
            }
        }
        for (Class<?> subscriber : classes) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                for (Method method : subscriber.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)) {
                        LISTENERS.get(annotation.bus()).add(method);
                    }
                }
            }
        }
        post(Bus.MOD, new RegisterKeyMappingsEvent(KEYS));
    }

    public static void post(Bus bus, Object event) throws Exception {
        for (Method listener : LISTENERS.get(bus)) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                listener.invoke(null, event);
            }
        }
    }

    /** One client tick, START then END, on the FORGE bus. */
    public static void tick() throws Exception {
        post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static void bind(String name, int key) {
        KEYS.stream().filter(mapping -> mapping.name.equals(name)).forEach(mapping -> mapping.key = key);
    }

    public static void press(int key) {
        KEYS.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clickCount++);
    }

    /** Draws the HUD's hotbar as it looks at the given millisecond. */
    public static BufferedImage renderHotbar(long millis) {
        Util.f_137440_ = () -> millis * 1000000L;
        GuiGraphics graphics = new GuiGraphics(200, 30);
        Minecraft.m_91087_().f_91065_.m_280518_(0.0F, graphics);
        return graphics.image;
    }
}
