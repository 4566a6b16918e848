/*
 * A single-method predicate over a Message2, so a lambda can implement it.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.message.model.Message2;

public interface TeamMemberFilter {
    boolean test(Message2 msg);
}
