/*
 * Handles a robot sync push without checking success. Each packet becomes a chat message, all are
 * saved, and the largest timetag is stored. Observers under the robot-changed key then get a
 * result set that splits named entries, passed as robot info, from unnamed ones, passed by account
 * only.
 */
package com.netease.nimlib;

import android.text.TextUtils;

import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.observer.TransactionExecutor;
import com.netease.nimlib.protocol.packet.property.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.RobotSyncPacket;
import com.netease.nimlib.robotdata.ChatMessage;
import com.netease.nimlib.robotdata.MessageSaver;
import com.netease.nimlib.robot.RobotObserver;
import com.netease.nimlib.robot.model.RobotInfo;
import com.netease.nimlib.robot.model.RobotResultSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 机器人变更通知
 */
public final class RobotChangedHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        List<PacketReader> list = ((RobotSyncPacket) response).getRobots();
        List<ChatMessage> msgList = new ArrayList<>(list.size());
        List<RobotInfo> robotInfoList = new ArrayList<>(list.size());
        List<String> robotAccounts = new ArrayList<>(list.size());
        // Starts at 0, so an empty push stores 0. Example: timetags 10, 30 and 20 leave 30.
        long timetag = 0L;
        for (PacketReader reader : list) {
            ChatMessage msg = ChatMessage.fromCursor(reader);
            if (msg.getTimetag() > timetag) {
                timetag = msg.getTimetag();
            }
            msgList.add(msg);
            // A named entry is added as robot info itself; an empty name records only the account.
            if (!TextUtils.isEmpty(msg.getName())) {
                robotInfoList.add(msg);
            } else {
                robotAccounts.add(msg.getAccount());
            }
        }

        if (msgList.size() > 0) {
            MessageSaver.save(msgList);
        }
        // Stored even when the list is empty.
        SyncTimestamps.saveRobotTimetag(timetag);

        RobotResultSet resultSet = new RobotResultSet(robotInfoList, robotAccounts);
        TransactionExecutor.notifyObservers(RobotObserver.class.getSimpleName() + "/" + "observeRobotChangedNotify", resultSet);
    }
}
