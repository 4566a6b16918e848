/*
 * Serializable request body that carries a list of BuriedPointInfo records. Its toString embeds
 * the list's own string form.
 */
package com.cyvozo.teacher.am.apiservices.body;

import com.cyvozo.teacher.app.dao.BuriedPointInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuriedPointBody implements Serializable {
    private List<BuriedPointInfo> buriedPointInfos;

    public BuriedPointBody(List<BuriedPointInfo> buriedPointInfos) {
        // The caller's list is kept by reference, not copied.
        this.buriedPointInfos = buriedPointInfos;
    }

    public List<BuriedPointInfo> getBuriedPointInfos() {
        return buriedPointInfos;
    }

    /**
     * The setter accepts only an ArrayList, while the constructor takes any List.
     */
    public void setBuriedPointInfos(ArrayList<BuriedPointInfo> buriedPointInfos) {
        this.buriedPointInfos = buriedPointInfos;
    }

    @Override
    public String toString() {
        return "BuriedPointBody{" +
                "buriedPointInfos=" + buriedPointInfos +
                '}';
    }
}
