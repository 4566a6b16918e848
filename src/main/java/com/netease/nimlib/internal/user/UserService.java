/*
 * Declares user profile operations: reads of a single user, several users and friends return
 * results directly, while fetching, updating fields keyed by UserInfoField and setting an integer
 * online state return Promises.
 */
package com.netease.nimlib.internal.user;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.internal.user.info.UserDetail;
import com.netease.nimlib.internal.user.model.UserInfoField;
import com.netease.nimlib.internal.Promise;

import java.util.List;
import java.util.Map;

@NIMService(
        "用户资料服务"
)
public interface UserService {
    UserDetail getUserInfo(String accid);

    List<UserDetail> getUsersInfo(List<String> accids);

    Promise<List<UserDetail>> fetchUsersInfo(List<String> accids);

    Promise<Void> updateUserInfo(Map<UserInfoField, Object> newInfo);

    Promise<Void> setOnlineState(int state);

    List<UserDetail> getFriends();
}
