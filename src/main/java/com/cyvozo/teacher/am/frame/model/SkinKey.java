/*
 * Names skin resources by string key. Values ending in .png name image files, and the others carry
 * no extension. Interface fields are implicitly public static final, so each key is a shared
 * constant. The value is the key itself, spelling and case included, so editing a string changes
 * the key every user of that constant gets.
 */
package com.cyvozo.teacher.am.frame.model;

public interface SkinKey {

    String HOME_IMG_TOP_BG = "home_img_top_bg.png";
    String HOME_MESSAGE_TEXT_COLOR = "home_message_text_color";
    String HOME_MESSAGE_TEXT_BG_COLOR = "home_message_text_bg_color";
    String HOME_STATUS_BAR_TEXT_COLOR = "home_status_bar_text_color";
    String HOME_NAV_BG = "home_nav_bg.png";
    String HOME_NAV_BG_COLOR = "home_nav_bg_color";
    String HOME_BTN_SIGN = "home_btn_sign.png";
    String HOME_IMG_MESSAGE = "home_img_message.png";
    String HOME_IMG_TASK = "home_img_task.png";
    String HOME_IMG_RECOMMEND = "home_img_recommend.png";

    /**
     * Unlike HOME_ICON_START, these four values have no .png suffix.
     */
    String HOME_ICON_COURSEWARE_CHILDREN = "home_icon_courseware";
    String HOME_ICON_SALARY_CHILDREN = "home_icon_salary";
    String HOME_ICON_START = "home_icon_start.png";
    String HOME_ICON_MY_CLASS_CHILDREN = "home_icon_myclass";
    String HOME_ICON_KIDS_VIDEO_CHILDREN = "home_icon_kids_video";

    /**
     * The value keeps the spelling "nornal" as written; it is the key, not a label.
     */
    String TAB_BAR_TEXT_COLOR_NORNAL = "tab_bar_text_color_nornal";
    String TAB_BAR_TEXT_COLOR_SELECTED = "tab_bar_text_color_selected";

    /**
     * Each of the five nav tabs has a pair of image keys, one ending in _s.png and one in _n.png.
     */
    String NAV_HOME_S = "nav_home_s.png";
    String NAV_HOME_N = "nav_home_n.png";
    String NAV_COURSE_S = "nav_course_s.png";
    String NAV_COURSE_N = "nav_course_n.png";
    String NAV_TEACHING_S = "nav_teaching_s.png";
    String NAV_TEACHING_N = "nav_teaching_n.png";
    String NAV_SOCIAL_S = "nav_social_s.png";
    String NAV_SOCIAL_N = "nav_social_n.png";
    String NAV_PERSONAL_S = "nav_personal_s.png";
    String NAV_PERSONAL_N = "nav_personal_n.png";

    /**
     * Rectangle.png starts with a capital R, unlike every other value here.
     */
    String RECTANGLE = "Rectangle.png";
}
