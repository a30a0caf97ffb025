package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;

/**
 * Stand-in for the host's loading context, which holds the mod bus for lifecycle events.
 */
public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final EventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }
}
