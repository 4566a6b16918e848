/*
 * Decodes the tinfo object of a JSON response into a map from TeamInfoKey to typed values,
 * converting each key that is present by its declared value type. getFirstType and getFirstValue
 * return one key and its value, which suits responses that carry a single field.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.api.core.response.JsonResult;
import com.netease.nimlib.sdk.team.type.InviteMode;
import com.netease.nimlib.sdk.team.type.JoinAuthType;
import com.netease.nimlib.sdk.team.type.JoinMode;
import com.netease.nimlib.sdk.team.type.ModifyMode;
import com.netease.nimlib.sdk.team.type.TeamInfoKey;
import com.netease.nimlib.sdk.team.type.TeamMuteMode;
import com.netease.nimlib.sdk.team.type.UpdateMode;
import com.netease.nimlib.util.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TeamTypeValues extends JsonResult {
    /**
     * A HashMap keeps no order, so with several entries "first" just means first in iteration
     * order.
     */
    private HashMap<TeamInfoKey, Object> values = new HashMap<>(1);

    public TeamInfoKey getFirstType() {
        if (values.size() > 0) {
            return values.entrySet().iterator().next().getKey();
        }
        return null;
    }
    @Override
    public final void parse(JSONObject json) {
        JSONObject tinfoJson = JsonHelper.getJsonObject(json, "tinfo");
        // Without tinfo the map stays empty, and both first getters then return null.
        if (tinfoJson == null) return;

        for (TeamInfoKey type : TeamInfoKey.values()) {
            // JSON keys are the numeric key written as text, e.g. key 3 is looked up as "3".
            String typeKey = String.valueOf(type.getKey());
            if (tinfoJson.has(typeKey)) {

                Object val = null;

                // Enum-typed values are stored as decoded constants, so unknown codes fall back to
                // each enum's default. A value type missing from this chain is still added to the
                // map, with null as its value.
                if (type.getValueType() == String.class) {
                    val = JsonHelper.getString(tinfoJson, typeKey);
                } else if (type.getValueType() == JoinMode.class) {
                    val = JoinMode.fromValue(JsonHelper.getInt(tinfoJson, typeKey));
                } else if (type.getValueType() == JoinAuthType.class) {
                    val = JoinAuthType.fromValue(JsonHelper.getInt(tinfoJson, typeKey));
                } else if (type.getValueType() == UpdateMode.class) {
                    val = UpdateMode.fromValue(JsonHelper.getInt(tinfoJson, typeKey));
                } else if (type.getValueType() == ModifyMode.class) {
                    val = ModifyMode.fromValue(JsonHelper.getInt(tinfoJson, typeKey));
                } else if (type.getValueType() == InviteMode.class) {
                    val = InviteMode.fromValue(JsonHelper.getInt(tinfoJson, typeKey));
                } else if (type.getValueType() == Integer.class) {
                    val = JsonHelper.getInt(tinfoJson, typeKey);
                } else if (type.getValueType() == TeamMuteMode.class) {
                    val = TeamMuteMode.fromValue(JsonHelper.getInt(tinfoJson, typeKey));
                }

                values.put(type, val);
            }
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller alter later results.
     */
    public Map<TeamInfoKey, Object> getValues() {
        return values;
    }

    /**
     * Iterates the same map as getFirstType, so the two agree as long as the map is not changed
     * between the calls.
     */
    public Object getFirstValue() {
        if (values.size() > 0) {
            return values.entrySet().iterator().next().getValue();
        }
        return null;
    }
}
