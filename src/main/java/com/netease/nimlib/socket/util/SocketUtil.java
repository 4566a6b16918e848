/*
 * Socket helpers. One maps a session that is not connected to a shared exception. The other runs a
 * task on an event loop and logs a message instead of throwing when the loop rejects the task.
 */
package com.netease.nimlib.socket.util;

import com.netease.nimlib.log.NimLog.Logger;
import com.netease.nimlib.net.socket.channel.SocketSession;
import com.netease.nimlib.net.socket.loop.EventLoop;

import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.util.concurrent.RejectedExecutionException;

/**
 * ************************************************
 * 网络辅助工具类
 * ************************************************
 */

public final class SocketUtil {

    /**
     * These single instances are created once at class load and handed out, not built per call, so
     * their stack traces point at static initialisation.
     */
    static final ClosedChannelException closedChannelException = new ClosedChannelException();
    static final NotYetConnectedException notConnectedException = new NotYetConnectedException();

    // 未连接时：通道仍打开则为尚未连接，否则为已关闭
    public static Exception getConnectionError(SocketSession session){
        if (!session.getChannel().isConnected()) {
            return session.isOpen() ? notConnectedException : closedChannelException;
        }
        // Null means the channel is connected; callers treat any non-null result as the error.
        return null;
    }

    public static void executeSafely(EventLoop loop, Runnable runnable) {
        try {
            loop.execute(runnable);
        } catch (RejectedExecutionException e) {
            Logger.logger.error("socket", "execute task in terminated event loog");
        }
    }
}
