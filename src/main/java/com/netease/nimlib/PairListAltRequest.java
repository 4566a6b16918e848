/*
 * Turns a list of string and long pairs into keyed packet records at construction, then writes
 * them as a counted sequence for service 8 command 29. Each record holds the pair's first value
 * under key 0 and its second value under key 1.
 */
package com.netease.nimlib;

import android.util.Pair;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.model.PacketReader;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

import java.util.ArrayList;
import java.util.List;

public final class PairListAltRequest extends BaseRequest {

    private List<PacketReader> entries;

    public PairListAltRequest(List<Pair<String, Long>> pairs) {
        // There is no null guard here, so a null pairs list fails on size() and the constructor
        // requires a list.
        entries = new ArrayList<>(pairs.size());
        for (Pair<String, Long> pair : pairs) {
            PacketReader reader = new PacketReader();
            reader.putString(0, pair.first);
            reader.putLong(1, pair.second);
            entries.add(reader);
        }
    }

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 29;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        // The constructor always assigns entries, so this writes a count and then one packet per
        // pair. For example, two pairs give count 2 followed by two records.
        if (entries != null) {
            writer.writeCount(entries.size());
            for (PacketReader packet : entries) {
                writer.writePacket(packet);
            }
        }
        return writer;
    }
}
