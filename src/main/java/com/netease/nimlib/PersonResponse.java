/*
 * Decodes the reply to service 8, command 30: one record, then two string lists, combined into a
 * single FileInfo plus a separate note string.
 */
package com.netease.nimlib;

import com.netease.nimlib.message.model.FileInfo;
import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.List;

@ResponseType(serviceId = 8, commandIds = {"30"})
public class PersonResponse extends BaseResponse2 {

    private FileInfo person;
    private String note;

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        PacketReader reader = PacketDecoder.readRecord(buffer);
        // Tag 104 supplies the note, while tags 0 and 102 feed the FileInfo.
        note = reader.getString(104);
        // The two lists follow the record in the buffer in this order; swapping the reads would
        // swap the third and fourth FileInfo arguments.
        List<String> orig = PacketDecoder.readStringList(buffer);
        List<String> urls = PacketDecoder.readStringList(buffer);
        person = new FileInfo(String.valueOf(reader.getInteger(0)), reader.getString(102), orig, urls);
        return null;
    }

    public final FileInfo getPerson() {
        return person;
    }

    public final String getNote() {
        return note;
    }
}
