package net.minecraftforge.fml.common;

/**
 * Stand-in for the host's mark on a mod's entry class, with its mod id.
 */
public @interface Mod {
    String value();
}
