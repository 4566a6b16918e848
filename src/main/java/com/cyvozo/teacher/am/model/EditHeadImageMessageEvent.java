/*
 * Fieldless event set apart from other MessageEvent types only by its class.
 */
package com.cyvozo.teacher.am.model;

public class EditHeadImageMessageEvent extends MessageEvent {
}
