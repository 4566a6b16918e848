/*
 * A JSON result type with a final, empty parse, so subclasses cannot parse any fields.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.api.core.response.JsonResult;

import org.json.JSONObject;

public class TeamVoidResult extends JsonResult {

    @Override
    public final void parse(JSONObject json) {

    }
}
