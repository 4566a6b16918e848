/*
 * Event carrying one coin delta, stored as given by the constructor or the setter.
 */
package com.cyvozo.teacher.am.model;

public class CoinsChangeEvent extends MessageEvent {

    /**
     * 变化值，可正可负
     */
    private int coinChange;

    public CoinsChangeEvent(int coinChange) {
        this.coinChange = coinChange;
    }

    public int getCoinChange() {
        return coinChange;
    }

    public void setCoinChange(int coinChange) {
        this.coinChange = coinChange;
    }
}
