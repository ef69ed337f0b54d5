/*
 * Pairs a template name with a list of item stacks; ShulkerScreenMemory stores one such snapshot.
 */
package dev.dorrelix.sulker.screen;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ShulkerLayoutSnapshot(String templateName, List<ItemStack> stacks) {
}
