/*
 * Converts single item stacks to and from JSON through ItemStack.CODEC. Results are normalised to
 * a count of one, and empty results come back as null or an empty Optional.
 */
package dev.dorrelix.sulker.template;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.item.ItemStack;

public final class TemplateStackCodec {
	/**
	 * Registry lookups resolve against the built-in registries only.
	 */
	private static final RegistryOps<JsonElement> JSON_OPS = RegistryOps.create(
		JsonOps.INSTANCE,
		RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)
	);

	private TemplateStackCodec() {
	}

	public static JsonElement encodeDisplayStack(ItemStack stack) {
		if (stack == null || stack.isEmpty()) {
			return null;
		}

		// A stack of 64 encodes the same as a stack of 1. Encoding failure returns null, the same
		// as empty input.
		return ItemStack.CODEC.encodeStart(JSON_OPS, stack.copyWithCount(1)).result().orElse(null);
	}

	public static Optional<ItemStack> decodeDisplayStack(JsonElement json) {
		if (json == null || json.isJsonNull()) {
			return Optional.empty();
		}

		// A parse error or a decoded empty stack gives an empty Optional; otherwise the count is
		// forced to one.
		return ItemStack.CODEC.parse(JSON_OPS, json)
			.result()
			.filter(stack -> !stack.isEmpty())
			.map(stack -> stack.copyWithCount(1));
	}
}
