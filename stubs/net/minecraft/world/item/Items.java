// Stand-in for Minecraft's Items: a handful of blocks, stackables, a tool, the enchanted book and the shulker box.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air", 64, 0);
    public static final Item STONE = register("stone", 64, 0);
    public static final Item OAK_LOG = register("oak_log", 64, 0, "logs", "oak_logs");
    public static final Item BIRCH_LOG = register("birch_log", 64, 0, "logs", "birch_logs");
    public static final Item TORCH = register("torch", 64, 0);
    public static final Item DIAMOND = register("diamond", 64, 0);
    public static final Item ENDER_PEARL = register("ender_pearl", 16, 0);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", 1, 1561, "pickaxes");
    public static final Item ENCHANTED_BOOK = register("enchanted_book", 1, 0);
    public static final Item SHULKER_BOX = register("shulker_box", 1, 0, "shulker_boxes");

    private Items() {
    }

    /**
     * Tags are fixed at registration, whereas the game fills item tags from data packs when they
     * load.
     */
    private static Item register(String name, int maxStackSize, int maxDamage, String... tags) {
        return Registry.register(BuiltInRegistries.ITEM, name, new Item(maxStackSize, maxDamage,
            Arrays.stream(tags).map(Identifier::withDefaultNamespace).collect(Collectors.toSet())));
    }
}
