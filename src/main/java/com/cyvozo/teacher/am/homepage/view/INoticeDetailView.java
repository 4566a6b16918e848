package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * View of a web page that shows a notice or courseware detail; it needs no callbacks.
 */
public interface INoticeDetailView extends MvpView {
}
