/*
 * A Serializable read-only view of one team member, exposing identity strings, a MemberType role,
 * state flags, join time and a custom key-value map.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.type.MemberType;

import java.io.Serializable;
import java.util.Map;

public interface TeamMember extends Serializable {
    String getNick();

    Map<String, Object> getCustom();

    String getAlias();

    String getAccount();

    MemberType getType();

    boolean isMute();

    long getJoinTime();

    boolean isInvited();
}
