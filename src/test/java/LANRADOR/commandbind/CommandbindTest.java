/*
 * Drives the Commandbind mod end to end by feeding input lines to Main and checking three results:
 * the mod's binds map, the saved config file, and what the run printed. The game starts once for
 * the whole class in a temporary folder. Before each test the binds are cleared and saved, the
 * world and player are dropped, and the title screen is reopened, so every test begins from the
 * same state on the one shared Minecraft instance. Commands sent by the player show up as "chat: "
 * lines in the captured output, which is how the tests tell whether a bind fired.
 */
package LANRADOR.commandbind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.main.Main;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/**
 * Runs the mod's jobs through the stand-in host's start, which loads the mod once for the class.
 * On the title screen (427 x 240), "Configure Command Binds" is at 113,220; on the config screen
 * the field is at 113,180, Select Key at 113,210, Save at 113,240, Cancel at 215,240, and the first
 * row's Delete at 308,70.
 */
class CommandbindTest {
    /**
     * Every call returns this same instance, so fields set here are the ones the screens and the
     * mod read.
     */
    private static final Minecraft MINECRAFT = Minecraft.func_71410_x();

    /**
     * JUnit makes one directory for the whole class because the field is static, which lets
     * startGame use it.
     */
    @TempDir
    static File gameFolder;
    /**
     * Set once in startGame; load overwrites this file for each test that needs binds.
     */
    private static Path configFile;

    @BeforeAll
    static void startGame() throws Exception {
        // Also creates the config folder that load writes into, and opens the title screen that
        // the button tests click on.
        Main.start(Commandbind.class.getName(), gameFolder);
        configFile = gameFolder.toPath().resolve("config/commandbind.properties");
    }

    @BeforeEach
    void leaveWorldWithoutBinds() {
        // Saving also clears the mod's properties, so each test loads only its own file.
        Commandbind.getKeybindCommands().clear();
        Commandbind.saveConfig();
        // Cleared before the screen call below because passing null opens the title screen only
        // while the world is null; with a world left over, no screen would be open.
        MINECRAFT.field_71441_e = null;
        MINECRAFT.field_71439_g = null;
        MINECRAFT.func_147108_a(null);
    }

    /** Writes the config file and posts client setup, which loads it. */
    private static void load(String... lines) throws IOException {
        // Writes each element followed by a line break and replaces any earlier contents, so one
        // element may hold several lines.
        Files.write(configFile, Arrays.asList(lines));
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
    }

    /** Feeds the lines to the start and returns what it printed. */
    private static String input(String... lines) {
        // Main.input draws the open screen after each line, so the text returned also contains the
        // screen's button and field lines.
        return printed(() -> Arrays.stream(lines).forEach(Main::input));
    }

