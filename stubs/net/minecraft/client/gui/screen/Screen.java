package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the host's screen: it hands input to its children and draws its buttons.
 */
public class Screen implements IGuiEventListener {
    protected final StringTextComponent field_230704_d_;
    protected Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;
    /**
     * Created here, whereas the host's init takes the font from the Minecraft instance.
     */
    protected FontRenderer field_230712_o_ = new FontRenderer();
    private final List<IGuiEventListener> children = new ArrayList<>();
    private final List<Widget> buttons = new ArrayList<>();
    private IGuiEventListener focused;

    protected Screen(StringTextComponent title) {
        this.field_230704_d_ = title;
    }

    /** Lays the screen out anew at the given size, then lets the mods add to it. */
    public void init(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230708_k_ = width;
        field_230709_l_ = height;
        children.clear();
        buttons.clear();
        focused = null;
        func_231160_c_();
        // Only Post is sent here, whereas Forge's host also posts a cancellable InitGuiEvent.Pre
        // before the layout.
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this));
    }

    protected void func_231160_c_() {
    }

    protected <T extends IGuiEventListener> T func_230481_d_(T listener) {
        children.add(listener);
        return listener;
    }

    public <T extends Widget> T func_230480_a_(T button) {
        buttons.add(button);
        return func_230481_d_(button);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen here; the host first asks the screen whether Escape may
        // close it and also moves focus on Tab.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            field_230706_i_.func_147108_a(null);
            return true;
        }
        return focused != null && focused.func_231046_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (IGuiEventListener child : children) {
            if (child.func_231044_a_(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        return focused != null && focused.charTyped(character, modifiers);
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget button : buttons) {
            button.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    /** Draws the background, which the stand-in leaves blank. */
    public void func_230446_a_(MatrixStack matrixStack) {
    }

    public void func_238471_a_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        // The stand-in's font is 6 px a character, so half the text lies left of x.
        font.func_238421_b_(matrixStack, text, x - text.length() * 3, y, color);
    }
}
