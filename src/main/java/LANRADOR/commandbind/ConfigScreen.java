/*
 * Provides the screen for listing, adding and deleting command binds. On init it fills a scrolling
 * list from the shared map in Commandbind, then adds a command text field and buttons to capture
 * an input, save and cancel. Pressing the capture button sets listeningForKey, so the next key
 * press or mouse click is recorded in selectedKeyCode instead of being handled normally. Save
 * registers a new KeyBinding for that code, puts it in the shared map, writes the config and
 * closes the screen. Each row's delete button removes its bind and opens a fresh screen so the
 * list is rebuilt.
 */
package LANRADOR.commandbind;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.list.AbstractList;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

public class ConfigScreen extends Screen {
    private static final Logger LOGGER = LogManager.getLogger();
    private TextFieldWidget commandField;
    private Button keyButton;
    private Button saveButton;
    private Button cancelButton;
    /**
     * -1 means nothing has been captured yet, and Save does nothing until a code is chosen. Mouse
     * buttons are stored as values from -100 upward, so they never equal -1.
     */
    private int selectedKeyCode = -1;
    /**
     * Set by the capture button and cleared by the next key or mouse press, which becomes the
     * selection.
     */
    private boolean listeningForKey = false;
    private KeybindList keybindList;

    public ConfigScreen() {
        super(new StringTextComponent("Command Binds Configuration"));
    }

