/*
 * Immutable key for a message, built from its uuid, timestamp and sequence number.
 */
package com.netease.nimlib.message.model;

import java.io.Serializable;

public class MessageIdentity implements Serializable {

  private final String uuid; // 消息的uuid
  private final long sequence;
  private final long timestamp;

  /**
   * The argument order puts timestamp before sequence, the reverse of the field declarations.
   */
  public MessageIdentity(String uuid, long timestamp, long sequence) {
    this.uuid = uuid;
    this.timestamp = timestamp;
    this.sequence = sequence;
  }

  public long getSequence() {
    return sequence;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getUuid() {
    return uuid;
  }
}
