/*
 * Orders packets by the long at tag 7, so SortedPacketListResponse can sort its list from the
 * smallest value to the largest.
 */
package com.netease.nimlib.protocol.response.type4;

import com.netease.nimlib.config.packet.model.PacketReader;

import java.util.Comparator;

/**
 * Orders packets ascending by the long value at tag 7.
 */
final class PacketTimeComparator implements Comparator<PacketReader> {
    final SortedPacketListResponse owner;

    PacketTimeComparator(SortedPacketListResponse sortedPacketListResponse) {
        this.owner = sortedPacketListResponse;
    }

    @Override
    public final int compare(PacketReader packetBuffer, PacketReader packetBuffer2) {
        // Only the sign of the difference matters: tag 7 values 100 and 40 give 60, so compare
        // returns 1 and the first packet sorts after the second.
        long l = packetBuffer.getLong(7) - packetBuffer2.getLong(7);
        return l == 0 ? 0 : (l > 0 ? 1 : -1);
    }
}
