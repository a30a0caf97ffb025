package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

/**
 * Stand-in for the host's registry of key bindings. The stand-in has no controls screen to list
 * them in, so registering keeps nothing.
 */
public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding keyBinding) {
    }
}
