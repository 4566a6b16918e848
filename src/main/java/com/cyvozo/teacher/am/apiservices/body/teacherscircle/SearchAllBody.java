/*
 * Holds one search keyword for a search request, and Gson sends it under "searchWord" rather than
 * under the field name.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchAllBody implements Serializable{
    @SerializedName("searchWord")
    private String searchKeyWord;
    /**
     * Stores the keyword exactly as given, without trimming it or checking it for null or empty
     * text.
     */
    public SearchAllBody(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }
}
