package dev.dorrelix.sulker.command;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.dorrelix.sulker.screen.ShulkerLayoutSnapshot;
import dev.dorrelix.sulker.screen.ShulkerScreenMemory;
import dev.dorrelix.sulker.template.TemplateFactory;
import dev.dorrelix.sulker.template.TemplateShulkerStackFactory;
import dev.dorrelix.sulker.template.TemplateStore;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class SulkerCommands {
    private static final int FIRST_SHULKER_SLOT = 0;
    private static final int LAST_SHULKER_SLOT = 26;

    private SulkerCommands() {
    }

    public static void register(TemplateStore templates) {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommands.literal("sulker")
                .then(ClientCommands.literal("save")
                    .executes(context -> saveLayout(context.getSource(), templates, false))
                    .then(ClientCommands.literal("counts")
                        .executes(context -> saveLayout(context.getSource(), templates, true)))
                    .then(ClientCommands.literal("absolute")
                        .executes(context -> saveLayout(context.getSource(), templates, true))))
                .then(ClientCommands.literal("list")
                    .executes(context -> listTemplates(context.getSource(), templates)))
                .then(ClientCommands.literal("delete")
                    .executes(context -> deleteRecentTemplate(context.getSource(), templates))
                    .then(ClientCommands.argument("name", StringArgumentType.greedyString())
                        .suggests((context, builder) -> suggestTemplates(templates, builder))
                        .executes(context -> deleteTemplate(
                            context.getSource(),
                            templates,
                            StringArgumentType.getString(context, "name")))))
                .then(ClientCommands.literal("give")
                    .then(ClientCommands.argument("name", StringArgumentType.greedyString())
                        .suggests((context, builder) -> suggestTemplates(templates, builder))
                        .executes(context -> giveTemplate(
                            context.getSource(),
                            templates,
                            StringArgumentType.getString(context, "name")))))
                .then(ClientCommands.literal("rename")
                    .then(ClientCommands.argument("old", StringArgumentType.string())
                        .suggests((context, builder) -> suggestStringTemplates(templates, builder))
                        .then(ClientCommands.argument("new", StringArgumentType.string())
                            .executes(context -> renameTemplate(
                                context.getSource(),
                                templates,
                                StringArgumentType.getString(context, "old"),
                                StringArgumentType.getString(context, "new"))))))
                .then(ClientCommands.literal("copy")
                    .then(ClientCommands.argument("from", StringArgumentType.string())
                        .suggests((context, builder) -> suggestStringTemplates(templates, builder))
                        .then(ClientCommands.argument("to", StringArgumentType.string())
                            .executes(context -> copyTemplate(
                                context.getSource(),
                                templates,
                                StringArgumentType.getString(context, "from"),
                                StringArgumentType.getString(context, "to"))))))
                .then(ClientCommands.literal("itemcount")
                    .then(ClientCommands.argument(
                        "slot",
                        IntegerArgumentType.integer(FIRST_SHULKER_SLOT, LAST_SHULKER_SLOT))
                        .then(ClientCommands.argument("count", IntegerArgumentType.integer(1))
                            .executes(context -> TemplateCommandEditor.setItemCount(
                                context.getSource(),
                                templates,
                                IntegerArgumentType.getInteger(context, "slot"),
                                IntegerArgumentType.getInteger(context, "count"),
                                null))
                            .then(ClientCommands.argument("name", StringArgumentType.greedyString())
                                .suggests((context, builder) -> suggestTemplates(templates, builder))
                                .executes(context -> TemplateCommandEditor.setItemCount(
                                    context.getSource(),
                                    templates,
                                    IntegerArgumentType.getInteger(context, "slot"),
                                    IntegerArgumentType.getInteger(context, "count"),
                                    StringArgumentType.getString(context, "name")))))
                        .then(ClientCommands.literal("clear")
                            .executes(context -> TemplateCommandEditor.clearItemCount(
                                context.getSource(),
                                templates,
                                IntegerArgumentType.getInteger(context, "slot"),
                                null))
                            .then(ClientCommands.argument("name", StringArgumentType.greedyString())
                                .suggests((context, builder) -> suggestTemplates(templates, builder))
                                .executes(context -> TemplateCommandEditor.clearItemCount(
                                    context.getSource(),
                                    templates,
                                    IntegerArgumentType.getInteger(context, "slot"),
                                    StringArgumentType.getString(context, "name")))))))
                .then(ClientCommands.literal("setitem")
                    .then(ClientCommands.argument(
                        "slot",
                        IntegerArgumentType.integer(FIRST_SHULKER_SLOT, LAST_SHULKER_SLOT))
                        .then(ClientCommands.argument("item", StringArgumentType.word())
                            .then(ClientCommands.argument("count", IntegerArgumentType.integer(1))
                                .executes(context -> TemplateCommandEditor.setItem(
                                    context.getSource(),
                                    templates,
                                    IntegerArgumentType.getInteger(context, "slot"),
                                    StringArgumentType.getString(context, "item"),
                                    IntegerArgumentType.getInteger(context, "count"),
                                    null))
                                .then(ClientCommands.argument("name", StringArgumentType.greedyString())
                                    .suggests((context, builder) -> suggestTemplates(templates, builder))
                                    .executes(context -> TemplateCommandEditor.setItem(
                                        context.getSource(),
                                        templates,
                                        IntegerArgumentType.getInteger(context, "slot"),
                                        StringArgumentType.getString(context, "item"),
                                        IntegerArgumentType.getInteger(context, "count"),
                                        StringArgumentType.getString(context, "name")))))))
                    .then(ClientCommands.argument("item", StringArgumentType.word())
                        .then(ClientCommands.argument(
                            "slot",
                            IntegerArgumentType.integer(FIRST_SHULKER_SLOT, LAST_SHULKER_SLOT))
                            .then(ClientCommands.argument("count", IntegerArgumentType.integer(1))
                                .executes(context -> TemplateCommandEditor.setItem(
                                    context.getSource(),
                                    templates,
                                    IntegerArgumentType.getInteger(context, "slot"),
                                    StringArgumentType.getString(context, "item"),
                                    IntegerArgumentType.getInteger(context, "count"),
                                    null))
                                .then(ClientCommands.argument("name", StringArgumentType.greedyString())
                                    .suggests((context, builder) -> suggestTemplates(templates, builder))
                                    .executes(context -> TemplateCommandEditor.setItem(
                                        context.getSource(),
                                        templates,
                                        IntegerArgumentType.getInteger(context, "slot"),
                                        StringArgumentType.getString(context, "item"),
                                        IntegerArgumentType.getInteger(context, "count"),
                                        StringArgumentType.getString(context, "name")))))))));

            dispatcher.register(ClientCommands.literal("sulkersave")
                .executes(context -> saveLayout(context.getSource(), templates, false)));

            dispatcher.register(ClientCommands.literal("sulkerlist")
                .executes(context -> listTemplates(context.getSource(), templates)));

            dispatcher.register(ClientCommands.literal("sulkerdelete")
                .executes(context -> deleteRecentTemplate(context.getSource(), templates))
                .then(ClientCommands.argument("name", StringArgumentType.greedyString())
                    .suggests((context, builder) -> suggestTemplates(templates, builder))
                    .executes(context -> deleteTemplate(
                        context.getSource(),
                        templates,
                        StringArgumentType.getString(context, "name")))));
        });
    }

    private static int saveLayout(
        FabricClientCommandSource source,
        TemplateStore templates,
        boolean saveCounts
    ) {
        ShulkerLayoutSnapshot snapshot = recentNamedShulker(source);
        if (snapshot == null) {
            return 0;
        }

        templates.put(TemplateFactory.fromItemStacks(
            snapshot.templateName(),
            snapshot.stacks(),
            saveCounts
        ));

        if (saveCounts) {
            source.sendFeedback(Component.literal("Template saved with counts: " + snapshot.templateName()));
        } else {
            source.sendFeedback(Component.literal("Template saved: " + snapshot.templateName()));
        }
        return 1;
    }

    private static int deleteRecentTemplate(
        FabricClientCommandSource source,
        TemplateStore templates
    ) {
        ShulkerLayoutSnapshot snapshot = recentNamedShulker(source);
        if (snapshot == null) {
            return 0;
        }
        return deleteTemplate(source, templates, snapshot.templateName());
    }

    private static int listTemplates(
        FabricClientCommandSource source,
        TemplateStore templates
    ) {
        List<String> names = templates.names();
        if (names.isEmpty()) {
            source.sendFeedback(Component.literal("No templates"));
        } else {
            source.sendFeedback(Component.literal(String.join("\n", names)));
        }
        return names.size();
    }

    private static int deleteTemplate(
        FabricClientCommandSource source,
        TemplateStore templates,
        String name
    ) {
        if (templates.remove(name)) {
            source.sendFeedback(Component.literal("Template deleted: " + name));
        } else {
            source.sendFeedback(Component.literal("No template: " + name));
        }
        return 1;
    }

    private static int renameTemplate(
        FabricClientCommandSource source,
        TemplateStore templates,
        String oldName,
        String newName
    ) {
        String oldTemplateName = validTemplateName(source, oldName);
        String newTemplateName = validTemplateName(source, newName);
        if (oldTemplateName == null || newTemplateName == null) {
            return 0;
        }
        if (!templates.contains(oldTemplateName)) {
            source.sendFeedback(Component.literal("No template: " + oldTemplateName));
            return 0;
        }
        if (templates.contains(newTemplateName)) {
            source.sendFeedback(Component.literal("Template exists: " + newTemplateName));
            return 0;
        }

        templates.rename(oldTemplateName, newTemplateName);
        source.sendFeedback(Component.literal("Template renamed: " + oldTemplateName + " -> " + newTemplateName));
        return 1;
    }

    private static int copyTemplate(
        FabricClientCommandSource source,
        TemplateStore templates,
        String fromName,
        String toName
    ) {
        String fromTemplateName = validTemplateName(source, fromName);
        String toTemplateName = validTemplateName(source, toName);
        if (fromTemplateName == null || toTemplateName == null) {
            return 0;
        }
        if (!templates.contains(fromTemplateName)) {
            source.sendFeedback(Component.literal("No template: " + fromTemplateName));
            return 0;
        }
        if (templates.contains(toTemplateName)) {
            source.sendFeedback(Component.literal("Template exists: " + toTemplateName));
            return 0;
        }

        templates.copy(fromTemplateName, toTemplateName);
        source.sendFeedback(Component.literal("Template copied: " + fromTemplateName + " -> " + toTemplateName));
        return 1;
    }

    private static String validTemplateName(
        FabricClientCommandSource source,
        String name
    ) {
        String trimmed = name.trim();
        if (trimmed.isBlank()) {
            source.sendFeedback(Component.literal("Template name required"));
            return null;
        }
        return trimmed;
    }

    private static int giveTemplate(
        FabricClientCommandSource source,
        TemplateStore templates,
        String name
    ) {
        if (!source.getPlayer().hasInfiniteMaterials()) {
            source.sendFeedback(Component.literal("Creative only"));
            return 0;
        }

        return templates.find(name)
            .map(template -> {
                ItemStack shulker = TemplateShulkerStackFactory.fromTemplate(template);
                Inventory inventory = source.getPlayer().getInventory();
                int freeSlot = inventory.getFreeSlot();
                if (freeSlot == -1) {
                    source.sendFeedback(Component.literal("Inventory full"));
                    return 0;
                }
                inventory.setItem(freeSlot, shulker.copy());
                if (source.getClient().gameMode != null) {
                    source.getClient().gameMode.handleCreativeModeItemAdd(
                        shulker.copy(),
                        inventoryMenuSlot(freeSlot)
                    );
                }
                source.sendFeedback(Component.literal("Shulker given: " + template.name));
                return 1;
            })
            .orElseGet(() -> {
                source.sendFeedback(Component.literal("No template: " + name));
                return 0;
            });
    }

    // Maps a player inventory index to its slot index in the inventory menu.
    private static int inventoryMenuSlot(int inventorySlot) {
        if (Inventory.isHotbarSlot(inventorySlot)) {
            return 36 + inventorySlot;
        }
        return 9 + inventorySlot - Inventory.getSelectionSize();
    }

    private static CompletableFuture<Suggestions> suggestTemplates(
        TemplateStore templates,
        SuggestionsBuilder builder
    ) {
        return SharedSuggestionProvider.suggest(templates.names(), builder);
    }

    private static CompletableFuture<Suggestions> suggestStringTemplates(
        TemplateStore templates,
        SuggestionsBuilder builder
    ) {
        String remaining = builder.getRemaining();
        String remainingName = remaining.startsWith("\"") ? remaining.substring(1) : remaining;

        for (String name : templates.names()) {
            if (startsWithIgnoreCase(name, remainingName)) {
                builder.suggest(commandString(name));
            }
        }
        return builder.buildFuture();
    }

    private static boolean startsWithIgnoreCase(String value, String prefix) {
        return value.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    // Quotes and escapes the value when it cannot be parsed as a plain string argument.
    private static String commandString(String value) {
        if (value.chars().allMatch(character -> StringReader.isAllowedInUnquotedString((char) character))) {
            return value;
        }

        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static ShulkerLayoutSnapshot recentNamedShulker(FabricClientCommandSource source) {
        return ShulkerScreenMemory.lastNamedShulker()
            .orElseGet(() -> {
                source.sendFeedback(Component.literal("Open named shulker"));
                return null;
            });
    }
}
