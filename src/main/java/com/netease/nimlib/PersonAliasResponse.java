/*
 * Binds service 8, commands 3 and 102 to BaseAliasResponse with no added behaviour.
 */
package com.netease.nimlib;

import com.netease.nimlib.ResponseType;
import com.netease.nimlib.protocol.response.BaseAliasResponse;

@ResponseType(serviceId = 8, commandIds = {"3", "102"})
public class PersonAliasResponse extends BaseAliasResponse {

}
