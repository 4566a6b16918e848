/*
 * Registers type 7, code 3 and inherits its parsing and getter from PacketResponse2.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.ResponseType;

@ResponseType(type=7, codes={"3"})
public class PacketResponse3 extends PacketResponse2 {
}
