/*
 * Maps lowercase file-extension strings to constants and back, with DEFAULT for anything
 * unrecognised.
 */
package com.cyvozo.teacher.am.homepage.model.enum_type;

public enum DataBaseFileType {
    AVI,
    MP4,
    MP3,
    PDF,
    DOC,
    PPT,
    TXT,
    DEFAULT;

    public static DataBaseFileType defaultType = DataBaseFileType.DEFAULT;

    /**
     * Matching is exact and case-sensitive through contentEquals, so "MP4" or " mp4" both give
     * DEFAULT. Null and empty input return DEFAULT early, and defaultType is never read here.
     */
    public static DataBaseFileType getType(String value){
        DataBaseFileType type = DataBaseFileType.DEFAULT;
        if (value == null || value.length() == 0){
            return type;
        }
        if (value.contentEquals("avi")){
            type = DataBaseFileType.AVI;
        }else if (value.contentEquals("mp4")){
            type = DataBaseFileType.MP4;
        }else if (value.contentEquals("mp3")){
            type = DataBaseFileType.MP3;
        }else if(value.contentEquals("pdf")){
            type = DataBaseFileType.PDF;
        }else if(value.contentEquals("doc")){
            type = DataBaseFileType.DOC;
        }else if(value.contentEquals("ppt")){
            type = DataBaseFileType.PPT;
        }else if(value.contentEquals("txt")){
            type = DataBaseFileType.TXT;
        }
        return type;
    }

    /**
     * Inverse of getType: DEFAULT falls through the switch and yields "default", which getType
     * maps back to DEFAULT, so every constant round-trips.
     */
    public String getValue(){
        String value = "default";
        switch (this){
            case AVI:
                value = "avi";
                break;
            case MP4:
                value = "mp4";
                break;
            case MP3:
                value = "mp3";
                break;
            case PDF:
                value = "pdf";
                break;
            case DOC:
                value = "doc";
                break;
            case PPT:
                value = "ppt";
                break;
            case TXT:
                value = "txt";
                break;
        }
        return value;
    }

    /**
     * Returns the constant name, e.g. "MP4", not the lowercase form from getValue.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
