// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a share host that is absent here.
package com.umeng.socialize.shareboard;

/** Look of the share board (which this stand-in never shows). */
public class ShareBoardConfig {
    public void setTitleText(String text) {
    }

    public void setCancelButtonText(String text) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setShareboardBackgroundColor(int color) {
    }
}
