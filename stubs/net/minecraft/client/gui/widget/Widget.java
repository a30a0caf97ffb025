package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.util.text.StringTextComponent;

/**
 * Stand-in for the host's widget: a box on the screen with a message.
 */
public abstract class Widget implements IGuiEventListener {
    public int field_230690_l_;
    public int field_230691_m_;
    protected final int width;
    protected final int height;
    protected StringTextComponent message;

    protected Widget(int x, int y, int width, int height, StringTextComponent message) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void func_238482_a_(StringTextComponent message) {
        this.message = message;
    }

    protected boolean isInside(double mouseX, double mouseY) {
        return mouseX >= field_230690_l_ && mouseX < field_230690_l_ + width
            && mouseY >= field_230691_m_ && mouseY < field_230691_m_ + height;
    }

    /** Draws the widget as one printed line with its position. */
    public abstract void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks);
}
