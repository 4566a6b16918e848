/*
 * Stores and announces the messages carried by a successful message-sync response. Command id 4 is
 * treated as offline; anything else is handled as roaming. Packets repeating a uuid are skipped,
 * and the rest are converted, grouped by session id and saved without the ignored ones. The batch
 * then goes through raw-packet, revoke and receipt handling. Each session then yields a
 * recent-session entry, and all entries are announced in one notification. Offline batches end
 * with acknowledgement requests built from the raw packets.
 */
package com.netease.nimlib;

import com.netease.nimlib.RequestDispatcher;
import com.netease.nimlib.SdkContext;
import com.netease.nimlib.PacketPriority;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.log.Logger;
import com.netease.nimlib.SyncRequest;
import com.netease.nimlib.observer.DataUtils;
import com.netease.nimlib.protocol.packet.property.PacketReader;
import com.netease.nimlib.recent.IMMessage;
import com.netease.nimlib.recent.MessageBatchHelper;
import com.netease.nimlib.recent.MessageConverter;
import com.netease.nimlib.recent.MessageStore;
import com.netease.nimlib.recent.RecentSessionInfo;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.SyncMessagePacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 接收离线消息同步处理。
 * 包括接收漫游/离线消息
 */
public final class OfflineMessageHandler extends ProtocolHandler {

