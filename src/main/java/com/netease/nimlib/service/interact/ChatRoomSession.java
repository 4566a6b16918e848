/*
 * Controls one chat room connection: connect and disconnect it, report whether it is connected and
 * its session id, and hand state changes to a listener.
 */
package com.netease.nimlib.service.interact;

import com.netease.nimlib.ipc.connection.ConnectionListener;

public interface ChatRoomSession extends InteractService {

    // 建立连接
    void connect();

    // 断开连接
    void disconnect();

    // 设置会话连接监听
    void setListener(ConnectionListener listener);

    // 是否已连接
    boolean isConnected();

    // 返回sessionId
    String getSessionId();
}
