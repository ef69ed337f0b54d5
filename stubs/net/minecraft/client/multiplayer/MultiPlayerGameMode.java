// Stand-in for Minecraft's MultiPlayerGameMode: the local game mode, and the creative slot packet, which is
// printed as the server would receive it.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private GameType localPlayerMode = GameType.SURVIVAL;

    public GameType getPlayerMode() {
        return localPlayerMode;
    }

    public void setLocalMode(GameType mode) {
        this.localPlayerMode = mode;
    }

    public void handleCreativeModeItemAdd(ItemStack stack, int slot) {
        if (localPlayerMode.isCreative()) {
            System.out.println("[server] creative slot " + slot + ": " + stack);
        }
    }
}
