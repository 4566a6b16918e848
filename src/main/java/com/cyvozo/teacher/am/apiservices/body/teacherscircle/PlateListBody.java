package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

import e.b.a.z.c_2;

import java.io.Serializable;

/**
 * needCountInfo is boxed and may be null. It is set only through the constructor and has no
 * getter.
 */
public class PlateListBody implements Serializable{
    @c_2("needCountInfo")
    private Integer needCountInfo;

    public PlateListBody(Integer needCountInfo) {
        this.needCountInfo = needCountInfo;
    }

    @Override
    public String toString() {
        return "PlateListBody{" +
                "needCountInfo=" + needCountInfo +
                '}';
    }
}
