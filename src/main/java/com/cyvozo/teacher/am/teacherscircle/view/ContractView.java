/*
 * Mosby MvpView that receives the Integer code returned by a contract save.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ContractView extends MvpView {
    void showContractSaved(Integer code);
}
