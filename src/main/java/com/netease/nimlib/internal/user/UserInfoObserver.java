/*
 * Declares an observer contract that delivers changed user details as a list through a callback,
 * together with a boolean flag.
 */
package com.netease.nimlib.internal.user;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.internal.user.info.UserDetail;
import com.netease.nimlib.observer.ObserverAnnotation;
import com.netease.nimlib.internal.Callback;

import java.util.List;

@ObserverAnnotation
@NIMService(
        "用户资料服务观察者"
)
public interface UserInfoObserver {
    /**
     * 用户信息变更通知
     */
    void onUserInfoChanged(Callback<List<UserDetail>> callback, boolean self);
}
