/*
 * Holds a title and description pair, built either with the two-argument constructor or left empty
 * and filled later through setters.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

/**
 * @packageName com.cyvozo.teacher.am.homepage.model
 * @desc 排名规则说明
 */
public class RankRuleModel implements Serializable {

    private String ruleTitle;
    private String ruleDesc;

    /**
     * The no-argument constructor leaves both fields null, but the getters still return "" for
     * them.
     */
    public RankRuleModel() {
    }

    public RankRuleModel(String ruleTitle, String ruleDesc) {
        this.ruleTitle = ruleTitle;
        this.ruleDesc = ruleDesc;
    }

    /**
     * Null becomes "", so a model built with null text can be shown or concatenated without a null
     * check; toString prints the raw fields and so still shows null.
     */
    public String getRuleDesc() {
        return ruleDesc == null ? "" : ruleDesc;
    }

    public String getRuleTitle() {
        return ruleTitle == null ? "" : ruleTitle;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public void setRuleTitle(String ruleTitle) {
        this.ruleTitle = ruleTitle;
    }

    @Override
    public String toString() {
        return "RankRuleModel{" +
                "ruleTitle='" + ruleTitle + '\'' +
                ", ruleDesc='" + ruleDesc + '\'' +
                '}';
    }
}
