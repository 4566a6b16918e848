/*
 * Sends analytics events to three trackers (TCAgent, MobclickAgent and ZMTrackAgent) in one call,
 * but only when the current user from UserSession is in the audience a method targets. Gating
 * falls into three families: regular users outside children BU who are ENTRY or pass
 * UserRoleUtils.isEntryStateFour(), children BU users who are ENTRY, and users whose entry state
 * is not ENTRY. Within a family, the label, label-plus-page and map variants differ only in how
 * extra data is shaped for each tracker. reportActiveUserIdentity derives its event id from the
 * user's state. With no current user, nothing is sent.
 */
package com.cyvozo.teacher.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.common.util.LogHelper;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.track.event.ZMTrackAgent;

import java.util.HashMap;
import java.util.Map;

public class EventStatisticUtils {
    private static final String logTag = "CustomEventStatisticUtils";
    private static final boolean logEnabled = true;

    /**
     * Logs only non-empty messages, under logTag. Most event methods call it before their audience
     * check, so events that are then skipped still appear in the debug log.
     */
    public static void log(String message){
        if (!TextUtils.isEmpty(message)){
            LogHelper.debug(logTag, message);
        }
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent, eventId = " + eventId);
        User user = UserSession.getCurrentUser();
        // Regular audience gate. The same condition is repeated in the label, label-plus-page and
        // map variants, so any change to it must be mirrored in each of them.
        if (user != null && !user.isChildrenBU() &&
                (user.getTeacherEntryState() == User.ENTRY || UserRoleUtils.isEntryStateFour())) {
            TCAgent.onEvent(context, eventId);
            MobclickAgent.onEvent(context, eventId);
            ZMTrackAgent.onEvent(null, eventId);
        }
    }

    public static void onEventWithLabelAndPageId(Context context, String eventId, String label, String pageId){
        log("onEvent, eventId = " + eventId + ", label = " + label);
        User user = UserSession.getCurrentUser();
        if (user != null && !user.isChildrenBU() && (user.getTeacherEntryState() == User.ENTRY || UserRoleUtils.isEntryStateFour())) {
            // A null or empty label falls back to the bare event. Otherwise TCAgent and Mobclick
            // take the label as a plain string, while ZMTrackAgent takes it in a map under the key
            // label.
            if (TextUtils.isEmpty(label)) {
                TCAgent.onEvent(context, eventId);
                MobclickAgent.onEvent(context, eventId);
                ZMTrackAgent.onEvent(null, eventId);
            } else {
                TCAgent.onEvent(context, eventId, label);
                MobclickAgent.onEvent(context, eventId, label);
                HashMap<String, String> map =new HashMap<>();
                map.put("label",label);
                // page_id is added whenever pageId is non-null, so an empty pageId is still sent.
                // For example, label "tab" with pageId null gives ZMTrackAgent {label=tab}.
                if (pageId != null){
                    map.put("page_id", pageId);
                }
                ZMTrackAgent.onEvent(null, eventId,map);
            }
        }
    }

    /**
     * Same flow as onEventWithLabelAndPageId without a page id, so ZMTrackAgent's map holds only
     * the label.
     */
    public static void onEventWithLabel(Context context, String eventId, String label) {
        log("onEvent, eventId = " + eventId + ", label = " + label);
        User user = UserSession.getCurrentUser();
        if (user != null && !user.isChildrenBU() && (user.getTeacherEntryState() == User.ENTRY || UserRoleUtils.isEntryStateFour())) {
            if (TextUtils.isEmpty(label)) {
                TCAgent.onEvent(context, eventId);
                MobclickAgent.onEvent(context, eventId);
                ZMTrackAgent.onEvent(null, eventId);
            } else {
                TCAgent.onEvent(context, eventId, label);
                MobclickAgent.onEvent(context, eventId, label);
                HashMap<String, String> map =new HashMap<>();
                map.put("label",label);
                ZMTrackAgent.onEvent(null, eventId,map);
            }
        }
    }

