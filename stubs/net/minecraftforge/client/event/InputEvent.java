package net.minecraftforge.client.event;

/**
 * Stand-in for the host's raw input events, posted for every key and mouse button action.
 */
public class InputEvent {
    public static class KeyInputEvent extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;

        /**
         * There are no modifiers here, whereas Forge's key and mouse events also carry them.
         */
        public KeyInputEvent(int key, int scanCode, int action) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
        }

        public int getKey() {
            return key;
        }

        public int getScanCode() {
            return scanCode;
        }

        public int getAction() {
            return action;
        }
    }

    public static class MouseInputEvent extends InputEvent {
        private final int button;
        private final int action;

        public MouseInputEvent(int button, int action) {
            this.button = button;
            this.action = action;
        }

        public int getButton() {
            return button;
        }

        public int getAction() {
            return action;
        }
    }
}
