/*
 * Lists the five rules a slot definition can name for matching items.
 */
package dev.dorrelix.sulker.template;

public enum MatchRule {
	EXACT_ITEM,
	ITEM_IGNORE_NBT,
	ANY_ENCHANTED_BOOK,
	ANY_DAMAGEABLE_OF_TYPE,
	ITEM_TAG
}
