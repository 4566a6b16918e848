/*
 * Implements the message service API on top of a local database (tables msghistory and lstmsg) and
 * a request dispatcher that sends protocol tasks to the server. Most methods typed to return a
 * Promise or Request return null and hand their result to the caller by dispatching the
 * transaction from TransactionHolder.getCurrent(), so they must run where a current transaction
 * exists. Local reads go through MessageStore and then updateTransferStatus before being
 * dispatched. Session changes write lstmsg, adjust SessionCache and notify listeners through
 * DataUtils, and SQL text is built by concatenating values escaped with SqlEscaper.
 */
package com.netease.nimlib;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.builder.CodeMessageFactory;
import com.netease.nimlib.h.DatabaseManager;
import com.netease.nimlib.database.util.SqlEscaper;
import com.netease.nimlib.messagetask.HistoryQueryTask;
import com.netease.nimlib.messagetask.MessageDeleteTask;
import com.netease.nimlib.messagetask.RevokeMessageTask;
import com.netease.nimlib.messagetask.SendMessageTask;
import com.netease.nimlib.messagetask.SessionDeleteTask;
import com.netease.nimlib.misctask.AudioMessageTask;
import com.netease.nimlib.net.packet.property.PacketReader;
import com.netease.nimlib.notify.NotificationCenter;
import com.netease.nimlib.notification.NotificationType;
import com.netease.nimlib.observer.BaseCallback;
import com.netease.nimlib.observer.DataUtils;
import com.netease.nimlib.observer.Transaction;
import com.netease.nimlib.observer.TransactionHolder;
import com.netease.nimlib.recent.AttachmentFactory;
import com.netease.nimlib.recent.IMMessage;
import com.netease.nimlib.recent.MessageBatchHelper;
import com.netease.nimlib.recent.MessageChecker;
import com.netease.nimlib.recent.MessageConverter;
import com.netease.nimlib.recent.MessageSender;
import com.netease.nimlib.recent.MessageStore;
import com.netease.nimlib.recent.RecentSessionInfo;
import com.netease.nimlib.recent.SessionCache;
import com.netease.nimlib.PacketPriority;
import com.netease.nimlib.request.RequestTask;
import com.netease.nimlib.response.Response;
import com.netease.nimlib.sdk.Promise;
import com.netease.nimlib.sdk.Request;
import com.netease.nimlib.sdk.msg.MessageService;
import com.netease.nimlib.sdk.msg.attachment.AttachmentParser;
import com.netease.nimlib.sdk.msg.constant.ConnectionType;
import com.netease.nimlib.sdk.msg.constant.MessageStatus;
import com.netease.nimlib.sdk.msg.constant.MsgDirection;
import com.netease.nimlib.sdk.msg.constant.MsgType;
import com.netease.nimlib.sdk.msg.constant.SendOption;
import com.netease.nimlib.message.model.ChatMessage;
import com.netease.nimlib.message.model.CodeMessage;
import com.netease.nimlib.message.model.Message2;
import com.netease.nimlib.message.model.NamedSize;
import com.netease.nimlib.message.model.QueryDirection;
import com.netease.nimlib.message.model.RecentSession;
import com.netease.nimlib.sdk.search.model.SearchRecord;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.MessageFilter;
import com.netease.nimlib.util.ListenerProxy;
import com.netease.nimlib.search.SearchHelper;
import com.netease.nimlib.search.convert.TypeConverter;
import com.netease.nimlib.team.TeamMemberCache;
import com.netease.nimlib.transfer.file.download.ExportHandle;
import com.netease.nimlib.transfer.file.download.ExportManager;
import com.netease.nimlib.transfer.file.upload.AudioConvertCallback;
import com.netease.nimlib.transfer.file.upload.AudioConverter;
import com.netease.nimlib.util.AudioUtils;

import media.audio.format.probe.AudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stateless apart from what the static helpers and singletons it calls hold; every per-call result
 * flows through the current transaction rather than through return values.
 */
public class MessageServiceImpl extends TransactionHolder implements MessageService {

    @Override
    public CodeMessage createCodeMessage(String code, String text) {
        return CodeMessageFactory.create(code, text);
    }

    @Override
    public void saveFilter(MessageFilter filter) {
        MessageBatchHelper.saveFilter(filter);
    }

    @Override
    public void sendCustomNotification(AttachmentParser parser) {
        // Registers the given parser in the attachment registry under the custom message type
        // value, so attachments of that type are parsed with it.
        AttachmentFactory.getInstance().getRegistry().register(MsgType.custom.getValue(), parser);
    }

