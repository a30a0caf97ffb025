package net.minecraft.client.gui;

/**
 * Stand-in for the host's input listener. Each call returns true when the listener took the input.
 */
public interface IGuiEventListener {
    default boolean func_231044_a_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean charTyped(char character, int modifiers) {
        return false;
    }
}
