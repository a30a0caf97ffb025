package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.StringTextComponent;

/**
 * Stand-in for the host's text field: a click inside focuses it, and typed characters are appended
 * while it is focused.
 */
public class TextFieldWidget extends Widget {
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, StringTextComponent message) {
        super(x, y, width, height, message);
    }

    public void func_146203_f(int maxLength) {
        this.maxLength = maxLength;
    }

    public void func_146180_a(String text) {
        this.text = text;
    }

    public String func_146179_b() {
        return text;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        focused = isInside(mouseX, mouseY);
        return focused;
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        if (!focused || text.length() >= maxLength) {
            return false;
        }
        // Appends at the end, whereas the host's field inserts at its cursor and rejects
        // characters it disallows.
        text += character;
        return true;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        System.out.println("field [" + text + "] at " + field_230690_l_ + "," + field_230691_m_);
    }
}
