package net.minecraft.client.gui.widget.list;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IGuiEventListener;

/**
 * Stand-in for the host's list of rows, one entry a row, without scrolling. Rows that start below
 * the bottom edge are not drawn.
 */
public abstract class AbstractList<E extends AbstractList.AbstractListEntry<E>> implements IGuiEventListener {
    private final List<E> entries = new ArrayList<>();
    private final int width;
    private final int top;
    private final int bottom;
    private final int itemHeight;
    private int left;

    public AbstractList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.width = width;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
    }

    public void func_230959_g_(int left) {
        this.left = left;
    }

    protected int func_230513_b_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public List<E> func_231039_at__() {
        return entries;
    }

    /** The entry whose row is at the given point, or null. */
    protected final E func_230933_a_(double mouseX, double mouseY) {
        // Ignores scrolling and any header, both of which the host's list takes into account
        // before dividing by the row height.
        int index = (int) Math.floor((mouseY - top) / itemHeight);
        return mouseX >= left && mouseX < left + width && index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (int index = 0; index < entries.size() && top + index * itemHeight <= bottom; index++) {
            int rowTop = top + index * itemHeight;
            boolean hovered = mouseX >= left && mouseX < left + width && mouseY >= rowTop && mouseY < rowTop + itemHeight;
            entries.get(index).func_230432_a_(matrixStack, index, rowTop, left, width, itemHeight, mouseX, mouseY, hovered, partialTicks);
        }
    }

    public abstract static class AbstractListEntry<E extends AbstractListEntry<E>> implements IGuiEventListener {
        public abstract void func_230432_a_(MatrixStack matrixStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks);
    }
}
