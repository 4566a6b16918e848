/*
 * Wraps the textbook-edition list that Gson reads from the JSON key resultList.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TextBookEditionModel implements Serializable {

    /**
     * The annotation maps resultList onto a field with a different name; changing the key string
     * or dropping the annotation leaves the list null after parsing.
     */
    @SerializedName("resultList")
    private List<TextBookEditionInfo> textBookEditionInfos;

    public List<TextBookEditionInfo> getTextBookEditionInfos() {
        return textBookEditionInfos;
    }

    public void setTextBookEditionInfos(List<TextBookEditionInfo> textBookEditionInfos) {
        this.textBookEditionInfos = textBookEditionInfos;
    }

    @Override
    public String toString() {
        return "TextBookEditionModel{" +
                "textBookEditionInfos=" + textBookEditionInfos +
                '}';
    }
}
