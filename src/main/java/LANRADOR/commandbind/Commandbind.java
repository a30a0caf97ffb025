/*
 * Binds chat commands to keys and mouse buttons on the client and keeps them in a properties file.
 * The constructor hooks client setup, which registers the config-screen key, points configFile at
 * the game directory and loads saved pairs into the shared keybindCommands map. Key and mouse
 * press events look up every matching binding in that map and send its command through the player.
 * The config screen also reads and changes that map, and each edit ends in saveConfig. A main-menu
 * button and the config key both open that screen.
 */
package LANRADOR.commandbind;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

@Mod("commandbind")
public class Commandbind {
    public static final String MOD_ID = "commandbind";
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared binding table, where each KeyBinding maps to the command text it sends. The config
     * screen gets this same map object and adds entries to it directly.
     */
    private static final Map<KeyBinding, String> keybindCommands = new HashMap<>();
    private static KeyBinding openConfigKey;
    private static java.util.Properties config = new java.util.Properties();
    /**
     * Set only in clientSetup, and both saveConfig and loadConfig need it set, so neither may run
     * before client setup has fired.
     */
    private static File configFile;

    public Commandbind() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
        // Registering the instance puts its @SubscribeEvent methods (menu button, key and mouse
        // input) on the game event bus, which is separate from the mod bus used for setup.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        openConfigKey = new KeyBinding("key.commandbind.config", GLFW.GLFW_KEY_K, "key.categories.commandbind");
        ClientRegistry.registerKeyBinding(openConfigKey);
        // The path is resolved against a directory taken from the client, so this must run after
        // the client exists. loadConfig right below reads from it.
        configFile = new File(Minecraft.func_71410_x().field_71412_D, "config/commandbind.properties");
        loadConfig();
    }

    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        // The button is centred: x is half the screen width minus half of its 200-pixel width, so
        // a width of 400 gives x = 100.
        if (event.getGui() instanceof MainMenuScreen) {
            event.addWidget(new Button(
                event.getGui().field_230708_k_ / 2 - 100,
                event.getGui().field_230709_l_ / 4 + 160,
                200,
                20,
                new StringTextComponent("Configure Command Binds"),
                button -> Minecraft.func_71410_x().func_147108_a(new ConfigScreen())
            ));
        }
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Only the initial press counts. GLFW repeat and release actions are ignored, so holding a
        // key sends its command once. Keys typed into an open screen, such as chat, are left to it.
        if (Minecraft.func_71410_x().field_71441_e != null && Minecraft.func_71410_x().field_71462_r == null && event.getAction() == GLFW.GLFW_PRESS) {
            InputMappings.Input input = InputMappings.func_197954_a(event.getKey(), event.getScanCode());
            // The config key is checked in the same pass as the command binds, so a bind sharing
            // that key both opens the screen and sends its command.
            if (openConfigKey.isActiveAndMatches(input)) {
                Minecraft.func_71410_x().func_147108_a(new ConfigScreen());
            }
            // Every matching binding fires, so two binds on one key send both commands, in HashMap
            // iteration order.
            for (Map.Entry<KeyBinding, String> entry : keybindCommands.entrySet()) {
                if (entry.getKey().isActiveAndMatches(input) && Minecraft.func_71410_x().field_71439_g != null) {
                    Minecraft.func_71410_x().field_71439_g.func_71165_d(entry.getValue());
                    LOGGER.info("Executed command: " + entry.getValue() + " for key: " + event.getKey());
                }
            }
        }
    }

    @SubscribeEvent
    public void onMouseInput(InputEvent.MouseInputEvent event) {
        if (Minecraft.func_71410_x().field_71441_e != null && Minecraft.func_71410_x().field_71462_r == null && event.getAction() == GLFW.GLFW_PRESS) {
            // The button number is shifted down by 100 to match the codes the config screen
            // stores, so the right button (1) becomes -99. Scan code 0 is passed because buttons
            // have none.
            InputMappings.Input input = InputMappings.func_197954_a(event.getButton() - 100, 0);
            for (Map.Entry<KeyBinding, String> entry : keybindCommands.entrySet()) {
                if (entry.getKey().isActiveAndMatches(input) && Minecraft.func_71410_x().field_71439_g != null) {
                    Minecraft.func_71410_x().field_71439_g.func_71165_d(entry.getValue());
                    LOGGER.info("Executed command: " + entry.getValue() + " for mouse button: " + event.getButton());
                }
            }
        }
    }

    public static void saveConfig() {
        try {
            // Clearing first drops entries read in by loadConfig, so removed binds are not written
            // back to the file.
            config.clear();
            // Slots are renumbered from 1 in map iteration order on every save, so a bind's number
            // in the file can change between saves. Loading only needs each _key line to pair with
            // the _command line of the same number.
            int index = 1;
            for (Map.Entry<KeyBinding, String> entry : keybindCommands.entrySet()) {
                // Stores the raw numeric code, including negative mouse codes such as -100 for the
                // left button.
                config.setProperty("keybind_" + index + "_key", String.valueOf(entry.getKey().getKey().func_197937_c()));
                config.setProperty("keybind_" + index + "_command", entry.getValue());
                index++;
            }
            try (FileWriter writer = new FileWriter(configFile)) {
                config.store(writer, "Command Bind Mod Configuration");
            }
        } catch (IOException e) {
            LOGGER.error("Failed to save config", e);
        }
    }

    private void loadConfig() {
        try {
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    config.load(reader);
                }
                // The map is cleared only after the file was read. If the file is missing, the map
                // is left as it is.
                keybindCommands.clear();
                for (String key : config.stringPropertyNames()) {
                    if (key.startsWith("keybind_") && key.endsWith("_key")) {
                        // Strips both markers to get the slot number: keybind_3_key gives 3, so
                        // the matching line is keybind_3_command. A _key line without its command
                        // line is skipped.
                        String index = key.replace("keybind_", "").replace("_key", "");
                        String commandKey = "keybind_" + index + "_command";
                        if (config.containsKey(commandKey)) {
                            // parseInt throws NumberFormatException on a non-numeric value, and
                            // only IOException is caught here.
                            int keyCode = Integer.parseInt(config.getProperty(key));
                            String command = config.getProperty(commandKey);
                            // Each loaded pair gets a new KeyBinding named after its slot number
                            // and registered with the client.
                            KeyBinding keyBinding = new KeyBinding("key.commandbind.bind_" + index, keyCode, "key.categories.commandbind");
                            ClientRegistry.registerKeyBinding(keyBinding);
                            keybindCommands.put(keyBinding, command);
                            LOGGER.info("Loaded keybind: key " + keyCode + ", command: " + command);
                        }
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("Failed to load config", e);
        }
    }

    public static void removeKeybind(KeyBinding keyBinding) {
        // The config is written right away, so the file reflects the removal even if no later save
        // happens.
        keybindCommands.remove(keyBinding);
        saveConfig();
        LOGGER.info("Removed keybind for key: " + keyBinding.getKey().func_197937_c());
    }

    public static Map<KeyBinding, String> getKeybindCommands() {
        // Returns the live map, not a copy. Callers that change it must call saveConfig for the
        // change to reach the file.
        return keybindCommands;
    }
}
