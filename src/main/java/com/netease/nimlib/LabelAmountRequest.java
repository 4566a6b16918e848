/*
 * Serializes a label followed by a 64-bit amount as service 8 command 11. Both values come from
 * setters, and an amount that was never set is written as the long default 0.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class LabelAmountRequest extends BaseRequest {

    private String label;

    private long amount;

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 11;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(label);
        // The amount is written after the label, so the body layout is text first, then long.
        writer.writeLong(amount);
        return writer;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
