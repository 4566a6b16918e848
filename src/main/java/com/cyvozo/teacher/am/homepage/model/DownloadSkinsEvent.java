/*
 * Event object that reports whether a skin download succeeded, through a public mutable flag.
 */
package com.cyvozo.teacher.am.homepage.model;

public class DownloadSkinsEvent{

    public boolean isDownloadSuccess;

    public DownloadSkinsEvent(boolean isDownloadSuccess){
        this.isDownloadSuccess=isDownloadSuccess;
    }

}