    private static String printed(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so println output reaches the buffer at once; the finally block restores
        // the real stream even when run throws.
        System.setOut(new PrintStream(printed, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** The binds in the mod's map, as "code=command", sorted. */
    private static List<String> binds() {
        // Sorting makes the list independent of the map's order; for example, key 66 bound to /one
        // gives "66=/one".
        return Commandbind.getKeybindCommands().entrySet().stream()
            .map(entry -> entry.getKey().getKey().func_197937_c() + "=" + entry.getValue())
            .sorted().collect(Collectors.toList());
    }

    /** The config file's entries, sorted. */
    private static List<String> saved() throws IOException {
        // Lines starting with # are dropped so that only key=value entries are compared, and they
        // are sorted because the test does not rely on the file's order.
        return Files.readAllLines(configFile).stream()
            .filter(line -> !line.startsWith("#")).sorted().collect(Collectors.toList());
    }

    @Test
    void clientSetupLoadsSavedBindsAndSkipsKeyWithoutCommand() throws IOException {
        // The second entry has a key but no command, so the only bind expected is 66=/one.
        load("keybind_1_key=66", "keybind_1_command=/one", "keybind_2_key=67");
        assertEquals(Arrays.asList("66=/one"), binds());
    }

    @Test
    void titleScreenButtonOpensConfigScreen() {
        // An empty line matches no command, so Main.input only draws the open title screen, which
        // includes the mod's added button.
        assertTrue(input("").contains("button [Configure Command Binds] at 113,220"));
        // 120,225 lies just inside the button, whose top-left corner is 113,220.
        input("click 120 225");
        assertTrue(MINECRAFT.field_71462_r instanceof ConfigScreen);
    }

    @Test
    void configKeyOpensConfigScreenOnlyInWorld() {
        // With no world joined, key 75 leaves the title screen in place.
        input("key 75");
        assertTrue(MINECRAFT.field_71462_r instanceof MainMenuScreen);
        // "world" sets a world and a player and then shows null, which closes every screen, so key
        // 75 opens the config screen.
        input("world", "key 75");
        assertTrue(MINECRAFT.field_71462_r instanceof ConfigScreen);
    }

    @Test
    void boundKeySendsEveryCommandOnItInWorld() throws IOException {
        load("keybind_1_key=66", "keybind_1_command=/a", "keybind_2_key=66", "keybind_2_command=/b");
        String printed = input("world", "key 66");
        assertTrue(printed.contains("chat: /a\n") && printed.contains("chat: /b\n"), printed);
        // K opens the config screen, and B typed into it sends nothing.
        assertFalse(input("key 75", "key 66").contains("chat:"));
    }

    @Test
    void boundMouseButtonSendsCommandInWorld() throws IOException {
        // Mouse buttons are stored as -100 plus the button number, so the left button 0 is -100
        // and the right button 1 is -99.
        load("keybind_1_key=-100", "keybind_1_command=/left");
        // An exact match works because, with no screen open, render prints nothing besides the
        // chat line.
        assertEquals("chat: /left\n", input("world", "click 0 0 0"));
        assertFalse(input("key 75", "click 0 0 0").contains("chat:"));
    }

    @Test
    void configScreenSavesCapturedMouseButtonAndItFires() throws IOException {
        // Opens the config screen, presses Select Key, clicks right button 1 to capture it,
        // focuses the field, types the command and presses Save.
        input("click 120 225", "click 120 215", "click 0 0 1", "click 120 185", "type /right", "click 120 245");
        assertEquals(Arrays.asList("-99=/right"), binds());
        assertEquals(Arrays.asList("keybind_1_command=/right", "keybind_1_key=-99"), saved());
        assertTrue(MINECRAFT.field_71462_r instanceof MainMenuScreen);
        assertEquals("chat: /right\n", input("world", "click 0 0 1"));
    }

    @Test
    void deleteRemovesBindAndReopenedScreenListsTheRest() throws IOException {
        load("keybind_1_key=66", "keybind_1_command=/a", "keybind_2_key=67", "keybind_2_command=/b");
        input("click 120 225");
        // 310,75 falls inside the first row's Delete button at 308,70. Which bind takes that row
        // is not fixed, so the checks below read the survivor back from binds().
        String shown = input("click 310 75");
        assertEquals(1, binds().size());
        String[] kept = binds().get(0).split("=");
        // The kept bind is written back as keybind_1, whatever its number was before.
        assertEquals(Arrays.asList("keybind_1_command=" + kept[1], "keybind_1_key=" + kept[0]), saved());
        String deleted = kept[1].equals("/a") ? "/b" : "/a";
        assertTrue(shown.contains("-- ConfigScreen") && shown.contains(": " + kept[1]) && !shown.contains(": " + deleted), shown);
        // Six rows don't fit, and a click away from the drawn rows deletes no hidden one.
        load(IntStream.rangeClosed(1, 6).mapToObj(i -> "keybind_" + i + "_key=" + (65 + i) + "\nkeybind_" + i + "_command=/" + i).toArray(String[]::new));
        // 220,245 presses Cancel on the still-open config screen, the next click reopens it, and
        // 10,10 lies away from every drawn row.
        input("click 220 245", "click 120 225", "click 10 10");
        assertEquals(6, binds().size());
    }

    @Test
    void cancelClosesConfigScreenAndAddsNothing() {
        // A key and a command are both filled in, yet Cancel at 215,240 must discard them.
        input("click 120 225", "click 120 215", "key 66", "click 120 185", "type /a", "click 220 245");
        assertTrue(MINECRAFT.field_71462_r instanceof MainMenuScreen);
        assertTrue(binds().isEmpty());
    }

    @Test
    void saveWithoutKeyOrWithoutCommandDoesNothing() {
        // No key has been selected, so Save must leave the screen open.
        input("click 120 225", "click 120 185", "type /a", "click 120 245");
        assertTrue(MINECRAFT.field_71462_r instanceof ConfigScreen);
        // A fresh screen starts with an empty field, so the second try has a key but no command.
        MINECRAFT.func_147108_a(new ConfigScreen());
        input("click 120 215", "key 66", "click 120 245");
        assertTrue(MINECRAFT.field_71462_r instanceof ConfigScreen);
        assertTrue(binds().isEmpty());
    }

    @Test
    void releaseOrMissingPlayerSendsNothing() throws IOException {
        load("keybind_1_key=66", "keybind_1_command=/a", "keybind_2_key=-100", "keybind_2_command=/b");
        input("world");
        String printed = printed(() -> {
            // Release actions are posted directly because Main.input only ever sends presses.
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(66, 0, GLFW.GLFW_RELEASE));
            MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent(0, GLFW.GLFW_RELEASE));
            // The world stays set, so no screen opens and only the missing player can keep these
            // presses from sending chat.
            MINECRAFT.field_71439_g = null;
            Main.input("key 66");
            Main.input("click 0 0 0");
        });
        assertFalse(printed.contains("chat:"), printed);
    }
}
