package net.minecraft.client.entity.player;

/**
 * Stand-in for the host's player, and for the game's server that receives its chat.
 */
public class ClientPlayerEntity {
    /** Sends a chat line, which the stand-in prints. */
    public void func_71165_d(String message) {
        System.out.println("chat: " + message);
    }
}
