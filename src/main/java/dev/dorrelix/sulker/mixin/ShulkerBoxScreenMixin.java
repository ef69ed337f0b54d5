/*
 * Adds template overlays and tooltips to the shulker box screen. After the background is
 * extracted, the title is resolved into a ShulkerScreenContext, a snapshot of the box's first 27
 * slots is stored in ShulkerScreenMemory, and, when a stored template has that name, a shared
 * GhostSlotRenderer draws its slot hints. Tooltip extraction first tries to show the expected item
 * for an empty hovered template slot. It falls back to the normal tooltip only when that attempt
 * returns false.
 */
package dev.dorrelix.sulker.mixin;

import dev.dorrelix.sulker.SulkerClient;
import dev.dorrelix.sulker.match.TemplateMatcher;
import dev.dorrelix.sulker.render.GhostSlotRenderer;
import dev.dorrelix.sulker.screen.ShulkerScreenContext;
import dev.dorrelix.sulker.screen.ShulkerScreenMemory;
import dev.dorrelix.sulker.template.ShulkerTemplate;
import dev.dorrelix.sulker.template.SlotDefinition;
import dev.dorrelix.sulker.template.TemplateShulkerStackFactory;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShulkerBoxScreen.class)
public abstract class ShulkerBoxScreenMixin extends AbstractContainerScreen<ShulkerBoxMenu> {

	/**
	 * Static, so one renderer and one matcher serve every shulker box screen.
	 */
	@Unique
	private static final GhostSlotRenderer SULKER$GHOST_SLOT_RENDERER = new GhostSlotRenderer();

	@Unique
	private static final TemplateMatcher SULKER$TEMPLATE_MATCHER = new TemplateMatcher();

	/**
	 * Needed only so the class compiles against the superclass constructor.
	 */
	private ShulkerBoxScreenMixin(ShulkerBoxMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
	}

	/**
	 * Injected at the end of extractBackground, so the hints are drawn over the finished
	 * background, with leftPos and topPos as the origin for slot coordinates.
	 */
	@Inject(method = "extractBackground", at = @At("TAIL"))
	private void sulker$renderTemplateOverlays(
		GuiGraphicsExtractor context,
		int mouseX,
		int mouseY,
		float delta,
		CallbackInfo ci
	) {
		ShulkerScreenContext.fromScreen((ShulkerBoxScreen) (Object) this).ifPresent(screenContext -> {
			// The snapshot is stored on every background pass for a recognised screen, even when
			// no template of that name exists.
			ShulkerScreenMemory.remember(screenContext.snapshot());
			SulkerClient.TEMPLATES.find(screenContext.templateName()).ifPresent(template ->
				SULKER$GHOST_SLOT_RENDERER.render(this, context, template, leftPos, topPos)
			);
		});
	}

	@Override
	protected void extractTooltip(GuiGraphicsExtractor context, int mouseX, int mouseY) {
		// True means the expected-item tooltip is already queued, so the default hover tooltip is
		// skipped rather than drawn over it.
		if (sulker$extractExpectedSlotTooltip(context, mouseX, mouseY)) {
			return;
		}

		super.extractTooltip(context, mouseX, mouseY);
	}

	@Unique
	private boolean sulker$extractExpectedSlotTooltip(
		GuiGraphicsExtractor context,
		int mouseX,
		int mouseY
	) {
		if (!SulkerClient.CONFIG.values().showGhostTooltips()) {
			return false;
		}

		Slot slot = this.hoveredSlot;
		// Only an empty hovered slot with nothing on the cursor gets the ghost tooltip; a real
		// item or a carried stack keeps its usual tooltip.
		if (slot == null || slot.hasItem() || !this.menu.getCarried().isEmpty()) {
			return false;
		}

		int slotIndex = this.menu.slots.indexOf(slot);
		// Indices 0 to 26 are the box's own slots; the player inventory slots that follow have no
		// template position.
		if (slotIndex < 0 || slotIndex >= TemplateShulkerStackFactory.SHULKER_SLOT_COUNT) {
			return false;
		}

		// The template is looked up on each call from the current title, independently of the
		// background pass.
		Optional<ShulkerTemplate> template = ShulkerScreenContext.fromScreen((ShulkerBoxScreen) (Object) this)
			.flatMap(screenContext -> SulkerClient.TEMPLATES.find(screenContext.templateName()));
		if (template.isEmpty()) {
			return false;
		}

		// The lookup uses the definition's stored slot number, not its position in the template's
		// list.
		Optional<SlotDefinition> definition = template.get().slot(slotIndex);
		if (definition.isEmpty()) {
			return false;
		}

		ItemStack displayStack = SULKER$TEMPLATE_MATCHER.displayStack(definition.get());
		if (displayStack.isEmpty()) {
			return false;
		}

		// Lines, image and style all come from the display stack, so the tooltip matches the
		// tooltip a real stack of that item would show.
		context.setTooltipForNextFrame(
			this.font,
			getTooltipFromContainerItem(displayStack),
			displayStack.getTooltipImage(),
			mouseX,
			mouseY,
			displayStack.get(DataComponents.TOOLTIP_STYLE)
		);
		return true;
	}
}
