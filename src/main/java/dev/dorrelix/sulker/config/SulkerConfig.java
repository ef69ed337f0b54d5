/*
 * Plain settings bag serialized by Gson. The wrapper fields may come back null from JSON, so the
 * accessors read null as the default (enabled, ANY_MISSING, 60 seconds), and normalize writes
 * those resolved values back into the fields.
 */
package dev.dorrelix.sulker.config;

public class SulkerConfig {
    public int version = 1;
    public Boolean renderGhostItems = true;
    public Boolean showGhostTooltips = true;
    public Boolean showWrongItemTint = true;
    public LowCountWarningLevel lowCountWarningLevel = LowCountWarningLevel.ANY_MISSING;

    /**
     * Kept in step with lowCountWarningLevel: false forces the effective level to OFF in the
     * accessor.
     */
    public Boolean showLowCountTint = true;

    public Integer rememberClosedShulkerSeconds = 60;

    public boolean renderGhostItems() {
        return enabled(renderGhostItems);
    }

    public boolean showGhostTooltips() {
        return enabled(showGhostTooltips);
    }

    public boolean showWrongItemTint() {
        return enabled(showWrongItemTint);
    }

    public boolean showLowCountTint() {
		return lowCountWarningLevel() != LowCountWarningLevel.OFF;
    }

	/**
	 * A false showLowCountTint overrides any stored level, so turning the warning off holds even
	 * if the level field says otherwise.
	 */
	public LowCountWarningLevel lowCountWarningLevel() {
		if (!enabled(showLowCountTint)) {
			return LowCountWarningLevel.OFF;
		}
		return lowCountWarningLevel == null ? LowCountWarningLevel.ANY_MISSING : lowCountWarningLevel;
	}

	public void setLowCountWarningLevel(LowCountWarningLevel level) {
		lowCountWarningLevel = level == null ? LowCountWarningLevel.ANY_MISSING : level;
		showLowCountTint = lowCountWarningLevel != LowCountWarningLevel.OFF;
	}

	public boolean shouldWarnLowCount(int actualCount, int expectedCount) {
		return lowCountWarningLevel().shouldWarn(actualCount, expectedCount);
    }

    public int rememberClosedShulkerSeconds() {
        if (rememberClosedShulkerSeconds == null) {
            return 60;
        }
        // Example: a stored 900 reads as 300, and -5 reads as 0.
        return Math.clamp(rememberClosedShulkerSeconds, 0, 300);
    }

    public void normalize() {
        version = 1;
        renderGhostItems = renderGhostItems();
        showGhostTooltips = showGhostTooltips();
        showWrongItemTint = showWrongItemTint();
		// The level is resolved before the flag, so the flag is then derived from the
		// already-resolved level and the two agree.
		lowCountWarningLevel = lowCountWarningLevel();
        showLowCountTint = showLowCountTint();
        rememberClosedShulkerSeconds = rememberClosedShulkerSeconds();
    }

    private static boolean enabled(Boolean value) {
        return value == null || value;
    }
}
