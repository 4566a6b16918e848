/*
 * Two data-availability states with integer codes 0 and -1, read back through getCode.
 */
package com.zenvevio.lib.zml.status;

public enum JsonStatus {

    //数据可用
    STATUS_JSON_VALUE(0),

    //数据不可用
    STATUS_JSON_NOT_VALUE(-1);

    private int code;

    JsonStatus(int code) {
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }

}
