/*
 * An empty Serializable class with no state or behavior.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class MessageAskForLeaveModel implements Serializable {
}
