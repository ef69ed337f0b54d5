// Stand-in for DataFixerUpper's DynamicOps: a serialized format, converted to and from the JSON tree that the
// codecs here write and read.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    T convertFromJson(JsonElement json);

    JsonElement convertToJson(T input);
}
