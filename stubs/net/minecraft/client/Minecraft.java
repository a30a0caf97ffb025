package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;

/**
 * Stand-in for the host's game client: the game folder, the world, the player and the open screen.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public File field_71412_D = new File(".");
    /** The world. The stand-in has none to model, so any object means one is joined. */
    public Object field_71441_e;
    public ClientPlayerEntity field_71439_g;
    public Screen field_71462_r;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /**
     * Shows a screen at the scaled size of the default 854 x 480 window. Null with no world shows
     * the title screen.
     */
    public void func_147108_a(Screen screen) {
        if (screen == null && field_71441_e == null) {
            screen = new MainMenuScreen();
        }
        field_71462_r = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
