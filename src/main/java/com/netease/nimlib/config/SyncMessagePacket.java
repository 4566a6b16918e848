/*
 * Decodes a sync response into an SdkConfig built from a leading property reader. It then reads an
 * optional list of pending tasks and an optional extras reader whose keys 110 and 111 set the
 * receive and send counts. Each trailing part is read only if bytes remain, so shorter bodies
 * still decode.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.PendingTask;
import com.netease.nimlib.config.SdkConfig;
import com.netease.nimlib.protocol.packet.marshal.PackHelper;
import com.netease.nimlib.protocol.packet.marshal.Unpacker;
import com.netease.nimlib.protocol.packet.property.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;

@ResponseType(serviceId = 2, commandIds = "2")
public class SyncMessagePacket extends BaseResponse2 {
    private PacketReader pr;
    private ArrayList<PendingTask> mPendingTasks;
    private SdkConfig config;

    @Override // com.netease.nimlib.BaseResponse2
    public final Unpacker unpackBody(Unpacker unpacker) throws Exception {
        this.pr = PackHelper.readPacketReader(unpacker);
        this.config = SdkConfig.fromPacketReader(this.pr);
        // If the body ends after the config, mPendingTasks stays null and the counts keep whatever
        // SdkConfig.fromPacketReader set.
        if (unpacker.remaining() > 0) {
            int size = unpacker.readSize();
            // A size of zero also leaves the list null rather than empty.
            if (size > 0) {
                this.mPendingTasks = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    this.mPendingTasks.add(PendingTask.fromPacketReader(PackHelper.readPacketReader(unpacker)));
                }
            }
            if (unpacker.remaining() > 0) {
                PacketReader extras = PackHelper.readPacketReader(unpacker);
                this.config.setRecvCount(extras.getValue(110));
                this.config.setSendCount(extras.getValue(111));
            }
        }
        return null;
    }

    public final ArrayList<PendingTask> getPendingTasks() {
        return this.mPendingTasks;
    }

    public final SdkConfig getConfig() {
        return this.config;
    }
}
