/*
 * Decodes the type 4, code 14 response into two maps and a trailing long, read in a fixed order: a
 * string-keyed map, then a long-keyed map, then the timestamp. The long-keyed map is rebuilt with
 * string keys, so both map getters return Map<String, Long>.
 */
package com.netease.nimlib.protocol.response.type4;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.model.LongToLongMap;
import com.netease.nimlib.config.packet.model.StringLongMap;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@ResponseType(type=4, codes={"14"})
public class MapResponse extends BaseResponse2 {
    private Map<String, Long> stringMap;
    private Map<String, Long> longMap;
    private long timestamp;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        // StringLongMap and LongToLongMap are filled in place by the buffer, and parse keeps their
        // contents once the read is done.
        StringLongMap stringLongMap = new StringLongMap();
        packetBuffer.readStringLongMap(stringLongMap);
        this.stringMap = stringLongMap.map;
        LongToLongMap longToLongMap = new LongToLongMap();
        packetBuffer.readLongToLongMap(longToLongMap);
        // keys of the second map are exposed as strings
        Map<String, Long> hashMap = new HashMap<String, Long>(longToLongMap.values.size());
        Iterator<Long> iterator = longToLongMap.keys();
        while (iterator.hasNext()) {
            Long l = iterator.next();
            Long l2 = longToLongMap.get(l);
            hashMap.put(String.valueOf(l), l2);
        }
        this.longMap = hashMap;
        // The timestamp sits after both maps in the buffer, so it must be read last.
        this.timestamp = packetBuffer.readLong();
        return null;
    }

    public final Map<String, Long> getStringMap() {
        return this.stringMap;
    }

    public final Map<String, Long> getLongMap() {
        return this.longMap;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
