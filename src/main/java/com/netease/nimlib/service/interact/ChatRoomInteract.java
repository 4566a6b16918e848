/*
 * Lets other modules read a room's connection token and send requests through the chat room side.
 */
package com.netease.nimlib.service.interact;

import com.netease.nimlib.Request;

public interface ChatRoomInteract extends InteractService {

    // 返回房间连接token
    String getRoomToken(String sessionId);

    // 发送网络请求
    void sendRequest(Request request);
}
