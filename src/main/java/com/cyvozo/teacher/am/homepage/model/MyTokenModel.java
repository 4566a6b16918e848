/*
 * Carries a points total plus two lists, a rule list and an explanation list, behind plain getters
 * and setters. No field has @SerializedName, so under Gson's default naming each JSON key must
 * match its field name. Lists stay null when their keys are missing.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.cyvozo.teacher.am.model.RainbowExplain;

import java.io.Serializable;
import java.util.List;

public class MyTokenModel implements Serializable{

    private int points;
    private List<IntegralRuleListBean> pointsRuleList;
    private List<RainbowExplain> explainList;

    public List<RainbowExplain> getExplainList() {
        return explainList;
    }

    public int getPoints() {
        return points;
    }

    public List<IntegralRuleListBean> getPointsRuleList() {
        return pointsRuleList;
    }

    public void setExplainList(List<RainbowExplain> explainList) {
        this.explainList = explainList;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPointsRuleList(List<IntegralRuleListBean> pointsRuleList) {
        this.pointsRuleList = pointsRuleList;
    }

}
