package net.minecraftforge.client.event;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;

/**
 * Stand-in for the host's screen events.
 */
public class GuiScreenEvent {
    private final Screen gui;

    public GuiScreenEvent(Screen gui) {
        this.gui = gui;
    }

    public Screen getGui() {
        return gui;
    }

    public static class InitGuiEvent {
        /** Posted after a screen has laid itself out. */
        public static class Post extends GuiScreenEvent {
            public Post(Screen gui) {
                super(gui);
            }

            public void addWidget(Widget widget) {
                getGui().func_230480_a_(widget);
            }
        }
    }
}
