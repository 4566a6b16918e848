package com.cyvozo.teacher.am.homepage.model

/** The "today" part of the main panel: the lesson figures and the messages. */
class HomeToday(var lessonList: List<HomeTodayLesson>, var messageList: List<HomeTodayMessage>)
