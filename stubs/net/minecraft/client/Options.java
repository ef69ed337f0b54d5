// Stand-in for Minecraft's Options: the game's own settings, handed to option screens (none are read here).
package net.minecraft.client;

public class Options {
}
