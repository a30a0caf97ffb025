package net.minecraft.client.settings;

import net.minecraft.client.util.InputMappings;

/**
 * Stand-in for the host's key binding: a named key code.
 */
public class KeyBinding {
    private final InputMappings.Input key;

    public KeyBinding(String description, int keyCode, String category) {
        this.key = InputMappings.func_197954_a(keyCode, 0);
    }

    public InputMappings.Input getKey() {
        return key;
    }

    public boolean isActiveAndMatches(InputMappings.Input input) {
        // Codes only; the host also checks input type and context.
        return input.func_197937_c() == key.func_197937_c();
    }
}
