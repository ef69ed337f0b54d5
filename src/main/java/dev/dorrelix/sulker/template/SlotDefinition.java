/*
 * Describes one template slot: its index, the expected item, an optional encoded display stack, a
 * match rule, a tag and an optional target count.
 */
package dev.dorrelix.sulker.template;

import com.google.gson.JsonElement;

public class SlotDefinition {
	public int slot;
	public String displayItem;
	public JsonElement displayStack;
	public MatchRule matchRule;
	public String itemTag;
	public Integer targetCount;

	public SlotDefinition() {
	}

	public SlotDefinition(int slot) {
		this.slot = slot;
	}

	public SlotDefinition copy() {
		SlotDefinition copy = new SlotDefinition();
		copy.slot = this.slot;
		copy.displayItem = this.displayItem;
		// The JSON is deep-copied so that editing the copy's display stack leaves the original
		// unchanged; the other fields are shared as they are.
		copy.displayStack = this.displayStack == null ? null : this.displayStack.deepCopy();
		copy.matchRule = this.matchRule;
		copy.itemTag = this.itemTag;
		copy.targetCount = this.targetCount;
		return copy;
	}

	/**
	 * True only for a non-null displayItem with at least one non-whitespace character.
	 */
	public boolean expectsItem() {
		return this.displayItem != null && !this.displayItem.isBlank();
	}
}
