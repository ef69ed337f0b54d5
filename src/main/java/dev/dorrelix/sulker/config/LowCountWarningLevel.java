/*
 * Settings choices for when a slot counts as under-filled, each with a display label and a
 * fraction of the expected count.
 */
package dev.dorrelix.sulker.config;

import net.minecraft.network.chat.Component;

public enum LowCountWarningLevel {
	OFF("Off", 0.0D),
	ANY_MISSING("Any", 1.0D),
	AT_OR_BELOW_75_PERCENT("75%", 0.75D),
	AT_OR_BELOW_50_PERCENT("50%", 0.50D),
	AT_OR_BELOW_25_PERCENT("25%", 0.25D);

    private final String label;
	private final double threshold;

	LowCountWarningLevel(String label, double threshold) {
        this.label = label;
		this.threshold = threshold;
	}

	public Component label() {
        return Component.literal(label);
    }

	public boolean shouldWarn(int actualCount, int expectedCount) {
		if (this == OFF || expectedCount <= 1 || actualCount >= expectedCount) {
			return false;
		}
		if (this == ANY_MISSING) {
			return true;
		}

		// Example: expected 64 at 25% gives ceil(16.0) = 16, so 16 or fewer warns; max keeps the
		// threshold at least 1 for small stacks.
		int thresholdCount = Math.max(1, (int) Math.ceil(expectedCount * threshold));
		return actualCount <= thresholdCount;
	}
}
