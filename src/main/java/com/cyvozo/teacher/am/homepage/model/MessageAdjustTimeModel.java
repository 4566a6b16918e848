/*
 * Declares no fields or methods and only marks itself Serializable.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class MessageAdjustTimeModel implements Serializable {
}
