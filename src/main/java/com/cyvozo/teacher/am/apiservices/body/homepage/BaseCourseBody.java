/*
 * Serializable base body whose mobile field is copied from the stored user info each time an
 * instance is constructed.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.cyvozo.teacher.am.util.AppSettings;

import java.io.Serializable;

public class BaseCourseBody implements Serializable {
    public String mobile = AppSettings.getUserInfo().getMobile();

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
