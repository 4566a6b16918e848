/*
 * Mosby MVP view with a single callback that receives a HomeworkArrangeCount result to display.
 */
package com.cyvozo.teacher.am.homework.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.homepage.model.HomeworkArrangeCount;

public interface HomeworkArrangeCountView extends MvpView {
    void showArrangeCount(HomeworkArrangeCount homeworkArrangeCount);
}
