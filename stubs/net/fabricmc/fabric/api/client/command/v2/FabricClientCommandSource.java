// Stand-in for Fabric API's FabricClientCommandSource: the client, the player, and the chat (standard output).
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public interface FabricClientCommandSource {
    default void sendFeedback(Component message) {
        // Prints to standard output, unlike Fabric API, which shows the message in the chat.
        System.out.println(message.getString());
    }

    default void sendError(Component message) {
        System.out.println(message.getString());
    }

    default Minecraft getClient() {
        return Minecraft.getInstance();
    }

    default LocalPlayer getPlayer() {
        return getClient().player;
    }
}
