/*
 * Serializable holder of one global flag, hiddenBbs, which is false until setHiddenBbs is called.
 */
package com.cyvozo.teacher.am.model;

import java.io.Serializable;

/**
 * 描述:   	公共用户数据：包括全局配置
 */
public class CommonUserDataModel implements Serializable{

    public boolean isHiddenBbs() {
        return hiddenBbs;
    }

    public void setHiddenBbs(boolean hiddenBbs) {
        this.hiddenBbs = hiddenBbs;
    }

    private boolean hiddenBbs;
}
