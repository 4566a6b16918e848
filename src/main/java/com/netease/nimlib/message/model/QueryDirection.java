/*
 * Two-valued choice, QUERY_OLD or QUERY_NEW, for the direction of a query.
 */
package com.netease.nimlib.message.model;

public enum QueryDirection {
  QUERY_OLD, QUERY_NEW
}
