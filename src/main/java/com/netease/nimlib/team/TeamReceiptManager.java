/*
 * Collects team message receipts into batches through a BatchCollector subclass. Each batch is
 * reduced to one receipt per message id, saved to TeamReceiptStore, and then passed to DataUtils
 * for notification. addReceipts posts receipts into the current batch, and flush asks the
 * collector to hand over what it holds. A single instance is reached through getInstance.
 */
package com.netease.nimlib.team;

import com.netease.nimlib.BatchCollector;
import com.netease.nimlib.observer.DataUtils;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TeamReceiptManager {
    private Dispatcher dispatcher = new Dispatcher();

    public static TeamReceiptManager getInstance() {
        return Holder.INSTANCE;
    }

    public final void flush() {
        this.dispatcher.flush();
    }

    public final void addReceipts(List<TeamMessageReceipt> receipts) {
        this.dispatcher.post(receipts);
    }

    private final class Dispatcher extends BatchCollector<TeamMessageReceipt> {
        private Dispatcher() {
            // The interval-like number and the thread-style name are passed to BatchCollector
            // unchanged.
            super(300, "NIM_TEAM_MSG_RECEIPT_NOTIFIER");
        }

        // keeps one receipt per message, the one with the highest count
        @Override
        public final void onBatch(List<TeamMessageReceipt> list) {
            Map<String, TeamMessageReceipt> deduplicatedMap = new HashMap<>(list.size());

            for (TeamMessageReceipt receipt : list) {
                // The comparison is strict, so on a tie the earlier receipt stays. For example,
                // counts 2, 5, 5 for one id keep the first receipt with 5.
                TeamMessageReceipt existing = deduplicatedMap.get(receipt.getMsgId());
                if (existing == null || receipt.getAckCount() > existing.getAckCount()) {
                    deduplicatedMap.put(receipt.getMsgId(), receipt);
                }
            }

            // The batch list is refilled in place, so the store and the notifier receive the same
            // list. Its order follows the HashMap, not the arrival order.
            list.clear();
            list.addAll(deduplicatedMap.values());
            TeamReceiptStore.Holder.INSTANCE.saveReceipts(list);
            DataUtils.notifyTeamReceipts(list);
        }
    }

    /**
     * Holder-class idiom: INSTANCE is created when Holder is first loaded, which happens on the
     * first getInstance call.
     */
    private static final class Holder {
        static final TeamReceiptManager INSTANCE = new TeamReceiptManager();
    }
}
