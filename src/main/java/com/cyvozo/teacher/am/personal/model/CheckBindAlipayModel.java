/*
 * Holds one value from a JSON response, read through Gson, with a getter, a setter and a toString.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckBindAlipayModel implements Serializable {
    /**
     * The JSON key is bindAccount, not the field name. Because it is a boxed Integer, it stays
     * null when the key is absent.
     */
    @SerializedName("bindAccount")
    private Integer bindAccountType;

    public Integer getBindAccountType() {
        return bindAccountType;
    }

    public void setBindAccountType(Integer bindAccountType) {
        this.bindAccountType = bindAccountType;
    }

    @Override
    public String toString() {
        return "CheckBindAlipayModel{" +
                "bindAccountType=" + bindAccountType +
                '}';
    }
}
