/*
 * Builds org.json payloads from two chained-setter records, one for courseware details and one for
 * a user, and offers helpers for JSON arrays of such objects. Each record's fields start as empty
 * strings, and toJson writes every field under a key spelled like the field. toJsonArray wraps
 * objects into an array. addIfAbsentByMobile and removeByMobile treat the "mobile" value of each
 * array entry as its identity. Each method catches JSONException, prints the stack trace and still
 * returns its object or array, so a failure shows only in the log.
 */
package com.zenvevio.lib.zml.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Each setter returns this so calls chain; a field that no setter touched is still written by
     * toJson as an empty string.
     */
    public static class CoursewareInfo {

        private String appId = "";
        private String appVersion = "";
        private String deviceId = "";
        private String userId = "";
        private String sessionId = "";
        private String lessonUid = "";
        private String courseId = "";
        private String courseType = "";
        private String courseBu = "";
        private String coursewareName = "";
        private String courseContent = "";
        private String courseContentId = "";



        public CoursewareInfo setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public CoursewareInfo setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public CoursewareInfo setCourseBu(String courseBu) {
            this.courseBu = courseBu;
            return this;
        }

        public CoursewareInfo setCourseContent(String courseContent) {
            this.courseContent = courseContent;
            return this;
        }

        public CoursewareInfo setCourseContentId(String courseContentId) {
            this.courseContentId = courseContentId;
            return this;
        }

        public CoursewareInfo setCourseId(String courseId) {
            this.courseId = courseId;
            return this;
        }

        public CoursewareInfo setCourseType(String courseType) {
            this.courseType = courseType;
            return this;
        }

        public CoursewareInfo setCoursewareName(String coursewareName) {
            this.coursewareName = coursewareName;
            return this;
        }

        public CoursewareInfo setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public CoursewareInfo setLessonUid(String lessonUid) {
            this.lessonUid = lessonUid;
            return this;
        }

        public CoursewareInfo setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public CoursewareInfo setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Builds a new JSONObject on every call with all twelve fields, so later setter calls do
         * not change objects already returned.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appId", appId);
                jsonObject.put("appVersion", appVersion);
                jsonObject.put("deviceId", deviceId);
                jsonObject.put("userId", userId);
                jsonObject.put("sessionId", sessionId);
                jsonObject.put("lessonUid", lessonUid);
                jsonObject.put("courseId", courseId);
                jsonObject.put("courseType", courseType);
                jsonObject.put("courseBu", courseBu);
                jsonObject.put("coursewareName", coursewareName);
                jsonObject.put("courseContent", courseContent);
                jsonObject.put("courseContentId", courseContentId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }


    /**
     * Same pattern as CoursewareInfo with six user fields; the "mobile" key it writes is the one
     * the array helpers below match on.
     */
    public static class UserInfo {

        private String id = "";
        private String name = "";
        private String avatar = "";
        private String grade = "";
        private String mobile = "";
        private String role = "";

        public UserInfo setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public UserInfo setGrade(String grade) {
            this.grade = grade;
            return this;
        }

        public UserInfo setId(String id) {
            this.id = id;
            return this;
        }

        public UserInfo setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public UserInfo setName(String name) {
            this.name = name;
            return this;
        }

        public UserInfo setRole(String role) {
            this.role = role;
            return this;
        }


        /**
         * Returns a fresh object holding the six fields under their own names.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", id);
                jsonObject.put("name", name);
                jsonObject.put("avatar", avatar);
                jsonObject.put("grade", grade);
                jsonObject.put("mobile", mobile);
                jsonObject.put("role", role);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }


    /**
     * Keeps argument order, so toJsonArray(a, b) gives [a, b]; an explicit null array yields an
     * empty array rather than an exception.
     */
    public static JSONArray toJsonArray(JSONObject... jsonObjects){
        JSONArray jsonArray = new JSONArray();
        if (jsonObjects == null) {
            return jsonArray;
        }
        for (JSONObject jsonObject : jsonObjects) {
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }


    /**
     * Appends data to target unless an object already there has an equal "mobile" value; with
     * target [{"mobile":"1"}], data {"mobile":"1"} leaves it as is, while {"mobile":"2"} is
     * appended. A null target is replaced by a new array, so callers must use the returned array.
     */
    public static JSONArray addIfAbsentByMobile(JSONArray target, JSONObject data){
        if (target == null) {
            target = new JSONArray();
        }

        if (data == null) {
            return target;
        }

        try {
            for (int i = 0; i < target.length(); i++) {
                if (target.get(i) instanceof JSONObject) {
                    JSONObject item = (JSONObject) target.get(i);
                    // Matching needs the key on both sides, so data without "mobile" is appended
                    // even when an identical object is present; values compare with equals, so "1"
                    // and the number 1 differ.
                    if (item.has("mobile") && data.has("mobile")) {
                        if (item.get("mobile").equals(data.get("mobile"))) {
                            return target;
                        }
                    }
                }else{
                    // Any element that is not a JSONObject ends the scan at once and data is not
                    // added.
                    return target;
                }
            }
            // put appends to the caller's own array, so the input is changed as well as returned.
            target.put(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Returns a new array of the entries to keep, so target itself is not altered; with
     * [{"mobile":"1"},{"mobile":"2"}] and "1" the result is [{"mobile":"2"}].
     */
    public static JSONArray removeByMobile(JSONArray target, String mobile){
        if (target == null) {
            target = new JSONArray();
        }

        if (mobile == null) {
            return target;
        }

        JSONArray result = new JSONArray();

        try {
            for (int i = 0; i < target.length(); i++) {
                if (target.get(i) instanceof JSONObject) {
                    JSONObject item = (JSONObject) target.get(i);
                    // Entries without "mobile" are kept; the comparison uses the String's equals,
                    // so a stored numeric mobile never matches and is kept.
                    if (!item.has("mobile") || !mobile.equals(item.get("mobile"))) {
                        result.put(item);
                    }
                }else{
                    // A non-object element makes the method give back the original array, dropping
                    // the partly built result.
                    return target;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException the entries gathered so far are returned.
        return result;
    }
}
