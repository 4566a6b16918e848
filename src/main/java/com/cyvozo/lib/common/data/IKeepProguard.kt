package com.cyvozo.lib.common.data

/**
 * Marker for data classes whose names and fields must survive code shrinking (they are read by
 * reflection and JSON).
 */
interface IKeepProguard
