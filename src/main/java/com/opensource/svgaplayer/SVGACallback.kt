package com.opensource.svgaplayer

/**
 * Implementers must supply onFinished(), onStep(), onRepeat() and onPause().
 */
interface SVGACallback {


    fun onFinished()
    fun onStep(frame: Int, percentage: Double)
    fun onRepeat()
    fun onPause()
}
