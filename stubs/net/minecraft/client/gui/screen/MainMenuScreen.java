package net.minecraft.client.gui.screen;

import net.minecraft.util.text.StringTextComponent;

/**
 * Stand-in for the host's title screen. It has no buttons of its own.
 */
public class MainMenuScreen extends Screen {
    public MainMenuScreen() {
        super(new StringTextComponent("Title Screen"));
    }
}
