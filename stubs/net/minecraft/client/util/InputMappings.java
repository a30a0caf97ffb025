package net.minecraft.client.util;

/**
 * Stand-in for the host's input codes.
 */
public class InputMappings {
    public static Input func_197954_a(int keyCode, int scanCode) {
        // Ignores scanCode; the host uses it for keyCode -1.
        return new Input(keyCode);
    }

    public static class Input {
        private final int keyCode;

        private Input(int keyCode) {
            this.keyCode = keyCode;
        }

        public int func_197937_c() {
            return keyCode;
        }
    }
}
