/*
 * The four kinds of failure an ApiException carries in its type.
 */
package com.cyvozo.teacher.am.model

enum class ApiExType { API_FAIL, TOKEN_INVALID, JSON_PARSE_FAIL, NET_FAIL }
