/*
 * Gson model that pairs a summed salary string with a list of detail items. Its accessors only
 * read and write the two fields.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SalaryDetailModel implements Serializable {
    @SerializedName("sumSalary")
    private String salaryOfTheMonth;
    /**
     * Gson fills this list only from the key spelled exactly "recordes", so renaming that key
     * would leave data null.
     */
    @SerializedName("recordes")
    private List<SalaryDetailItem> data;

    public String getSalaryOfTheMonth() {
        return salaryOfTheMonth;
    }

    public void setSalaryOfTheMonth(String salaryOfTheMonth) {
        this.salaryOfTheMonth = salaryOfTheMonth;
    }

    public List<SalaryDetailItem> getData() {
        return data;
    }

    public void setData(List<SalaryDetailItem> data) {
        this.data = data;
    }
}
