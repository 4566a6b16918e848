package com.cyvozo.teacher.am.util;

import android.widget.ImageView;

import com.cyvozo.teacher.common.util.TopicHelper;

/** The rating badge of a circle author. */
public class BadgeUtil {

    public static void showRatingBadge(String rating, ImageView badge) {
        TopicHelper.setRatingIcon(rating, badge, true);
    }
}
