package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

/**
 * Stand-in for the host's text renderer: it prints each text it draws with its position.
 */
public class FontRenderer {
    public void func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
        System.out.println("text \"" + text + "\" at " + (int) x + "," + (int) y);
    }
}
