// Stand-in for Minecraft's TooltipComponent: the picture part of a tooltip (none of these items has one).
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
