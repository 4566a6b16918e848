/*
 * Reads an int count from the buffer, then decodes that many records, turning each into one
 * FileInfo. The resulting list is kept in a field, and getMembers returns it once decode has run.
 */
package com.netease.nimlib;

import com.netease.nimlib.message.model.FileInfo;
import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 8, commandIds = {"31"})
/** The file-info list of service 8, command 31 (was a second MemberListResponse). */
public class FileInfoListResponse extends BaseResponse2 {

    private List<FileInfo> members;

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        // A count of zero or less skips the loop and leaves an empty list rather than null.
        int count = buffer.readInt();
        members = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PacketReader reader = PacketDecoder.readRecord(buffer);
            // Field 0 is read as an integer and passed on as its decimal text.
            FileInfo fileInfo = new FileInfo(String.valueOf(reader.getInteger(0)), reader.getString(102), reader.getStringList(100), reader.getStringList(101));
            members.add(fileInfo);
        }
        return null;
    }

    // Returns null until decode has run.
    public final List<FileInfo> getMembers() {
        return members;
    }
}
