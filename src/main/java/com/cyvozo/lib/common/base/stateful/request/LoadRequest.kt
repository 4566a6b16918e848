/*
 * Marker type with no members, which StatefulRequest implements.
 */
package com.cyvozo.lib.common.base.stateful.request

interface LoadRequest
