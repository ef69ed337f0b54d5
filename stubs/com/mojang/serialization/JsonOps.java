// Stand-in for DataFixerUpper's JsonOps: DynamicOps over Gson's JSON tree itself.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public enum JsonOps implements DynamicOps<JsonElement> {
    INSTANCE;

    @Override
    public JsonElement convertFromJson(JsonElement json) {
        return json;
    }

    @Override
    public JsonElement convertToJson(JsonElement input) {
        return input;
    }
}
