/*
 * Binds service 8, command 2 to BaseMemberAliasResponse, adding no fields or decoding of its own.
 */
package com.netease.nimlib;

import com.netease.nimlib.ResponseType;
import com.netease.nimlib.protocol.response.BaseMemberAliasResponse;

@ResponseType(serviceId = 8, commandIds = {"2"})
public class MemberAliasResponse extends BaseMemberAliasResponse {
}
