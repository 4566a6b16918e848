/*
 * Describes one top button on the home page: a drawable resource id, a title and a new-message
 * flag. It is neither Serializable nor annotated for JSON.
 */
package com.cyvozo.teacher.am.homepage.model;

import androidx.annotation.DrawableRes;

/**
 * 首页上方icon的model
 */
public class HomePageTopButtonModel {
    @DrawableRes
    private int buttonIcon;
    private String buttonTitle;
    private boolean hasNewMessage;

    /**
     * hasNewMessage starts false and changes only when setHasNewMessage is called.
     */
    public HomePageTopButtonModel(int buttonIcon, String buttonTitle) {
        this.buttonIcon = buttonIcon;
        this.buttonTitle = buttonTitle;
    }

    public int getButtonIcon() {
        return buttonIcon;
    }

    public void setButtonIcon(int buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

}
