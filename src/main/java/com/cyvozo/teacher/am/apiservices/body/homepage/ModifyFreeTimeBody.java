/*
 * Builds a request body that pairs a list of FreeTimeIndexBody entries with an Integer type. Fill
 * it either through the two-argument constructor or through the no-argument constructor followed
 * by both setters.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**    <pre>
 *
 * dscription:修改空闲活跃时间接口的body参数
 *
 *</pre>
 */
public class ModifyFreeTimeBody implements Serializable {
    /**
     * The SerializedName value here is freetimeList, not the field name. Likewise, type below is tagged
     * templated.
     */
    @SerializedName("freetimeList")
    private List<FreeTimeIndexBody> timeIndexs;
    @SerializedName("templated")
    private Integer type;

    /**
     * Leaves both fields null; under Gson's default settings null fields are omitted, so a body
     * with no setter calls serializes as {}.
     */
    public ModifyFreeTimeBody() {

    }

    public List<FreeTimeIndexBody> getTimeIndexs() {
        return timeIndexs;
    }

    public Integer getType() {
        return type;
    }

    public void setTimeIndexs(List<FreeTimeIndexBody> timeIndexs) {
        this.timeIndexs = timeIndexs;
    }
    public void setType(Integer type) {
        this.type = type;
    }

    public ModifyFreeTimeBody(Integer type, List<FreeTimeIndexBody> timeIndexs) {
        this.type = type;
        this.timeIndexs = timeIndexs;
    }
}
