/*
 * Declares four observer hooks, each taking a Callback typed to the changed data (TeamMember
 * lists, TeamInfo lists or a single TeamInfo) plus a boolean flag passed with it. The two member
 * hooks share one signature.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.observer.ObserverAnnotation;
import com.netease.nimlib.api.Callback;
import com.netease.nimlib.sdk.team.model.TeamInfo;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

@ObserverAnnotation
@NIMService("群服务观察者")
public interface TeamServiceObserver {
    void onMemberListChanged(Callback<List<TeamMember>> callback, boolean isMemberOfCurTeamOrNot);

    void onTeamsChanged(Callback<List<TeamInfo>> callback, boolean isRegister);

    void onTeamChanged(Callback<TeamInfo> callback, boolean isReleted);

    void onMemberInfoChanged(Callback<List<TeamMember>> callback, boolean isMemberOfCurTeamOrNot);
}
