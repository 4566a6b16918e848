/*
 * Declares an empty type with no fields or methods, so an instance carries nothing beyond its
 * class.
 */
package com.cyvozo.teacher.am.personal.model;

public class EntryInformationEvent {
}