    @Override
    protected void func_231160_c_() {
        // The list sits above the text field. It is 310 pixels wide, centred at x = width/2 - 155,
        // and 100 pixels high, starting a quarter of the way down plus 10, with 24-pixel rows.
        keybindList = new KeybindList(field_230706_i_, field_230708_k_ / 2 - 155, field_230709_l_ / 4 + 10, 310, 100, 24);
        func_230481_d_(keybindList);
        // One row is added per map entry, in map iteration order. The list is filled only here,
        // which is why delete opens a new screen instead of editing the list.
        Commandbind.getKeybindCommands().forEach((keyBinding, command) ->
            keybindList.func_230513_b_(new KeybindListEntry(keyBinding, command)));

        commandField = new TextFieldWidget(
            field_230712_o_,
            field_230708_k_ / 2 - 100,
            field_230709_l_ / 4 + 120,
            200,
            20,
            new StringTextComponent("Command")
        );
        // The length limit of 256 characters is set before the field is given empty text.
        commandField.func_146203_f(256);
        commandField.func_146180_a("");
        func_230481_d_(commandField);

        keyButton = new Button(
            field_230708_k_ / 2 - 100,
            field_230709_l_ / 4 + 150,
            200,
            20,
            new StringTextComponent("Select Key or Mouse Button"),
            button -> {
                // Arms capture. The new label shows the screen is waiting, and the next key or
                // mouse press replaces it with that input's name.
                listeningForKey = true;
                button.func_238482_a_(new StringTextComponent("Press a Key or Mouse Button..."));
            }
        );

        saveButton = new Button(
            field_230708_k_ / 2 - 100,
            field_230709_l_ / 4 + 180,
            98,
            20,
            new StringTextComponent("Save"),
            button -> {
                // A bind needs both a captured code and non-empty command text. Otherwise the
                // click does nothing and the screen stays open.
                if (selectedKeyCode != -1 && !commandField.func_146179_b().isEmpty()) {
                    // The name uses the map size plus one, so with two binds already stored the
                    // new one is key.commandbind.bind_3.
                    KeyBinding keyBinding = new KeyBinding(
                        "key.commandbind.bind_" + (Commandbind.getKeybindCommands().size() + 1),
                        selectedKeyCode,
                        "key.categories.commandbind"
                    );
                    ClientRegistry.registerKeyBinding(keyBinding);
                    Commandbind.getKeybindCommands().put(keyBinding, commandField.func_146179_b());
                    // The bind is saved right after it is added to the map, so the file holds it
                    // before the screen closes.
                    Commandbind.saveConfig();
                    field_230706_i_.func_147108_a(null);
                    LOGGER.info("Saved keybind: key " + selectedKeyCode + ", command: " + commandField.func_146179_b());
                }
            }
        );

        cancelButton = new Button(
            field_230708_k_ / 2 + 2,
            field_230709_l_ / 4 + 180,
            98,
            20,
            new StringTextComponent("Cancel"),
            button -> field_230706_i_.func_147108_a(null)
        );

        func_230480_a_(keyButton);
        func_230480_a_(saveButton);
        func_230480_a_(cancelButton);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (listeningForKey) {
            // While listening, any key is captured, Escape included. Returning true keeps the
            // screen from handling that key any further.
            selectedKeyCode = keyCode;
            String keyName = GLFW.glfwGetKeyName(keyCode, scanCode);
            // glfwGetKeyName returns null for keys without a printable name, so the label falls
            // back to the raw code, such as Key 290.
            String displayName = keyName != null ? keyName : "Key " + keyCode;
            keyButton.func_238482_a_(new StringTextComponent(displayName));
            listeningForKey = false;
            LOGGER.info("Selected key: " + selectedKeyCode);
            return true;
        }
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // The click that presses the capture button is checked here before listeningForKey gets
        // set, so only a later click is captured.
        if (listeningForKey && button >= 0) {
            // Mouse buttons are stored as codes shifted down by 100
            selectedKeyCode = button - 100;
            // Only left and right get names. The middle button (2) is stored as -98 and labelled
            // Mouse Button 2.
            String buttonName = button == GLFW.GLFW_MOUSE_BUTTON_LEFT ? "Left Click" : button == GLFW.GLFW_MOUSE_BUTTON_RIGHT ? "Right Click" : "Mouse Button " + button;
            keyButton.func_238482_a_(new StringTextComponent(buttonName));
            listeningForKey = false;
            LOGGER.info("Selected mouse button: " + selectedKeyCode);
            return true;
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // The call order sets the layering: each call draws over the earlier ones, so what super
        // draws ends up on top.
        this.func_230446_a_(matrixStack);
        this.func_238471_a_(matrixStack, this.field_230712_o_, this.field_230704_d_.getString(), field_230708_k_ / 2, field_230709_l_ / 4 - 20, 0xFFFFFF);
        keybindList.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        commandField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    /**
     * Scrolling list of binds. The parent constructor gets y as the top and y + height as the
     * bottom, and x is passed on separately through func_230959_g_.
     */
    private class KeybindList extends AbstractList<KeybindListEntry> {
        public KeybindList(Minecraft mc, int x, int y, int width, int height, int itemHeight) {
            super(mc, width, height, y, y + height, itemHeight);
            this.func_230959_g_(x);
        }

        @Override
        public int func_230513_b_(KeybindListEntry entry) {
            return super.func_230513_b_(entry);
        }

        @Override
        public boolean func_231044_a_(double mouseX, double mouseY, int button) {
            // The entry under the mouse is offered the click before super, so its delete button
            // handles it ahead of the list's own click handling. Rows not drawn keep old button
            // positions, so the other entries are not asked.
            for (KeybindListEntry entry : this.func_231039_at__()) {
                if (entry == this.func_230933_a_(mouseX, mouseY) && entry.func_231044_a_(mouseX, mouseY, button)) {
                    LOGGER.info("Clicked list item at: " + mouseX + ", " + mouseY);
                    return true;
                }
            }
            return super.func_231044_a_(mouseX, mouseY, button);
        }
    }

    /**
     * One row shows the bound input's label and its command, plus a delete button that is moved
     * into place each time the row is drawn.
     */
    private class KeybindListEntry extends AbstractList.AbstractListEntry<KeybindListEntry> {
        private final KeyBinding keyBinding;
        private final String command;
        private final Button deleteButton;
        private final List<IGuiEventListener> children;

        public KeybindListEntry(KeyBinding keyBinding, String command) {
            this.keyBinding = keyBinding;
            this.command = command;
            this.children = new ArrayList<>();
            // The button starts at 0,0 and only gets its real position in render. Pressing it
            // removes the bind through removeKeybind, which also saves, then replaces this screen
            // with a new one so the row is gone.
            this.deleteButton = new Button(0, 0, 50, 20, new StringTextComponent("Delete"), button -> {
                Commandbind.removeKeybind(keyBinding);
                field_230706_i_.func_147108_a(new ConfigScreen());
                LOGGER.info("Removed keybind: " + keyBinding.getKey().func_197937_c());
            });
            this.children.add(deleteButton);
        }

        @Override
        public void func_230432_a_(MatrixStack matrixStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
            String keyName = GLFW.glfwGetKeyName(keyBinding.getKey().func_197937_c(), 0);
            // Codes from -100 to -93 come from mouse capture: -100 is left click, -99 is right
            // click and -98 is mouse button 2.
            if (keyName == null && keyBinding.getKey().func_197937_c() >= -100 && keyBinding.getKey().func_197937_c() <= GLFW.GLFW_MOUSE_BUTTON_LAST - 100) {
                // Within that range, -100 is shown as Left Click, -99 as Right Click, and any
                // other code as Mouse Button plus the code plus 100, so -98 reads Mouse Button 2.
                keyName = keyBinding.getKey().func_197937_c() == -100 ? "Left Click" :
                         keyBinding.getKey().func_197937_c() == -99 ? "Right Click" :
                         "Mouse Button " + (keyBinding.getKey().func_197937_c() + 100);
            }
            // Any code still without a name shows as Key plus its number, followed by the command,
            // such as Right Click: /spawn.
            String displayText = (keyName != null ? keyName : "Key " + keyBinding.getKey().func_197937_c()) + ": " + command;
            field_230712_o_.func_238421_b_(matrixStack, displayText, left, top + 5, 0xFFFFFF);
            // The button sits 60 pixels in from the row's right edge, so left 50 and width 300 put
            // it at x 290. It moves with the row as the list scrolls.
            deleteButton.field_230690_l_ = left + width - 60;
            deleteButton.field_230691_m_ = top;
            deleteButton.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }

        /**
         * The delete button is the row's only child.
         */
        public List<? extends IGuiEventListener> children() {
            return children;
        }

        @Override
        public boolean func_231044_a_(double mouseX, double mouseY, int button) {
            // The button tests the click against the bounds it had when last drawn. The result
            // tells the list whether this row took the click.
            boolean clicked = deleteButton.func_231044_a_(mouseX, mouseY, button);
            if (clicked) {
                LOGGER.info("Clicked delete button at: " + mouseX + ", " + mouseY);
            }
            return clicked;
        }
    }
}
