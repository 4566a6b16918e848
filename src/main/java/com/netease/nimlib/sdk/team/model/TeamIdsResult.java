/*
 * Parses a JSON response into a list of id strings and an optional attachment map, reading either
 * an array of ids or a single id.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.api.core.response.JsonResult;
import com.netease.nimlib.recent.MessageBatchHelper;
import com.netease.nimlib.util.JsonHelper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamIdsResult extends JsonResult {

    private static final String IDS_KEY = "ids";
    private static final String ID_KEY = "id";
    protected static final String ATTACH_KEY = "attach";
    /**
     * Stays null unless parse finds either the ids key or the id key.
     */
    private ArrayList<String> ids;

    protected Map<String, Object> attach;

    public Map<String, Object> getAttach() {
        return attach;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    @Override
    public void parse(JSONObject json) {
        // The ids array wins when both keys appear. A lone id still gives a one-element list, e.g.
        // {"id":"t1"} yields [t1].
        if (json.has(IDS_KEY)) {
            JSONArray array = JsonHelper.getJsonArray(json, IDS_KEY);
            ids = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                ids.add(JsonHelper.getStringAt(array, i));
            }
        } else if (json.has(ID_KEY)) {
            ids = new ArrayList<>(1);
            ids.add(JsonHelper.getString(json, ID_KEY));
        }

        if (json.has(ATTACH_KEY)) {
            // The attachment arrives as a JSON string and is decoded into a map, not read as a
            // nested object.
            attach = MessageBatchHelper.jsonToMap(JsonHelper.getString(json, ATTACH_KEY));
        }
    }
}
