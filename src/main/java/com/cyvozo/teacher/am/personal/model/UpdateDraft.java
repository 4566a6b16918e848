/*
 * Empty class with no members, and it is not marked Serializable.
 */
package com.cyvozo.teacher.am.personal.model;

public class UpdateDraft {
}
