/*
 * A JSON result type whose parse ignores its input, so it keeps no parsed state.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.api.core.response.JsonResult;

import org.json.JSONObject;

public class TeamEmptyResult extends JsonResult {

    @Override
    public void parse(JSONObject json) {

    }
}
