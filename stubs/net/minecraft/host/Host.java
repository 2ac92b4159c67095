// Stand-in for the host (Minecraft with Forge), not the real API: it loads the mod and plays one game.
package net.minecraft.host;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * One client (Dist.CLIENT) with its integrated server: the players logged in, the one client seated at
 * one of them, and the work that packets queue, run after each action as ticks would run it.
 */
public final class Host {
    public static final Registry<Block> BLOCKS = new Registry<>();
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<CreativeModeTab> TABS = new Registry<>();
    /** Every line the host has printed. */
    public static final List<String> LOG = new ArrayList<>();
    public static final Map<String, ServerPlayer> PLAYERS = new LinkedHashMap<>();
    private static final Map<String, String> LANG = new HashMap<>();
    private static final List<KeyMapping> KEY_OPTIONS = new ArrayList<>();
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static final Deque<Runnable> WORK = new ArrayDeque<>();
    private static final Level SERVER_LEVEL = new Level(false);
    private static final Level CLIENT_LEVEL = new Level(true);
    private static boolean started;

    private Host() {}

    /** Loads the mod named in META-INF/mods.toml, once: its @Mod class, subscribers, registries, keys, commands. */
    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        ClassLoader loader = Host.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
        String modId = m.group(1);
        try (Reader r = new InputStreamReader(loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> LANG.put(e.getKey(), e.getValue().getAsString()));
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(Dist.CLIENT)) {
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS, BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS, ITEMS));
        // Only the vanilla Tools & Utilities tab is created here, unlike Minecraft, which has many
        // vanilla tabs.
        TABS.register(CreativeModeTabs.f_256869_.location(), CreativeModeTab.builder().m_257941_(Component.m_237113_("Tools & Utilities")).m_257652_());
        modBus.post(new RegisterEvent(Registries.f_279569_, TABS));
        modBus.post(new RegisterKeyMappingsEvent(KEY_OPTIONS));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        say("loaded mod " + modId + " (" + modClass.getName() + ")");
    }

    public static String lang(String key) { return LANG.getOrDefault(key, key); }

    public static void say(String line) {
        System.out.println(line);
        LOG.add(line);
    }

    public static void enqueue(Runnable work) { WORK.add(work); }

    private static void runWork() {
        while (!WORK.isEmpty()) WORK.poll().run();
    }

    public static ServerPlayer player(String name) {
        ServerPlayer p = PLAYERS.get(name);
        if (p == null) throw new IllegalArgumentException(name + " is not logged in");
        return p;
    }

    /** True when the one client of this machine is seated at that player. */
    public static boolean isClientOf(ServerPlayer player) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        return local != null && local.m_20148_().equals(player.m_20148_());
    }

    /** The server's side of the client's player, the sender of what the client sends. */
    public static ServerPlayer clientPlayer() {
        return PLAYERS.values().stream().filter(Host::isClientOf).findFirst().orElse(null);
    }

    /** Seats the client at a player, closing what another player had open. */
    public static void seat(String name) {
        ServerPlayer p = player(name);
        if (isClientOf(p)) return;
        Minecraft.m_91087_().m_91152_(null);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(p.m_36316_());
        say("(the client is now " + name + "'s)");
    }

    /**
     * Posts no PlayerLoggedInEvent, unlike Forge, which fires one when a player logs in, and runs
     * no queued work.
     */
    public static ServerPlayer login(String name) {
        ServerPlayer p = new ServerPlayer(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        PLAYERS.put(name, p);
        say(name + " joined the game");
        return p;
    }

    public static void logout(String name) {
        ServerPlayer p = player(name);
        if (isClientOf(p)) {
            Minecraft.m_91087_().m_91152_(null);
            Minecraft.m_91087_().f_91074_ = null;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        PLAYERS.remove(name);
        say(name + " left the game");
        runWork();
    }

    /** A command typed by a player, without its '/'. */
    public static void command(String name, String command) {
        ServerPlayer p = player(name);
        try {
            COMMANDS.execute(command, new CommandSourceStack(p));
        } catch (CommandSyntaxException e) {
            p.m_213846_(Component.m_237113_(e.getMessage()));
        }
        runWork();
    }

    /** A right-click on a registered block, on the player's client and then on the server. */
    public static InteractionResult use(String name, ResourceLocation blockId) {
        seat(name);
        Block block = BLOCKS.get(blockId);
        // Every use hits the same fixed position with a blank block state and hit result, where
        // the game passes those of the clicked block.
        BlockPos pos = new BlockPos(0, 64, 0);
        block.m_6227_(new BlockState(), CLIENT_LEVEL, pos, Minecraft.m_91087_().f_91074_, InteractionHand.MAIN_HAND, new BlockHitResult());
        InteractionResult result = block.m_6227_(new BlockState(), SERVER_LEVEL, pos, player(name), InteractionHand.MAIN_HAND, new BlockHitResult());
        runWork();
        return result;
    }

    /** A key pressed on the player's client: its mapping is clicked, then InputEvent.Key is posted. */
    public static void key(String name, int glfwKey) {
        seat(name);
        KeyMapping.click(glfwKey);
        // The event carries only the key code, whereas Forge's InputEvent.Key also has a scan
        // code, an action and modifiers.
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(glfwKey));
        runWork();
    }

    /** A mouse click on the player's open screen, after a frame is drawn as a running client draws it. */
    public static void click(String name, int x, int y, int button) {
        Screen screen = screen(name);
        if (screen == null) return;
        render(screen, x, y);
        screen.m_6375_(x, y, button);
        runWork();
    }

    public static void shot(String name, String file, int mouseX, int mouseY) throws IOException {
        Screen screen = screen(name);
        if (screen == null) return;
        ImageIO.write(render(screen, mouseX, mouseY), "png", new File(file));
        say("saved " + file);
    }

    /** One frame of the screen over a plain world, at GUI scale 2. */
    public static BufferedImage render(Screen screen, int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(screen.f_96543_ * 2, screen.f_96544_ * 2, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics g = new GuiGraphics(image);
        // Paints one flat colour where the game would draw the world behind the screen.
        g.m_280509_(0, 0, screen.f_96543_, screen.f_96544_, 0xFF5B7F3A);
        screen.m_88315_(g, mouseX, mouseY, 0);
        return image;
    }

    private static Screen screen(String name) {
        seat(name);
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) say(name + " has no screen open");
        return screen;
    }

    /** Each creative tab: its title, its icon and its items, after BuildCreativeModeTabContentsEvent. */
    public static List<String> tabs() {
        List<String> lines = new ArrayList<>();
        TABS.entries().forEach((id, tab) -> {
            List<String> items = new ArrayList<>();
            CreativeModeTab.Output output = item -> items.add(itemName(item));
            tab.displayItems(output);
            FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.f_279569_, id), output));
            ItemStack icon = tab.getIconItem();
            lines.add(tab.getDisplayName().getString() + (icon == null ? "" : " (icon " + itemName(icon.getItem()) + ")") + ": " + String.join(", ", items));
        });
        return lines;
    }

    /** The key mappings registered for rebinding: category, name and key. */
    public static List<String> keys() {
        // Prints the key code cast to a char, where Minecraft's controls screen shows a localized
        // key name.
        return KEY_OPTIONS.stream().map(k -> lang(k.getCategory()) + ": " + lang(k.getName()) + " = " + (char) k.getKey()).toList();
    }

    private static String itemName(Item item) {
        ResourceLocation id = item instanceof BlockItem b ? BLOCKS.getKey(b.getBlock()) : ITEMS.getKey(item);
        return lang((item instanceof BlockItem ? "block." : "item.") + id.namespace() + "." + id.path());
    }
}
