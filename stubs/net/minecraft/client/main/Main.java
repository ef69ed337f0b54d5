// The stand-in game: starts the loader (mixins, entrypoints), makes the player join (command registration), then
// reads lines from standard input: chat commands and the verbs that the README lists.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.ModMenu;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.GameType;

public final class Main {
    private Main() {
    }

    /**
     * The launch arguments are ignored, whereas the game's Main parses them, such as the username
     * and game directory, before starting the client.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                run(line);
            } catch (RuntimeException exception) {
                System.out.println("Cannot do that: " + exception);
            }
        }
    }

    public static void start() throws Exception {
        FabricLoaderImpl.INSTANCE.load();
        Minecraft minecraft = new Minecraft();
        minecraft.player = new LocalPlayer();
        minecraft.gameMode = new MultiPlayerGameMode();
        ClientCommandInternals.onJoin();
    }

    public static void run(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        String[] words = line.strip().split(" ", 2);
        String rest = words.length > 1 ? words[1].strip() : "";
        switch (words[0]) {
            case "" -> {
            }
            case "tab" -> ClientCommandInternals.complete(line.substring(line.startsWith("tab /") ? 5 : 4)).forEach(System.out::println);
            case "open" -> open(minecraft, rest);
            case "hover" -> {
                AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) minecraft.screen;
                Slot slot = screen.getMenu().slots.get(Integer.parseInt(rest));
                frame(minecraft, screen.getGuiLeft() + slot.x + 8, screen.getGuiTop() + slot.y + 8);
            }
            case "close" -> minecraft.screen.onClose();
            case "gamemode" -> minecraft.gameMode.setLocalMode(GameType.valueOf(rest.toUpperCase(Locale.ROOT)));
            case "inventory" -> {
                Inventory inventory = minecraft.player.getInventory();
                for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
                    if (!inventory.getItem(slot).isEmpty()) {
                        System.out.println("slot " + slot + ": " + describe(inventory.getItem(slot)));
                    }
                }
            }
            case "config" -> {
                ModMenu.openConfigScreen();
                options(minecraft);
            }
            case "click" -> {
                ((OptionsSubScreen) minecraft.screen).list.entries.stream().flatMap(entry -> entry.widgets().stream())
                    .toList().get(Integer.parseInt(rest)).onClick(0, 0);
                options(minecraft);
            }
            default -> {
                if (!words[0].startsWith("/")) {
                    throw new IllegalArgumentException("unknown verb " + words[0]);
                }
                ClientCommandInternals.executeCommand(line.strip().substring(1));
            }
        }
    }

    private static void open(Minecraft minecraft, String rest) {
        Component title = Component.translatable("container.shulkerBox");
        if (rest.startsWith("\"")) {
            title = Component.literal(rest.substring(1, rest.indexOf('"', 1)));
            rest = rest.substring(rest.indexOf('"', 1) + 1).strip();
        }
        MenuScreens.create(minecraft, title);
        for (String item : rest.isEmpty() ? new String[0] : rest.split(" +")) {
            String[] slotAndItem = item.split("=");
            String[] itemAndCount = slotAndItem[1].split("\\*");
            minecraft.player.containerMenu.slots.get(Integer.parseInt(slotAndItem[0])).set(new ItemStack(
                BuiltInRegistries.ITEM.getValue(Identifier.parse(itemAndCount[0])),
                itemAndCount.length > 1 ? Integer.parseInt(itemAndCount[1]) : 1));
        }
        frame(minecraft, -1, -1);
    }

    private static void frame(Minecraft minecraft, int mouseX, int mouseY) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) minecraft.screen;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        System.out.println("Frame of " + screen.getTitle().getString() + ":");
        List<Slot> slots = screen.getMenu().slots;
        boolean nothing = true;
        for (int index = 0; index < slots.size(); index++) {
            Slot slot = slots.get(index);
            List<String> drawn = graphics.drawn.stream()
                .filter(draw -> draw.x() == screen.getGuiLeft() + slot.x && draw.y() == screen.getGuiTop() + slot.y)
                .map(GuiGraphicsExtractor.Drawn::what).toList();
            if (!drawn.isEmpty()) {
                nothing = false;
                System.out.println("slot " + index + ": " + String.join(", ", drawn));
            }
        }
        if (nothing) {
            System.out.println("nothing drawn over the slots");
        }
        if (graphics.tooltip != null) {
            System.out.println("tooltip: " + String.join(" / ", graphics.tooltip.stream().map(Component::getString).toList()));
        }
    }

    private static String describe(ItemStack stack) {
        String text = stack.toString();
        if (stack.get(DataComponents.CUSTOM_NAME) != null) {
            text += " named \"" + stack.get(DataComponents.CUSTOM_NAME).getString() + "\"";
        }
        ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
        for (int slot = 0; contents != null && slot < contents.items().size(); slot++) {
            if (!contents.items().get(slot).isEmpty()) {
                text += (text.contains(" holding ") ? ", " : " holding ") + slot + "=" + contents.items().get(slot);
            }
        }
        return text;
    }

    private static void options(Minecraft minecraft) {
        System.out.println(minecraft.screen.getTitle().getString());
        int number = 0;
        for (OptionsList.Entry entry : ((OptionsSubScreen) minecraft.screen).list.entries) {
            StringBuilder row = new StringBuilder(entry.header() == null ? "" : "== " + entry.header().getString() + " ==");
            for (AbstractWidget widget : entry.widgets()) {
                String box = widget instanceof Checkbox checkbox ? (checkbox.selected() ? "[x] " : "[ ] ") : "";
                row.append(row.isEmpty() ? "" : "   ").append(number++).append(": ").append(box).append(widget.getMessage().getString());
            }
            System.out.println(row);
        }
    }
}
