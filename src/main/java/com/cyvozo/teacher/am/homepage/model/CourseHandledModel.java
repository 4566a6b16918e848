package com.cyvozo.teacher.am.homepage.model;

import com.cyvozo.teacher.am.model.CommonModelWithPaging;

/**
 * 待处理课程
 */
public class CourseHandledModel extends CommonModelWithPaging<CourseToBeHandleItem> {


}
