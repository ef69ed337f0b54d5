// Stand-in for Fabric API's client command internals: the dispatcher made when the player joins, running chat
// commands and completing chat text; a command that fails to parse shows its error as the game's chat does.
package net.fabricmc.fabric.impl.command.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public final class ClientCommandInternals {
    private static final FabricClientCommandSource SOURCE = new FabricClientCommandSource() {
    };
    private static CommandDispatcher<FabricClientCommandSource> activeDispatcher;

    private ClientCommandInternals() {
    }

    public static void onJoin() {
        activeDispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker()
            .register(activeDispatcher, RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
    }

    public static void executeCommand(String command) {
        try {
            activeDispatcher.execute(command, SOURCE);
        } catch (CommandSyntaxException exception) {
            SOURCE.sendError(Component.literal(exception.getRawMessage()));
            if (exception.getContext() != null) {
                SOURCE.sendError(Component.literal(exception.getContext()));
            }
        }
    }

    public static List<String> complete(String command) {
        return activeDispatcher.getCompletionSuggestions(command, SOURCE).join().getList();
    }
}
