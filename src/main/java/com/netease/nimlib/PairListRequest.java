/*
 * Turns a list of string and long pairs into keyed packet records, with the first value under key
 * 0 and the second under key 1. It sends them as a counted sequence for service 8 command 28. A
 * null input list is tolerated.
 */
package com.netease.nimlib;

import android.util.Pair;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.model.PacketReader;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

import java.util.ArrayList;
import java.util.List;

public final class PairListRequest extends BaseRequest {

    private List<PacketReader> entries;

    public PairListRequest(List<Pair<String, Long>> pairs) {
        // A null list leaves entries null, and encode then produces an empty body with no count at
        // all.
        if (pairs == null) {
            return;
        }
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
        return 28;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        if (entries != null) {
            // The count comes before the records so the reader knows how many follow; an empty
            // list writes count 0 and nothing else.
            writer.writeCount(entries.size());
            for (PacketReader packet : entries) {
                writer.writePacket(packet);
            }
        }
        return writer;
    }
}
