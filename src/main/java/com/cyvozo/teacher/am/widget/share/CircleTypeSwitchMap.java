/*
 * Holds lookup tables, each indexed by an enum constant's ordinal, that give ZM_CIRCLE and
 * CHILDREN_VIDEO the value 1 and leave every other constant at 0.
 */
package com.cyvozo.teacher.am.widget.share;

public final class CircleTypeSwitchMap {
    public static final int[] $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform = new int[SharePlatform.values().length];
    public static final int[] $SwitchMap$com$cyvozo$teacher$am$widget$share$model$ShareContentType;

    static {
        $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform[SharePlatform.ZM_CIRCLE.ordinal()] = 1;
        // Sized from ShareContentType.values(), so every constant has a slot and any constant not
        // set here reads as 0.
        $SwitchMap$com$cyvozo$teacher$am$widget$share$model$ShareContentType = new int[ShareContentType.values().length];
        $SwitchMap$com$cyvozo$teacher$am$widget$share$model$ShareContentType[ShareContentType.CHILDREN_VIDEO.ordinal()] = 1;
    }
}
