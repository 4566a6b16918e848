/*
 * Maps numeric file-kind codes to DIRECTORY or FILE, with FILE as the fallback.
 */
package com.cyvozo.teacher.am.homepage.model.enum_type;

public enum FileType {
    DIRECTORY,
    FILE;

    public static FileType defaultType = FILE;

    /**
     * Code 1000300 gives DIRECTORY. Code 0 returns defaultType early, and any other code matches
     * neither value and also returns defaultType. defaultType is public and not final, so
     * reassigning it changes both fallbacks.
     */
    public static FileType getType(int index) {
        FileType[] types = FileType.values();

        if (0 == index) {
            return defaultType;
        }

        for (FileType type : types) {
            if (type.getValue() == index) {
                return type;
            }
        }
        return defaultType;
    }

    public int getValue() {
        int value = 0;
        switch (this) {
            case DIRECTORY:
                value = 1000300;
                break;
            default:
                break;
        }
        return value;
    }
}
