/*
 * Extends the id result with a mute flag, which is read after the ids and attachment are parsed.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.util.JsonHelper;

import org.json.JSONObject;

public class TeamMuteIdsResult extends TeamIdsResult {
    private static final String MUTE_KEY = "mute";
    private boolean mute;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if (json.has(MUTE_KEY)) {
            // Only the integer 1 counts as muted; 0 or any other value gives false.
            mute = JsonHelper.getInt(json, MUTE_KEY) == 1;
        }
    }

    public boolean isMute() {
        return mute;
    }
}
