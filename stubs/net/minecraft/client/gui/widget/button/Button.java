package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.StringTextComponent;

/**
 * Stand-in for the host's button: a click inside it runs its action.
 */
public class Button extends Widget {
    private final IPressable onPress;

    public Button(int x, int y, int width, int height, StringTextComponent message, IPressable onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Any mouse button presses it here; the host's button takes only the left button, when
        // active.
        if (!isInside(mouseX, mouseY)) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        System.out.println("button [" + message.getString() + "] at " + field_230690_l_ + "," + field_230691_m_);
    }

    public interface IPressable {
        void onPress(Button button);
    }
}
