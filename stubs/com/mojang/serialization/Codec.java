// Stand-in for DataFixerUpper's Codec: encodes a value with a DynamicOps and parses it back; input of the wrong
// shape gives an error result.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, json -> {
        if (!json.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Not a string: " + json);
        }
        return json.getAsString();
    });

    JsonElement toJson(A value);

    A fromJson(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement toJson(A value) {
                return encoder.apply(value);
            }

            @Override
            public A fromJson(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    /**
     * Each call converts the whole value through a Gson tree, whereas DataFixerUpper codecs work
     * on the DynamicOps format directly.
     */
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        try {
            return DataResult.success(ops.convertFromJson(toJson(input)));
        } catch (RuntimeException exception) {
            return DataResult.error(String.valueOf(exception.getMessage()));
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(fromJson(ops.convertToJson(input)));
        } catch (RuntimeException exception) {
            return DataResult.error(String.valueOf(exception.getMessage()));
        }
    }

    default <S> Codec<S> xmap(Function<A, S> to, Function<S, A> from) {
        return of(value -> toJson(from.apply(value)), json -> to.apply(fromJson(json)));
    }
}
