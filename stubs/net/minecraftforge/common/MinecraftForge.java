package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

/**
 * Stand-in for the host's Forge bus, which carries game and input events.
 */
public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
