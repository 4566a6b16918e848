package com.netease.nimlib.api.core.response;

import org.json.JSONObject;

/** A result the server sends as JSON; each subclass reads its own fields. */
public abstract class JsonResult {
    public abstract void parse(JSONObject json);
}
