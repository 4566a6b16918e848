/*
 * Wraps a list of PushSwitchModel entries. It is marked @Deprecated, so code that uses it gets
 * compiler deprecation warnings.
 */
package com.cyvozo.teacher.am.personal.model;

import java.util.List;

@Deprecated
public class PushSettingModel {

    private List<PushSwitchModel> teacherMsgSettingList;

    public List<PushSwitchModel> getTeacherMsgSettingList() {
        return teacherMsgSettingList;
    }

    public void setTeacherMsgSettingList(List<PushSwitchModel> teacherMsgSettingList) {
        this.teacherMsgSettingList = teacherMsgSettingList;
    }
}
