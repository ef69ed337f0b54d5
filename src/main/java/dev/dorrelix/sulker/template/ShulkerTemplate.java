/*
 * Holds a named template as a list of slot definitions. The named constructor creates one
 * definition for each box slot, numbered 0 to 26. copy duplicates each definition under a new
 * name. slot finds a definition by its stored slot number, not by list position, and returns the
 * first match.
 */
package dev.dorrelix.sulker.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ShulkerTemplate {
	public String name;
	public List<SlotDefinition> slots = new ArrayList<>();

	public ShulkerTemplate() {
	}

	public ShulkerTemplate(String name) {
		this.name = name;
		for (int i = 0; i < TemplateShulkerStackFactory.SHULKER_SLOT_COUNT; i++) {
			this.slots.add(new SlotDefinition(i));
		}
	}

	public ShulkerTemplate copy(String name) {
		ShulkerTemplate copy = new ShulkerTemplate();
		copy.name = name;
		copy.slots = new ArrayList<>(this.slots.stream().map(SlotDefinition::copy).toList());
		return copy;
	}

	public Optional<SlotDefinition> slot(int index) {
		return this.slots.stream().filter(slot -> slot.slot == index).findFirst();
	}
}
