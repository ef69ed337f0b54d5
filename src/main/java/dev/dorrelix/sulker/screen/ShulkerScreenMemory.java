/*
 * Keeps at most one layout snapshot in static state, together with when it was stored. The
 * lifetime comes from the configured rememberClosedShulkerSeconds, and remember and
 * lastNamedShulker both re-read it on every call. A lifetime of zero or less clears the stored
 * snapshot. A read past the lifetime discards it for good.
 */
package dev.dorrelix.sulker.screen;

import dev.dorrelix.sulker.SulkerClient;

import java.util.Optional;

public final class ShulkerScreenMemory {
	/**
	 * Shared by every caller; null means nothing is remembered.
	 */
	private static ShulkerLayoutSnapshot lastNamedShulker;
	private static long lastNamedShulkerMillis;

	private ShulkerScreenMemory() {
	}

	public static void remember(ShulkerLayoutSnapshot snapshot) {
		long expirationMillis = expirationMillis();
		// A disabled lifetime clears any earlier snapshot instead of keeping it.
		if (expirationMillis <= 0) {
			lastNamedShulker = null;
			lastNamedShulkerMillis = 0;
			return;
		}

		lastNamedShulker = snapshot;
		lastNamedShulkerMillis = System.currentTimeMillis();
	}

	public static Optional<ShulkerLayoutSnapshot> lastNamedShulker() {
		if (lastNamedShulker == null) {
			return Optional.empty();
		}

		long expirationMillis = expirationMillis();
		// With 30 seconds, expiration is 30000 ms. A read 30000 ms after remember still returns
		// the snapshot; one at 30001 ms clears it.
		if (expirationMillis <= 0 || System.currentTimeMillis() - lastNamedShulkerMillis > expirationMillis) {
			lastNamedShulker = null;
			lastNamedShulkerMillis = 0;
			return Optional.empty();
		}

		return Optional.ofNullable(lastNamedShulker);
	}

	private static long expirationMillis() {
		return SulkerClient.CONFIG.values().rememberClosedShulkerSeconds() * 1000L;
	}
}
