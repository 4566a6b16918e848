/*
 * Empty Mosby view contract; implementers need only what MvpView declares.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface SimpleMvpView extends MvpView {
}
