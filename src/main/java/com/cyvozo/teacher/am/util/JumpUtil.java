package com.cyvozo.teacher.am.util;

import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.teacher.common.util.AppNavigator;

/** Opens the topics of a circle tag. */
public class JumpUtil {

    public static void toTopicTag(BaseView baseView, int tagId, String tagName) {
        AppNavigator.openZmCircleTagDetail(baseView, tagId, tagName);
    }
}
