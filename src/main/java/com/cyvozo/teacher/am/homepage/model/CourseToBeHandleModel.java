package com.cyvozo.teacher.am.homepage.model;

import com.cyvozo.teacher.am.model.CommonModelWithPaging;

/**
 * 待处理公开课列表
 */
public class CourseToBeHandleModel extends CommonModelWithPaging<CourseToBeHandleItem> {

}