    public static void onEventWithMap(Context context, String eventId, HashMap<String, String>map) {
        log("onEvent, eventId = " + eventId + ", map = " + map);
        User user = UserSession.getCurrentUser();
        if (user != null && !user.isChildrenBU() && (user.getTeacherEntryState() == User.ENTRY || UserRoleUtils.isEntryStateFour())) {

            // A non-empty map is copied into the Map<String, Object> value type that this TCAgent
            // overload is called with, and is sent with an empty label. A null or empty map sends
            // the bare event to TCAgent, while Mobclick and ZMTrackAgent still receive the map
            // exactly as given.
            if (map != null && map.size() > 0){
                Map<String, Object> tcClickMapParams = new HashMap<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    tcClickMapParams.put(entry.getKey(), entry.getValue());
                }
                TCAgent.onEvent(context, eventId, "", tcClickMapParams);
            }else{
                TCAgent.onEvent(context, eventId);
            }

            MobclickAgent.onEvent(context, eventId, map);
            ZMTrackAgent.onEvent(null, eventId,map);
        }
    }

    public static void onNoEntryEventWithLabel(Context context, String eventId, String label) {
        log("onEventOfNoEntry = " + eventId + ", label = " + label);
        User user = UserSession.getCurrentUser();
        // Not-entered gate: any current user whose state is not ENTRY, in children BU or not.
        // Because isEntryStateFour() is not consulted here, a user outside children BU who passes
        // that check can match both this gate and the regular one.
        if (user != null && user.getTeacherEntryState() != User.ENTRY) {

            if (TextUtils.isEmpty(label)) {
                TCAgent.onEvent(context, eventId);
                MobclickAgent.onEvent(context, eventId);
                ZMTrackAgent.onEvent(null, eventId);
            } else {
                TCAgent.onEvent(context, eventId, label);
                MobclickAgent.onEvent(context, eventId, label);
                HashMap<String, String> map =new HashMap<>();
                map.put("label",label);
                ZMTrackAgent.onEvent(null, eventId,map );
            }
        }
    }

    public static void onChildrenBUEventWithLabelAndPageId(Context context, String eventId, String label, String pageId) {
        log("onEventOfChildrenBU = " + eventId + ", label = " + label);
        User user = UserSession.getCurrentUser();
        // Children BU gate: only children BU users in state ENTRY. isEntryStateFour() plays no
        // part here.
        if (user != null && user.isChildrenBU() && user.getTeacherEntryState() == User.ENTRY) {
            // The bare event is sent only when the label is empty and pageId is null. If only
            // pageId is set, TCAgent and Mobclick still get the label overload with the label as
            // passed, and ZMTrackAgent gets a map holding only page_id.
            if (TextUtils.isEmpty(label) && pageId == null) {
                TCAgent.onEvent(context, eventId);
                MobclickAgent.onEvent(context, eventId);
                ZMTrackAgent.onEvent(null, eventId);
            } else {
                TCAgent.onEvent(context, eventId, label);
                MobclickAgent.onEvent(context, eventId, label);
                HashMap<String, String> map = new HashMap<>();
                if(!TextUtils.isEmpty(label)){
                    map.put("label", label);
                }
                if(pageId != null){
                    map.put("page_id", pageId);
                }
                ZMTrackAgent.onEvent(null, eventId, map);
            }
        }
    }

    public static void onChildrenBUEventWithLabel(Context context, String eventId, String label) {
        log("onEventOfChildrenBU = " + eventId + ", label = " + label);
        User user = UserSession.getCurrentUser();
        if (user != null && user.isChildrenBU() && user.getTeacherEntryState() == User.ENTRY) {

            if (TextUtils.isEmpty(label)) {
                TCAgent.onEvent(context, eventId);
                MobclickAgent.onEvent(context, eventId);
                ZMTrackAgent.onEvent(null, eventId);
            } else {
                TCAgent.onEvent(context, eventId, label);
                MobclickAgent.onEvent(context, eventId, label);
                HashMap<String, String> map =new HashMap<>();
                map.put("label",label);
                ZMTrackAgent.onEvent(null, eventId,map);
            }
        }
    }

    public static void onChildrenBUEventWithMap(Context context, String eventId, HashMap<String, String>map) {
        log("onEventOfChildrenBUWithMap = " + eventId + ", map = " + map);
        User user = UserSession.getCurrentUser();
        if (user != null && user.isChildrenBU() && user.getTeacherEntryState() == User.ENTRY) {

            // Same TCAgent map conversion and empty-map fallback as onEventWithMap, under the
            // children BU gate.
            if (map != null && map.size() > 0){
                Map<String, Object> tcClickMapParams = new HashMap<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    tcClickMapParams.put(entry.getKey(), entry.getValue());
                }
                TCAgent.onEvent(context, eventId, "", tcClickMapParams);
            }else{
                TCAgent.onEvent(context, eventId);
            }

            MobclickAgent.onEvent(context, eventId, map);
            ZMTrackAgent.onEvent(null, eventId,map);
        }
    }

    /**
     * Map variant of the not-entered gate. Unlike the other event methods, it writes no debug log
     * line.
     */
    public static void onNoEntryEventWithMap(Context context, String eventId, HashMap<String, String>map) {
        User user = UserSession.getCurrentUser();
        if (user != null && user.getTeacherEntryState() != User.ENTRY) {

            if (map != null && map.size() > 0){
                Map<String, Object> tcClickMapParams = new HashMap<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    tcClickMapParams.put(entry.getKey(), entry.getValue());
                }
                TCAgent.onEvent(context, eventId, "", tcClickMapParams);
            }else{
                TCAgent.onEvent(context, eventId);
            }

            MobclickAgent.onEvent(context, eventId, map);
            ZMTrackAgent.onEvent(null, eventId,map);
        }
    }

    /**
     * 上报活跃用户身份
     */
    public static void reportActiveUserIdentity(Context context){
        User user = UserSession.getCurrentUser();
        if (user == null) {
            return;
        }
        String identity;
        // NOT_REGISTERED users get one fixed identity, whatever their BU or full-time flag.
        if (user.getTeacherEntryState() == User.NOT_REGISTERED){
            identity="未报名";
        }else{
            // Otherwise the identity is a BU literal followed by the literal chosen by
            // getFullTime(). A suffix is appended when the state is neither NOT_REGISTERED nor
            // ENTRY. For example, a full-time user outside children BU in state ENTRY yields
            // "1对1全职".
            String userType = user.isChildrenBU() ? "少儿" : "1对1";
            identity = userType + (user.getFullTime() ? "全职" : "兼职");
            if (user.getTeacherEntryState() != User.ENTRY) {
                identity += "（已报名）";
            }
        }
        // Only that exact identity maps to the fixed event id activeuser_1v1fulltime. Every other
        // identity becomes the event id after a fixed prefix. For example, a part-time children BU
        // user not yet ENTRY yields prefix + children BU literal + the getFullTime()-false literal
        // + suffix.
        if(identity.equals("1对1全职")){
            TCAgent.onEvent(context, "activeuser_1v1fulltime");
            MobclickAgent.onEvent(context, "activeuser_1v1fulltime");
            ZMTrackAgent.onEvent(null, "activeuser_1v1fulltime");
        }else{
            TCAgent.onEvent(context, "活跃用户身份-" + identity);
            MobclickAgent.onEvent(context, "活跃用户身份-" + identity);
            ZMTrackAgent.onEvent(null, "活跃用户身份-" + identity);
        }

    }

    /** The older name of {@link #onEventWithLabelAndPageId}. */
    public static void onEventWithLabelAndPage(Context context, String eventId, String label, String pageId) {
        // Forwards unchanged, so this name follows the same regular gate and payload rules.
        onEventWithLabelAndPageId(context, eventId, label, pageId);
    }

    /** The older name of {@link #onEventWithLabel}. */
    public static void statisticOnEventWithLabel(Context context, String eventId, String label) {
        // Forwards unchanged, so the label fallback and ZMTrackAgent map shape are identical to
        // onEventWithLabel.
        onEventWithLabel(context, eventId, label);
    }
}
