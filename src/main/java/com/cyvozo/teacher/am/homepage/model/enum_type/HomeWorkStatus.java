/*
 * Converts integer homework status codes to three states and back.
 */
package com.cyvozo.teacher.am.homepage.model.enum_type;

public enum  HomeWorkStatus {

    NO_SUBMISSION,//未批改
    WAITING_CORRECTION,//待批改
    ALREADY_CORRECTION,//已批改

    ;

    public static HomeWorkStatus defaultType = HomeWorkStatus.NO_SUBMISSION;

    /**
     * Codes other than 0, 1, 2 and 4 resolve to whatever defaultType holds at call time.
     */
    public static HomeWorkStatus getType(int value){
        HomeWorkStatus type = HomeWorkStatus.defaultType;
        switch (value){
            case 0:
                type = HomeWorkStatus.NO_SUBMISSION;
                break;
            case 1:

            // Both 1 and 4 reach this case, 1 through fall-through, so getType(4).getValue()
            // returns 1, not 4.
            case 4:
                type = HomeWorkStatus.WAITING_CORRECTION;
                break;
            case 2:
                type = HomeWorkStatus.ALREADY_CORRECTION;
                break;
        }
        return type;
    }

    public int getValue(){
        int value = 0;
        switch (this){
            case WAITING_CORRECTION:
                value = 1;
                break;
            case ALREADY_CORRECTION:
                value = 2;
                break;
        }
        return value;
    }
}
