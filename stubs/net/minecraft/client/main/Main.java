package net.minecraft.client.main;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the host's start. Arguments: the mod class and the game folder. It loads the mod,
 * shows the title screen, then takes one input a line from standard input: "world", "key CODE",
 * "click X Y [BUTTON]" or "type TEXT". The open screen is printed after each line.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        // Log4j logs errors only unless told otherwise. This run shows the mod's INFO lines.
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        start(args[0], new File(args[1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            input(line);
        }
    }

    /** Loads the mod as the loader does, then shows the title screen. */
    public static void start(String modClass, File gameFolder) throws Exception {
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71412_D = gameFolder;
        new File(gameFolder, "config").mkdirs();
        Class.forName(modClass).getConstructor().newInstance();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        minecraft.func_147108_a(null);
        render(minecraft.field_71462_r);
    }

    /** Feeds one input line to the open screen and then to the Forge bus, as the game does. */
    public static void input(String line) {
        Minecraft minecraft = Minecraft.func_71410_x();
        Screen screen = minecraft.field_71462_r;
        String[] words = line.trim().split(" +");
        if (words[0].equals("world")) {
            minecraft.field_71441_e = new Object();
            minecraft.field_71439_g = new ClientPlayerEntity();
            minecraft.func_147108_a(null);
        } else if (words[0].equals("key")) {
            int key = Integer.parseInt(words[1]);
            if (screen != null) {
                screen.func_231046_a_(key, 0, 0);
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, GLFW.GLFW_PRESS));
        } else if (words[0].equals("click")) {
            int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
            if (screen != null) {
                screen.func_231044_a_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), button);
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent(button, GLFW.GLFW_PRESS));
        } else if (words[0].equals("type") && screen != null) {
            for (char character : line.trim().substring(4).trim().toCharArray()) {
                screen.charTyped(character, 0);
            }
        }
        render(minecraft.field_71462_r);
    }

    private static void render(Screen screen) {
        if (screen != null) {
            System.out.println("-- " + screen.getClass().getSimpleName());
            screen.func_230430_a_(new MatrixStack(), 0, 0, 0);
        }
    }
}
