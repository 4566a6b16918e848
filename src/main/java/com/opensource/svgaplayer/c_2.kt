package com.opensource.svgaplayer

/**
 * Implementers must supply both a() overloads, plus b() and onPause().
 */
interface c_2 {


    fun a()
    fun a(frameIndex: Int,measureFrameBuilder: Double)
    fun b()
    fun onPause()
}
