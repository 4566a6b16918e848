/*
 * Holds one mutable top-level Int, starting at zero.
 */
@file:JvmName("g_2")

package com.opensource.svgaplayer

var a: Int = 0