    @Override
    public void updateLocalExt(Message2 message) {
        // Rewrites only the localext column of the msghistory row matched by messageid;
        // escapeValue turns a null value into a Java null, which string concatenation writes as
        // the text null.
        String sql = "UPDATE msghistory set localext='" + escapeValue(((IMMessage) message).getLocalExt()) + "' where messageid='" + escapeValue(((IMMessage) message).getMessageId()) + "'";
        DatabaseManager.getInstance().getHelper().execute(sql);
    }

    @Override
    public void markSessionRead(String sessionId, ConnectionType sessionType) {
        // An empty or null session id makes the whole method a no-op, including the MESSAGE
        // notification below.
        if (!TextUtils.isEmpty(sessionId)) {
            long lastTime = -1L;
            // The last-message time is read before the unread state is cleared and written back
            // afterwards; when data sync is off, -1 is stored instead.
            if (SdkContext.getConfig().dataSyncEnabled) {
                lastTime = SessionCache.getLastMessageTime(sessionId, sessionType);
            }

            RecentSessionInfo recent = MessageStore.getRecentSession(sessionId, sessionType);
            // The recent session is saved and listeners notified only when it actually had unread
            // messages, so a second call for the same session triggers no recent-session
            // notification.
            if (recent != null && recent.getUnreadCount() > 0) {
                MessageStore.clearUnread(sessionId, sessionType.getValue());
                recent.setUnreadCount(0);
                MessageBatchHelper.saveRecentSession(recent);
                DataUtils.notifyRecentSession(recent);
            }

            SessionCache.updateLastMessageTime(sessionId, sessionType, lastTime);
            NotificationCenter.publish(NotificationType.MESSAGE);
        }

    }

    @Override
    public void resetUnread() {
        // Same clearing as markSessionRead, but applied to every pending recent session without
        // checking its unread count, and with one batched notification at the end.
        List<RecentSession> pending = MessageStore.getPendingRecentSessions();
        if (pending != null && !pending.isEmpty()) {
            // All sessions are cast first, so a session that is not a RecentSessionInfo throws
            // before any session has been modified.
            List<RecentSessionInfo> infos = new ArrayList<>();
            for (RecentSession session : pending) {
                infos.add((RecentSessionInfo) session);
            }

            for (RecentSessionInfo info : infos) {
                long lastTime = -1L;
                String sessionId = info.getSessionId();
                ConnectionType sessionType = info.getSessionType();
                if (SdkContext.getConfig().dataSyncEnabled) {
                    lastTime = SessionCache.getLastMessageTime(sessionId, sessionType);
                }

                MessageStore.clearUnread(sessionId, sessionType.getValue());
                info.setUnreadCount(0);
                MessageBatchHelper.saveRecentSession(info);
                SessionCache.updateLastMessageTime(sessionId, sessionType, lastTime);
            }

            DataUtils.notifyRecentSessions(infos);
        }
    }

    @Override
    public int getUnreadCount() {
        // Sums unreadnum over every row of lstmsg; a null cursor or one with no row leaves the
        // count at 0.
        Cursor cursor = DatabaseManager.getInstance().getHelper().query("SELECT sum(unreadnum) FROM lstmsg");
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return count;
    }

    @Override
    public List<RecentSession> getRecentSessions() {
        // Each loaded session is written back through MessageBatchHelper before the list is
        // returned.
        List<RecentSession> sessions = MessageStore.getAllRecentSessions();
        saveRecentSessions(sessions);
        return sessions;
    }

    @Override
    public List<Message2> getMessagesByIds(List<String> uuids) {
        List<Message2> messages = MessageStore.loadByIds(uuids);
        // Adjusts statuses in place on the loaded objects before returning them.
        updateTransferStatus(messages);
        return messages;
    }

