/*
 * Serializable type with no fields or methods of its own.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class WrongTopicShowModel implements Serializable{
}
