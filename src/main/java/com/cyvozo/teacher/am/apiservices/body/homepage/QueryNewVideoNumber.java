/*
 * Holds one int, belongType, for a request body. Because it is a primitive it defaults to 0, and
 * Gson always writes it rather than omitting it as null.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import java.io.Serializable;

public class QueryNewVideoNumber implements Serializable{

    private int belongType;

    public QueryNewVideoNumber(int belongType) {
        this.belongType = belongType;
    }

    public int getBelongType() {
        return belongType;
    }

    public void setBelongType(int belongType) {
        this.belongType = belongType;
    }
}
