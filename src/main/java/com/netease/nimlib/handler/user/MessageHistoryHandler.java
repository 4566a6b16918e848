/*
 * Handles type-16 responses that carry message lists. On a 200 code it decodes each packet into a
 * chat message, advances the stored last-message time to the newest one seen and saves the batch.
 * Whatever the code, it then passes the full list of saved messages to the two-argument handle.
 * The stored time and the saved messages are kept through static calls on SyncTimestamps and
 * MessageSaver.
 */
package com.netease.nimlib.handler.user;

import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.config.packet.reader.PacketReader;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.message.ChatMessage;
import com.netease.nimlib.message.MessageSaver;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.response.user.MessageListResponse;

import java.util.ArrayList;
import java.util.List;

public final class MessageHistoryHandler extends ProtocolHandler {
    @Override
    public final void handle(BaseResponse2 response) {
        if (response.getType() == 16) {
            MessageListResponse messageListResponse = (MessageListResponse) response;
            ArrayList<ChatMessage> messages = new ArrayList<>();
            if (messageListResponse.getCode() == 200) {
                List<PacketReader> packets = messageListResponse.getPackets();
                // The maximum starts from the stored time, so it can only move forward: with a
                // stored 100 and messages at 90 and 150 the result is 150, and with only 90 it
                // stays 100.
                long lastMessageTime = SyncTimestamps.getLastMessageTime();
                for (PacketReader packetReader : packets) {
                    ChatMessage message = ChatMessage.fromProto(packetReader);
                    messages.add(message);
                    long time = message.getTime();
                    if (time > lastMessageTime) {
                        lastMessageTime = time;
                    }
                }
                SyncTimestamps.setLastMessageTime(lastMessageTime);
                if (messages.size() > 0) {
                    MessageSaver.saveMessages(messages);
                }
            }
            List<ChatMessage> savedMessages = MessageSaver.getSavedMessages();
            // This runs even when the code is not 200, and it passes a copy of whatever is already
            // saved.
            handle(response, new ArrayList(savedMessages));
        }
    }
}
