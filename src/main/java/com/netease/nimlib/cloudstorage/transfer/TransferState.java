/*
 * Lists the transfer states, each with a fixed integer code; fromCode maps a code back to its
 * state.
 */
package com.netease.nimlib.cloudstorage.transfer;

public enum TransferState {
  //未开始
  def(0),
  //正在传输
  transferring(1),
  //传输成功
  transferred(2),
  //传输失败
  fail(3);
  private int code;

  TransferState(int code) {
    this.code = code;
  }

  public final int getCode() {
    return this.code;
  }

  /**
   * Scans the values in order; a code that matches no state, such as 7, falls back to def instead
   * of throwing.
   */
  public static TransferState fromCode(int code) {
    for (TransferState s : TransferState.values()) {
      if (s.getCode() == code) {
        return s;
      }
    }
    return def;
  }
}
