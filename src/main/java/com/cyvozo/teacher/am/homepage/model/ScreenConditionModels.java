/*
 * Wraps a list of ScreenConditionModel entries that Gson reads from the JSON key condList. The
 * getter returns the stored list itself, or null when the key is absent, so edits to it change
 * this model.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScreenConditionModels implements Serializable {
    @SerializedName("condList")
    private List<ScreenConditionModel> screenConditionModels;

    public List<ScreenConditionModel> getScreenConditionModels() {
        return screenConditionModels;
    }

    public void setScreenConditionModels(List<ScreenConditionModel> screenConditionModels) {
        this.screenConditionModels = screenConditionModels;
    }

    @Override
    public String toString() {
        return "ScreenConditionModels{" +
                "screenConditionModels=" + screenConditionModels +
                '}';
    }
}
