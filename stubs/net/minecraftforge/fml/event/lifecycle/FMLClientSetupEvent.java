package net.minecraftforge.fml.event.lifecycle;

/**
 * Stand-in for the host's client setup event, posted on the mod bus once the mod is constructed.
 */
public class FMLClientSetupEvent {
}