    @Override
    public List<SearchRecord> searchMessagesLocal(String keyword, ConnectionType sessionType, String sessionId) {
        // An empty or null keyword yields null rather than an empty list; otherwise hits are
        // converted with the keyword kept for the records.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        } else {
            return TypeConverter.convert(SearchHelper.search(sessionType, sessionId, keyword), keyword);
        }
    }

    @Override
    public List<SearchRecord> searchKeyword(String keyword, int limit) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        } else {
            return TypeConverter.convert(SearchHelper.search(keyword, limit), keyword);
        }
    }

    @Override
    public Promise<List<SearchRecord>> searchMessages(String keyword, ConnectionType sessionType, String sessionId) {
        // Runs the search synchronously on the calling thread and completes the current
        // transaction with the records, which may be null for an empty keyword.
        Transaction transaction = TransactionHolder.getCurrent();
        List<SearchRecord> records = this.searchMessagesLocal(keyword, sessionType, sessionId);
        transaction.setSuccess(records).dispatch();
        return null;
    }

    @Override
    public Promise<List<SearchRecord>> searchKeywordAsync(String keyword, int limit) {
        Transaction transaction = TransactionHolder.getCurrent();
        List<SearchRecord> records = this.searchKeyword(keyword, limit);
        transaction.setSuccess(records).dispatch();
        return null;
    }

    @Override
    public void clearAllMessages(boolean clearRecent) {
        // With clearRecent, every recent session is collected and queued for server-side deletion
        // in one low-priority task before the local tables are emptied; an empty list queues
        // nothing.
        if (clearRecent) {
            List<RecentSession> sessions = MessageStore.getAllRecentSessions();
            if (sessions.size() != 0) {
                SessionDeleteTask task = new SessionDeleteTask();
                for (RecentSession session : sessions) {
                    task.addSession(session.getSessionId(), session.getSessionType());
                }

                RequestDispatcher.getInstance().submit(task, PacketPriority.LOW);
            }
        }

        // Local history is always wiped, whatever clearRecent is; lstmsg is wiped and a null
        // recent-session notification sent only when clearRecent is true.
        DatabaseManager.getInstance().getHelper().execute("DELETE FROM msghistory");
        ListenerProxy.Holder.INSTANCE.flush();
        if (clearRecent) {
            DatabaseManager.getInstance().getHelper().execute("DELETE FROM lstmsg");
        }

        if (clearRecent) {
            DataUtils.notifyRecentSession((RecentSession) null);
        }

    }

    @Override
    public Promise<Void> deleteMessage(String sessionId, Message2 message) {
        Transaction transaction = TransactionHolder.getCurrent();
        // Only incoming P2P messages are accepted; any other message, or null, completes the
        // transaction with an IllegalArgumentException.
        if (message != null && message.getSessionType() == ConnectionType.P2P && message.getDirection() == MsgDirection.In) {
            long time = message.getTime();
            String uuid = message.getUuid();
            // The server is asked only when the message time is positive and MessageChecker
            // accepts the (sessionId, time) pair; for example a time of 0 skips the request and
            // reports success at once.
            if (time > 0L && MessageChecker.Holder.INSTANCE.check(new NamedSize(sessionId, time))) {
                ProtocolTask task = new MessageDeleteTask(sessionId, uuid, time);
                // The task carries the transaction, so the server response, not this method,
                // completes it.
                task.setTransaction(transaction);
                RequestDispatcher.getInstance().submit(task, PacketPriority.LOW);
            } else {
                transaction.setSuccess(null).dispatch();
            }

            return null;
        }
        transaction.setError(new IllegalArgumentException("input message is illegal")).dispatch();
        return null;
    }

    @Override
    public void deleteRecentSession(RecentSession session) {
        // Removes the session locally and queues its server-side deletion.
        deleteSession(session.getSessionId(), session.getSessionType());
    }

    @Override
    public void clearUnread(String sessionId, ConnectionType sessionType) {
        // The literal id all clears the cache under that key and publishes every notification type
        // instead of touching a single session.
        if ("all".equals(sessionId)) {
            NimCore.clearCache(sessionId);
            NotificationType[] types = NotificationType.ALL_TYPES;
            if (types != null) {
                for (NotificationType type : types) {
                    NotificationCenter.publish(type);
                }
            }
        } else {
            // A null id becomes an empty string so a cache key can be built; markSessionRead then
            // returns at once for the empty id, so only the cache entry is cleared.
            if (sessionId == null) {
                sessionId = "";
            }

            NimCore.clearCache(MessageBatchHelper.buildSessionKey(sessionId, sessionType.getValue()));
            this.markSessionRead(sessionId, sessionType);
        }

    }

    @Override
    public Promise<Void> deleteSessionAsync(String sessionId, ConnectionType sessionType) {
        // Team session ids must be all digits: 123 passes, t123 throws. An empty id skips the
        // check.
        if (!TextUtils.isEmpty(sessionId) && sessionType == ConnectionType.Team && !sessionId.matches("[0-9]+")) {
            throw new IllegalArgumentException("Invalid param");
        } else {
            SessionDeleteTask task = new SessionDeleteTask();
            // Attaching the transaction lets the server response complete the caller's promise;
            // local lstmsg rows are not removed here.
            task.setTransaction(TransactionHolder.getCurrent());
            task.addSession(sessionId, sessionType);
            RequestDispatcher.getInstance().submit(task, PacketPriority.LOW);
            return null;
        }
    }

    @Override
    public void removeSession(String sessionId, ConnectionType sessionType) {
        if (!TextUtils.isEmpty(sessionId) && sessionType == ConnectionType.Team && !sessionId.matches("[0-9]+")) {
            throw new IllegalArgumentException("Invalid param");
        } else {
            // Deletes locally and on the server, then notifies listeners with a stub
            // RecentSessionInfo holding only the id and the session type.
            deleteSession(sessionId, sessionType);
            RecentSessionInfo info = new RecentSessionInfo();
            info.setSessionId(sessionId);
            info.setState(sessionType);
            DataUtils.notifyRecentSession((RecentSession) info);
        }
    }

    @Override
    public Promise<List<Message2>> queryLatest(Message2 anchor, int limit, boolean persist) {
        // A toTime of 0 with QUERY_OLD asks the server for everything older than the anchor, with
        // no type filter.
        return queryHistory(anchor, 0L, limit, QueryDirection.QUERY_OLD, persist, null);
    }

    @Override
    public Promise<List<Message2>> queryHistoryPage(Message2 anchor, long toTime, QueryDirection direction, int limit) {
        return replyWithMessages(MessageStore.loadHistory(null, (IMMessage) anchor, toTime, direction, limit));
    }

    @Override
    public Promise<List<Message2>> queryHistoryReversed(Message2 anchor, QueryDirection direction, int limit, boolean ascending) {
        ArrayList<Message2> messages = MessageStore.loadHistory(null, (IMMessage) anchor, 0L, direction, limit);
        // The comparison parses as (direction == QUERY_NEW) == ascending: the loaded order is kept
        // when QUERY_NEW meets ascending or another direction meets descending, and reversed in
        // the other two cases.
        if (direction == QueryDirection.QUERY_NEW == ascending) {
            return replyWithMessages(messages);
        } else {
            Collections.reverse(messages);
            return replyWithMessages(messages);
        }
    }

    @Override
    public Promise<List<Message2>> queryHistoryByTypes(List<MsgType> types, Message2 anchor, long toTime, QueryDirection direction, int limit, boolean ascending) {
        ArrayList<Message2> messages = MessageStore.loadHistory(types, (IMMessage) anchor, toTime, direction, limit);
        // Same order rule as queryHistoryReversed, with the result filtered to the given message
        // types.
        if (direction == QueryDirection.QUERY_NEW == ascending) {
            return replyWithMessages(messages);
        } else {
            Collections.reverse(messages);
            return replyWithMessages(messages);
        }
    }

    @Override
    public Promise<List<Message2>> queryHistory(Message2 anchor, long toTime, int limit, QueryDirection direction, boolean persist) {
        return queryHistory(anchor, toTime, limit, direction, persist, null);
    }

    @Override
    public Promise<List<Message2>> queryHistory(Message2 anchor, long toTime, int limit, QueryDirection direction, MsgType[] types) {
        // This overload never persists the fetched messages; the type filter is checked inside the
        // shared implementation.
        return queryHistory(anchor, toTime, limit, direction, false, types);
    }

    /**
     * A null anchor or one that is not an IMMessage submits nothing and dispatches no result from
     * here.
     */
    private static Promise<List<Message2>> queryHistory(Message2 anchor, long toTime, int limit, QueryDirection direction, boolean persist, MsgType[] types) {
        if (anchor != null && anchor instanceof IMMessage) {
            IMMessage imMessage = (IMMessage) anchor;
            if (imMessage.getSessionType() == ConnectionType.Team) {
                try {
                    // Team ids must parse as a long: 123 passes, abc throws
                    // IllegalArgumentException before any request is made.
                    Long.valueOf(imMessage.getSessionId());
                } catch (Exception e) {
                    throw new IllegalArgumentException("sessionID cast to long exception, team sessionID must be Long value String");
                }
            }

            if (types != null) {
                for (int i = 0; i < types.length; i++) {
                    // Any undef entry in the type filter rejects the whole query.
                    if (types[i] == MsgType.undef) {
                        throw new IllegalArgumentException("typeEnum params of this method have illegal value");
                    }
                }
            }

            // 判断是向前拉还是向后拉
            boolean isForward = direction != QueryDirection.QUERY_OLD;
            long endTime;
            long startTime;
            // The window always runs from start to end: with QUERY_OLD, anchor time 5000 and
            // toTime 0 give 0 to 5000; with any other direction it is 5000 to toTime.
            if (isForward) {
                startTime = anchor.getTime();
                endTime = toTime;
            } else {
                startTime = toTime;
                endTime = anchor.getTime();
            }

            // The server id of the anchor is sent along with the window, limit and flags; the task
            // goes out at default priority carrying the transaction.
            ProtocolTask task = new HistoryQueryTask(imMessage.getSessionId(), imMessage.getSessionType(), startTime, endTime, imMessage.getServerId(), limit, isForward, persist, types);
            task.setTransaction(TransactionHolder.getCurrent());
            RequestDispatcher.getInstance().submit(task);
        }

        return null;
    }

    /**
     * Each session must be a RecentSessionInfo or the cast throws partway through the list.
     */
    private static void saveRecentSessions(List<RecentSession> sessions) {
        for (RecentSession session : sessions) {
            MessageBatchHelper.saveRecentSession((RecentSessionInfo) session);
        }

    }

    @Override
    public Promise<List<Message2>> queryByType(MsgType type, Message2 anchor, int limit) {
        return replyWithMessages(MessageStore.loadByType(type, anchor, limit));
    }

    @Override
    public Promise<Void> sendMessage(Message2 message, boolean resend) {
        // Sending, retry handling and completion of the transaction are all left to MessageSender.
        MessageSender.send((IMMessage) message, resend, TransactionHolder.getCurrent());
        return null;
    }

    @Override
    public Promise<Void> insertMessage(Message2 message, boolean notify) {
        IMMessage imMessage = (IMMessage) message;
        // The recent-session notification is built from this message without comparing times with
        // the existing session, unlike saveMessage.
        MessageStore.saveMessage(imMessage);
        DataUtils.notifyRecentSession(MessageBatchHelper.fromMessage(imMessage));
        // Result code 200 is dispatched before the optional message notification goes out.
        TransactionHolder.getCurrent().setResultCode(200).dispatch();
        if (notify) {
            List<IMMessage> messages = new ArrayList<>(1);
            messages.add(imMessage);
            DataUtils.notifyMessages(messages);
        }

        return null;
    }

    @Override
    public Promise<Void> saveMessage(Message2 message, boolean notify, long time) {
        // A null message returns without dispatching anything on the transaction.
        if (message == null) {
            return null;
        } else {
            IMMessage imMessage = (IMMessage) message;
            // A negative time keeps the message's own time; zero or more overrides it.
            if (time >= 0L) {
                imMessage.setTime(time);
            }

            MessageStore.saveMessage(imMessage);
            RecentSessionInfo existing = MessageStore.getRecentSession(message.getSessionId(), message.getSessionType());
            RecentSessionInfo updated;
            if (existing == null) {
                updated = MessageBatchHelper.fromMessage(imMessage);
                DataUtils.notifyRecentSession(updated);
            } else if (existing.getTime() <= time) {
                updated = MessageBatchHelper.fromMessage(imMessage);
                updated.setTime(time);
                DataUtils.notifyRecentSession(updated);
            }

            TransactionHolder.getCurrent().setResultCode(200).dispatch();
            if (notify) {
                List<IMMessage> messages = new ArrayList<>(1);
                messages.add(imMessage);
                DataUtils.notifyMessages(messages);
            }

            return null;
        }
    }

    @Override
    public Promise<List<Message2>> queryBySession(String sessionId, ConnectionType sessionType, long time, int limit) {
        return replyWithMessages(MessageStore.loadSessionHistory(sessionId, sessionType.getValue(), time, limit));
    }

    @Override
    public void clearSessionHistory(String sessionId, ConnectionType sessionType) {
        // Deletes every history row for this session id and session type value; the lstmsg row is
        // kept and only rebuilt for listeners below.
        String sql = "DELETE FROM msghistory where (id='" + SqlEscaper.escape(sessionId) + "' and " + "sessiontype" + "=" + "'" + sessionType.getValue() + "'" + ")";
        DatabaseManager.getInstance().getHelper().execute(sql);
        ListenerProxy.Holder.INSTANCE.dispatchEvent(sessionType, sessionId);
        RecentSessionInfo recent = MessageStore.getRecentSession(sessionId, sessionType);
        if (recent != null) {
            DataUtils.notifyRecentSession(MessageBatchHelper.buildRecentSession(sessionId, sessionType, recent));
        }

    }

    @Override
    public void updateMessageStatus(Message2 message) {
        IMMessage imMessage = (IMMessage) message;
        // Only non-null fields join the SET list, each followed by a comma.
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE msghistory set");
        boolean changed = false;
        if (imMessage.getStatus() != null) {
            changed = true;
            builder.append(" status='").append(imMessage.getStatus().getValue()).append("',");
        }

        if (imMessage.getSendOption() != null) {
            changed = true;
            builder.append(" status2='").append(imMessage.getSendOption().getValue()).append("',");
        }

        if (imMessage.getSessionConfig() != null) {
            changed = true;
            String attach = imMessage.getSessionConfig().toJson(false);
            // When toJson returns null the appended value is the text null, not an SQL NULL.
            builder.append(" attach='").append(attach == null ? null : SqlEscaper.escape(attach)).append("',");
        }

        // With no field set no SQL runs; otherwise the trailing comma is dropped, giving for
        // example set status='x', status2='y' where uuid=...
        if (changed) {
            builder.deleteCharAt(builder.length() - 1);
            builder.append(" where uuid='").append(escapeValue(imMessage.getUuid())).append("'");
            DatabaseManager.getInstance().getHelper().execute(builder.toString());
        }

    }

    @Override
    public void removeMessage(Message2 message) {
        // Removes the stored message, then lets MessageBatchHelper update related state from the
        // same message.
        MessageStore.removeMessage((IMMessage) message);
        MessageBatchHelper.updateMessage(message);
    }

    @Override
    public Promise<List<Message2>> queryByUuids(String sessionId, List<String> uuids, long time, int limit) {
        return replyWithMessages(MessageStore.loadByUuids(sessionId, uuids, time, limit));
    }

    @Override
    public Promise<List<Message2>> queryByUuidsFrom(String sessionId, List<String> uuids, Message2 anchor, int limit) {
        return replyWithMessages(MessageStore.loadByUuidsFrom(sessionId, uuids, anchor, limit));
    }

    @Override
    public Promise<Void> sendChatMessage(ChatMessage chatMessage) {
        // Both a session id and a session type are required before any packet is built.
        if (TextUtils.isEmpty(chatMessage.getSessionId()) || chatMessage.getSessionType() == null) {
            throw new IllegalArgumentException("illegal receiver");
        } else {
            Transaction transaction = TransactionHolder.getCurrent();
            PacketReader packet = new PacketReader();
            packet.put(2, chatMessage.getSessionId());
            int sessionTypeValue;
            // P2P maps to 100 and Team to 101 under key 1; any other session type leaves key 1
            // unset.
            if (chatMessage.getSessionType() == ConnectionType.P2P) {
                sessionTypeValue = 100;
                packet.put(1, sessionTypeValue);
            } else if (chatMessage.getSessionType() == ConnectionType.Team) {
                sessionTypeValue = 101;
                packet.put(1, sessionTypeValue);
            }

            packet.put(5, chatMessage.getContent());
            // Flags are written only in the listed cases: disabled sets 7 to 1, offline disabled
            // sets 107 to 0, push enabled sets 110 to 1, route disabled sets 109 to 0.
            if (!chatMessage.isEnabled()) {
                packet.put(7, 1);
            }

            if (!TextUtils.isEmpty(chatMessage.getExtra())) {
                packet.put(8, chatMessage.getExtra());
            }

            // Local extras go in only when their JSON form is non-empty.
            String localExtras = MessageBatchHelper.toJson(chatMessage.getLocalExtras());
            if (!TextUtils.isEmpty(localExtras)) {
                packet.put(9, localExtras);
            }

            if (chatMessage.getConfig() != null) {
                if (!chatMessage.getConfig().offlineEnabled) {
                    packet.put(107, 0);
                }

                if (chatMessage.getConfig().pushEnabled) {
                    packet.put(110, 1);
                }

                if (!chatMessage.getConfig().routeEnabled) {
                    packet.put(109, 0);
                }
            }

            if (chatMessage.getAttachment() != null) {
                packet.put(12, chatMessage.getAttachment().sticky ? 1 : 0);
                packet.put(13, chatMessage.getAttachment().expireTime);
            }

            SendMessageTask task = new SendMessageTask();
            task.setPacket(packet);
            // Sent at high priority; the anonymous task forwards the server response code to the
            // transaction captured above.
            RequestTask request = new RequestTask(task, PacketPriority.HIGH) {
                @Override
                public final void onResponse(Response response) {
                    transaction.setResultCode(response.getCode()).dispatch();
                }
            };
            RequestDispatcher.getInstance().submit(request);
            return null;
        }
    }

    @Override
    public Request<String> sendAudio(String url, String path, long duration) {
        // The file at path must exist, otherwise an IllegalArgumentException is thrown and no
        // transaction is dispatched.
        if (path != null && (new File(path)).exists()) {
            int sampleRate;
            // The sample rate is probed from the file when the format is supported and falls back
            // to 16000 otherwise.
            if (AudioInfo.isSupported(path)) {
                sampleRate = AudioInfo.getSampleRate(path);
            } else {
                sampleRate = 16000;
            }

            Transaction transaction = TransactionHolder.getCurrent();
            // With no url the file is converted first and the message is sent only after the
            // converter reports a url; a non-empty url sends straight away.
            if (TextUtils.isEmpty(url)) {
                int rate = sampleRate;
                AudioConverter.getInstance().convert(path, AudioUtils.getDuration(path), transaction, new AudioConvertCallback() {
                    @Override
                    public final void onCancel() {
                        // Cancellation is reported to the caller as error code 400 through
                        // onError.
                        this.onError(400);
                    }

                    @Override
                    public final void onProgress(long transferred, long total) {
                    }

                    @Override
                    public final void onSuccess(String uploadedUrl) {
                        MessageServiceImpl.sendAudioMessage(uploadedUrl, duration, rate, transaction);
                    }

                    @Override
                    public final void onError(int code) {
                        // Conversion errors end the transaction with the converter's code and no
                        // message is sent.
                        transaction.setResultCode(code).dispatch();
                    }
                });
            } else {
                sendAudioMessage(url, duration, sampleRate, transaction);
            }

            return null;
        } else {
            throw new IllegalArgumentException("Invalid audio path.");
        }
    }

    private static void sendAudioMessage(String url, long duration, int sampleRate, Transaction transaction) {
        AudioMessageTask task = new AudioMessageTask();
        PacketReader packet = new PacketReader();
        // Keys 0 to 3 carry the fixed format string AAC, the sample rate as text, the url and the
        // duration; the task is submitted at default priority with the transaction attached.
        packet.put(0, "AAC");
        packet.put(1, String.valueOf(sampleRate));
        packet.put(2, url);
        packet.put(3, duration);
        task.setPacket(packet);
        task.setTransaction(transaction);
        RequestDispatcher.getInstance().submit(task);
    }

    @Override
    public Promise<Void> updateSessionStates(List<Pair<String, ConnectionType>> sessions) {
        Transaction transaction = TransactionHolder.getCurrent();
        // Null pairs and pairs with an empty id are skipped; the rest are saved in one batch.
        if (sessions != null && !sessions.isEmpty()) {
            List<RecentSessionInfo> infos = new ArrayList<>();
            for (Pair<String, ConnectionType> pair : sessions) {
                if (pair != null && !TextUtils.isEmpty(pair.first)) {
                    RecentSessionInfo info = new RecentSessionInfo();
                    info.setSessionId(pair.first);
                    info.setState(pair.second);
                    infos.add(info);
                }
            }
            MessageStore.saveRecentSessions(infos);
        }
        // Success is dispatched even when the input list is null or empty.
        transaction.setSuccess(null).dispatch();
        return null;
    }

    @Override
    public void updateRecentSession(RecentSession session) {
        String extension = SqlEscaper.escape(MessageBatchHelper.toJson(session.getExtras()));
        // Updates tag and extension on the lstmsg row whose messageId equals the session's last
        // message uuid.
        String sql = "UPDATE lstmsg set " + "tag" + "=" + "'" + escapeValue(session.getTag()) + "'" + "," + "extension" + "=" + "'" + extension + "'" + " where " + "messageId" + "=" + "'" + escapeValue(session.getLastMessageUuid()) + "'";
        DatabaseManager.getInstance().getHelper().execute(sql);
    }

    @Override
    public Promise<List<Message2>> queryMessagesByIds(List<String> uuids) {
        // Asynchronous form of getMessagesByIds: same loading and status adjustment, result sent
        // through the transaction.
        return replyWithMessages(MessageStore.loadByIds(uuids));
    }

    @Override
    public Promise queryRecentSessions() {
        Transaction transaction = TransactionHolder.getCurrent();
        List<RecentSession> sessions = MessageStore.getAllRecentSessions();
        // Like getRecentSessions, the sessions are written back before being dispatched.
        saveRecentSessions(sessions);
        transaction.setSuccess(sessions).dispatch();
        return null;
    }

    @Override
    public Request exportMessage(Message2 message, boolean includeAttachment) {
        ExportHandle handle = MessageConverter.export((IMMessage) message, includeAttachment, TransactionHolder.getCurrent());
        // A null handle from the converter yields a null Request, so the caller gets nothing to
        // cancel.
        if (handle == null) {
            return null;
        } else {
            return new BaseCallback<ExportHandle>(handle) {
                @Override
                public final boolean abort() {
                    // Cancels the export through ExportManager and reports false.
                    ExportManager.getInstance().cancel(value);
                    return false;
                }
            };
        }
    }

    @Override
    public Promise<Void> revokeMessage(Message2 message) {
        Transaction transaction = TransactionHolder.getCurrent();
        IMMessage imMessage = (IMMessage) message;
        // Needs a server id and a session other than the own account; otherwise the transaction
        // ends with code 414 and nothing is sent.
        if (imMessage != null && imMessage.getServerId() != 0L && !message.getSessionId().equals(SdkContext.getAccount())) {
            ProtocolTask task;
            if (!message.getFromAccount().equals(SdkContext.getAccount())) {
                // Someone else's message may only be revoked by a team manager or the owner
                boolean isManager = false;
                // For someone else's message only a Team session is checked, so in P2P it always
                // ends with 414.
                if (message.getSessionType() == ConnectionType.Team) {
                    TeamMemberType memberType = TeamMemberCache.getMemberType(message.getSessionId(), SdkContext.getAccount());
                    if (memberType == TeamMemberType.Manager || memberType == TeamMemberType.Owner) {
                        isManager = true;
                    }
                }
                if (!isManager) {
                    transaction.setResultCode(414).dispatch();
                    return null;
                }
                // Revoking another member's message passes the own account as the revoking
                // operator; an own message uses the single-argument task.
                task = new RevokeMessageTask(imMessage, SdkContext.getAccount());
            } else {
                task = new RevokeMessageTask(imMessage);
            }
            // The task carries the transaction, so the server response completes it.
            task.setTransaction(transaction);
            RequestDispatcher.getInstance().submit(task);
            return null;
        }
        transaction.setResultCode(414).dispatch();
        return null;
    }

    /**
     * Shared tail of the local queries: adjusts statuses in place, completes the current
     * transaction with the list and returns null.
     */
    private static Promise<List<Message2>> replyWithMessages(List<Message2> messages) {
        Transaction transaction = TransactionHolder.getCurrent();
        updateTransferStatus(messages);
        transaction.setSuccess(messages).dispatch();
        return null;
    }

    private static void updateTransferStatus(List<Message2> messages) {
        // Changes the objects in place: a failed message whose attachment can be retried shows as
        // sending, any other message still transferring gets the transferring send option, and a
        // failed one that cannot be retried stays failed.
        for (Message2 message : messages) {
            if (message.getStatus() == MessageStatus.fail) {
                if (AttachmentFactory.getInstance().isRetryable(message.getUuid())) {
                    message.setMsgStatus(MessageStatus.sending);
                }
            } else if (AttachmentFactory.getInstance().isTransferring(message.getUuid())) {
                message.setSendOption(SendOption.transferring);
            }
        }
    }

    private static String escapeValue(Object value) {
        // Null stays null; any other value is turned into text with String.valueOf before
        // escaping.
        return value == null ? null : SqlEscaper.escape(String.valueOf(value));
    }

    private static void deleteSession(String sessionId, ConnectionType sessionType) {
        // Clears the cached session, removes its lstmsg row by uid and session type, then queues
        // server-side deletion at low priority with no transaction attached.
        SessionCache.clearSession(sessionId, sessionType);
        String sql = "DELETE FROM lstmsg where uid = '" + SqlEscaper.escape(sessionId) + "' and sessiontype='" + sessionType.getValue() + "'";
        DatabaseManager.getInstance().getHelper().execute(sql);
        SessionDeleteTask task = new SessionDeleteTask();
        task.addSession(sessionId, sessionType);
        RequestDispatcher.getInstance().submit(task, PacketPriority.LOW);
    }
}