    /**
     * Splits packets by field 0. Value 0 collects the field-12 uuid into one request with service
     * 7, command 2. Value 1 keeps only the highest uuid per field-1 string and sends those with
     * service 8, command 3. Any other value is ignored. Example: one string seen with uuids 5 then
     * 3 keeps 5, and 3 then 5 also ends with 5. An equal uuid keeps the first entry.
     */
    private static void sendSyncRequests(List<PacketReader> list, int resCount) {
        List<Long> uuids = new ArrayList<>(list.size());
        Map<String, Long> tids = new HashMap<>();
        for (PacketReader reader : list) {
            long uuid = reader.getLong(12);
            int cmd = reader.getInteger(0);
            if (cmd == 0) {
                uuids.add(uuid);
            } else if (cmd == 1) {
                String tid = reader.getString(1);
                Long lastUuid = tids.get(tid);
                if (lastUuid != null && lastUuid >= uuid) {
                    //若之前添加的uuid较新，则新的丢弃掉
                    continue;
                }
                tids.put(tid, uuid);
            }
        }

        if (!uuids.isEmpty()) {
            SyncRequest syncRequest = new SyncRequest();
            syncRequest.setServiceId((byte) 7);
            syncRequest.setCommandId((byte) 2);
            syncRequest.setIds(uuids);
            RequestDispatcher.getInstance().send(syncRequest, PacketPriority.LOW);
        }

        if (!tids.isEmpty()) {
            // The ids follow HashMap iteration order, not packet order.
            List<Long> tlist = new ArrayList<>(tids.values());
            SyncRequest syncRequest = new SyncRequest();
            syncRequest.setServiceId((byte) 8);
            syncRequest.setCommandId((byte) 3);
            syncRequest.setIds(tlist);
            // A count of zero or less leaves the limit unset.
            if (resCount > 0) {
                syncRequest.setLimit(resCount);
            }
            RequestDispatcher.getInstance().send(syncRequest, PacketPriority.LOW);
        }
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        if (!response.isSuccess()) {
            return;
        }
        boolean offline = (response.getCommandId() == 4);
        List<PacketReader> list = ((SyncMessagePacket) response).getMessages();
        //以会话id为key分组
        Map<String, ArrayList<IMMessage>> imMsgMap = new HashMap<>();
        Map<String, String> tagMap = new HashMap<>();
        List<IMMessage> sortedList = new ArrayList<>();
        List<PacketReader> sortedRawList = new ArrayList<>();
        // Filled only from converted messages, so a packet that fails conversion never blocks a
        // later packet with the same uuid.
        Set<String> uuidSet = new HashSet<>(list.size());
        for (PacketReader reader : list) {
            String uuid = reader.getString(11);
            if (uuidSet.contains(uuid)) {
                //去掉重复的
                continue;
            }
            // Every kept raw packet gets field 13 set to 1 before conversion, so both the message
            // and the raw packet passed on later carry it.
            reader.put(13, 1);
            // A packet that converts to null is dropped from every list and map.
            IMMessage imMessage = MessageConverter.fromPacket(reader);
            if (imMessage != null) {
                String groupId = MessageConverter.getSessionId(reader);
                ArrayList<IMMessage> imMsgList = imMsgMap.get(groupId);
                if (imMsgList == null) {
                    imMsgList = new ArrayList<>();
                    imMsgMap.put(groupId, imMsgList);
                }
                imMsgList.add(imMessage);
                // One tag per session; a later packet of the same session overwrites it with its
                // own field 6.
                tagMap.put(groupId, reader.getString(6));
                uuidSet.add(imMessage.getUuid());
                sortedList.add(imMessage);
                sortedRawList.add(reader);
            }
        }

        // A null set and an empty set are treated alike, and the whole list is saved.
        Set<String> ignored = MessageBatchHelper.findIgnoredUuids(sortedList);
        if (ignored != null && !ignored.isEmpty()) {
            List<IMMessage> realMsgList = MessageBatchHelper.exclude(sortedList, ignored);
            //更新到数据表,过滤掉的消息不存储
            MessageStore.save(realMsgList);
        } else {
            //更新到数据表
            MessageStore.save(sortedList);
        }
        // These run only after the save and receive the full batch, ignored messages included.
        MessageBatchHelper.handleRawPackets(sortedRawList);

        MessageBatchHelper.handleRevokes(sortedList);

        MessageBatchHelper.handleReceipts(sortedList);

        List<RecentSessionInfo> recentSessionInfoList = new ArrayList<>();
        for (String groupId : imMsgMap.keySet()) {
            // The ignored set passed here may be null when nothing was ignored.
            MessageBatchHelper.FilterResult msgFilterHelper = MessageBatchHelper.filterIgnored(imMsgMap.get(groupId), ignored);
            if (msgFilterHelper.hasKept()) {
                RecentSessionInfo recentSessionInfo;
                // The cast relies on the kept list being an ArrayList.
                ArrayList<IMMessage> msgList = (ArrayList<IMMessage>) msgFilterHelper.kept;
                // Offline batches, or the skip-roaming option, build the session entry straight
                // from the list without firing receive notifications.
                if (SdkContext.getOptions().skipRoamingNotify || offline) {
                    recentSessionInfo = MessageConverter.buildRecentSession(msgList, tagMap.get(groupId));
                } else {
                    MessageConverter.fillContent(msgList);
                    DataUtils.notifyReceiveMessages(msgList);
                    // The last message in packet order for this session drives the recent-session
                    // update.
                    IMMessage lastMsg = msgList.get(msgList.size() - 1);
                    recentSessionInfo = MessageBatchHelper.updateRecentSession(lastMsg);
                }
                if (recentSessionInfo != null) {
                    recentSessionInfoList.add(recentSessionInfo);
                }
            }

            // Ignored messages are handled per session even when none were kept.
            if (msgFilterHelper.hasIgnored()) {
                MessageBatchHelper.handleIgnored(msgFilterHelper.ignored);
            }
        }
        if (!recentSessionInfoList.isEmpty()) {
            DataUtils.notifyRecentContacts(recentSessionInfoList);
        }

        // The acknowledgement uses the original list, so duplicates and unconvertible packets are
        // included.
        if (offline) {
            //离线消息需向服务器发送确认请求
            sendSyncRequests(list, response.getCount());
        }
        // The count includes ignored messages.
        Logger.INSTANCE.info("received " + (offline ? "offline" : "roaming") + " messages, " + "count=" + sortedList.size());
    }
}
