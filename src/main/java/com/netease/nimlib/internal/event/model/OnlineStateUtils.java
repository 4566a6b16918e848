/*
 * Interprets EventData as online-state events: an event qualifies when its type equals
 * ONLINE_STATE's code 1, its version is read as an OnlineAction code, and its description is
 * parsed as JSON whose "online" array lists client type integers.
 */
package com.netease.nimlib.internal.event.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineStateUtils {

    public static final int ONLINE_STATE_TYPE = EventType.ONLINE_STATE.getValue();
    private static final String ONLINE_KEY = "online";

    public static final int ONLINE_CHANGED_TYPE = 10001;

    public enum OnlineAction {
        Login(1),
        Logout(2),

        DisConnect(3);
        private int value;


        OnlineAction(int value) {
            this.value = value;
        }

        /**
         * Unknown codes give null rather than throwing, e.g. fromValue(4) returns null.
         */
        public static OnlineAction fromValue(int value) {
            switch (value) {
                case 1:
                    return Login;
                case 2:
                    return Logout;
                case 3:
                    return DisConnect;
                default:
                    return null;
            }
        }

        public final int getValue() {
            return this.value;
        }
    }

    public static boolean isOnlineEvent(EventData event) {
        return event != null && event.getType() == OnlineStateUtils.ONLINE_STATE_TYPE;
    }

    /**
     * Null or non-online events give null before the version is read, so callers must check for
     * null.
     */
    public static OnlineAction getOnlineAction(EventData event) {
        if (!OnlineStateUtils.isOnlineEvent(event)) {
            return null;
        }
        return OnlineStateUtils.OnlineAction.fromValue(event.getVersion());
    }

    public static List<Integer> parseOnlineUsers(EventData event) {
        List<Integer> onlineClientTypes = null;
        try {
            // Invalid JSON or a missing "online" array lands in the catch and the method returns
            // null; if a later element is not an int, the entries read before it are returned.
            JSONObject json = new JSONObject(event.getDescription());
            JSONArray array = json.getJSONArray(ONLINE_KEY);
            if (array == null) {
                return null;
            }
            onlineClientTypes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                int clientType = array.getInt(i);
                onlineClientTypes.add(clientType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlineClientTypes;
    }
}
