/*
 * Holds two int flags, one for topic-delete permission and one official marker. No constructor is
 * declared, so both start at 0 until their setters run.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

import java.io.Serializable;

public class DeleteAuthModel implements Serializable{
    private int hasDelTopicAuth;
    private int official;


    public int getHasDelTopicAuth() {
        return hasDelTopicAuth;
    }

    public int getOfficial() {
        return official;
    }

    public void setHasDelTopicAuth(int hasDelTopicAuth) {
        this.hasDelTopicAuth = hasDelTopicAuth;
    }

    public void setOfficial(int official) {
        this.official = official;
    }
}
