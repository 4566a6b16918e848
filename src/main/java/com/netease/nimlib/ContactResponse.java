/*
 * Decodes command 14, type 9 responses into a list of EventItem objects, each built from one
 * property set read in turn from the buffer. getEvents then exposes them as EventData.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.property.PacketReader;
import com.netease.nimlib.event.EventItem;
import com.netease.nimlib.internal.event.model.EventData;

import java.util.ArrayList;
import java.util.List;

@ResponseType(command = 14, types = "9")
public class ContactResponse extends BaseResponse2 {
    private List<EventItem> events;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        // An empty buffer or a count of 0 leaves events null, so getEvents then returns null
        // rather than an empty list.
        if (buffer.available() > 0) {
            int count = buffer.readCount();
            if (count > 0) {
                this.events = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    PacketReader pr = PacketCodec.readReader(buffer);
                    this.events.add(new EventItem(pr));
                }
            }
        }
        return null;
    }

    /**
     * Each call builds a new list over the same EventItem objects. Adding to or removing from the
     * result leaves events unchanged, but the items themselves are shared.
     */
    public final ArrayList<EventData> getEvents() {
        if (this.events == null) {
            return null;
        }
        ArrayList<EventData> eventItems = new ArrayList(this.events.size());
        for (EventItem eventItem : this.events) {
            eventItems.add(eventItem);
        }
        return eventItems;
    }
}
