/*
 * A Serializable pair of a TeamInfo and a list of account names. The constructor sets both, and
 * each can later be replaced through its own setter.
 */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamAuthorityInfo implements Serializable {
    /**
     * The list is stored by reference, so later changes to the caller's list show up here too.
     */
    private ArrayList<String> accounts;

    private TeamInfo type;

    public TeamAuthorityInfo(TeamInfo type, ArrayList<String> accounts) {
        this.type = type;
        this.accounts = accounts;
    }

    public ArrayList<String> getAccounts() {
        return accounts;
    }

    public void setType(TeamInfo type) {
        this.type = type;
    }

    public void setAccounts(ArrayList<String> accounts) {
        this.accounts = accounts;
    }

    public TeamInfo getType() {
        return type;
    }
}
