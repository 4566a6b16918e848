/*
 * Opens the msg.db file in the given directory with the given password, declaring ten tables and
 * the schema revisions each one carries. The monitor goes to the base class first, then
 * openDatabase receives the path, the table list and a fixed integer.
 */
package com.netease.nimlib.h;

import android.content.Context;

import com.netease.nimlib.h.a.BaseDatabase;
import com.netease.nimlib.h.a.DatabaseMonitor;
import com.netease.nimlib.h.a.DatabaseTable;

public final class MsgDatabase extends BaseDatabase {
    /**
     * Opening happens inside the constructor, so each new instance opens the file again.
     */
    public MsgDatabase(Context context, String fileDir, String password, DatabaseMonitor dbMonitor) {
        super(dbMonitor);
        // fileDir "/data/u1" yields "/data/u1/msg.db"; each addRevision call returns its table so
        // revisions chain in ascending order, giving msghistory seven, lastMsg three and
        // system_msg two.
        openDatabase(context, String.format("%s/%s", new Object[]{fileDir, "msg.db"}), password, new DatabaseTable[]{new DatabaseTable("msghistory").addRevision(new MsgSchemas.MessageHistoryRevision1()).addRevision(new MsgSchemas.MessageHistoryRevision2()).addRevision(new MsgSchemas.MessageHistoryRevision3()).addRevision(new MsgSchemas.MessageHistoryRevision4()).addRevision(new MsgSchemas.MessageHistoryRevision5()).addRevision(new MsgSchemas.MessageHistoryRevision6()).addRevision(new MsgSchemas.MessageHistoryRevision7()), new DatabaseTable("lastMsg").addRevision(new MsgSchemas.LastMessageRevision1()).addRevision(new MsgSchemas.LastMessageRevision2()).addRevision(new MsgSchemas.LastMessageRevision3()), new DatabaseTable("system_msg").addRevision(new MsgSchemas.SystemMessageRevision1()).addRevision(new MsgSchemas.SystemMessageRevision2()), new DatabaseTable("avchat").addRevision(new MsgSchemas.AvChatRevision()), new DatabaseTable("message_receipt").addRevision(new MsgSchemas.MessageReceiptRevision()), new DatabaseTable("send_receipt_record").addRevision(new MsgSchemas.SendReceiptRecordRevision()), new DatabaseTable("session_read_record").addRevision(new MsgSchemas.SessionReadRecordRevision()), new DatabaseTable("sender_nick").addRevision(new MsgSchemas.SenderNickRevision()), new DatabaseTable("revoke_message").addRevision(new MsgSchemas.RevokeMessageRevision()), new DatabaseTable("team_msg_ack").addRevision(new MsgSchemas.TeamMessageAckRevision())}, 14);
    }
}
