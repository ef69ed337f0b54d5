/*
 * Outcomes of checking one slot's item against its template definition.
 */
package dev.dorrelix.sulker.match;

public enum SlotMatchStatus {
    EMPTY_EXPECTED,
    WRONG_ITEM,
    LOW_COUNT,
    MATCHING
}
