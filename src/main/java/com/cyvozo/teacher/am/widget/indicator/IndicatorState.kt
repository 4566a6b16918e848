package com.cyvozo.teacher.am.widget.indicator

class IndicatorState {
    /* 某个Indicator 从 Position 移动到 position 时，offset=0 ∽ 1 */
    private var position: Int = 0

    /* 当停止划的时候，currentIndex==targetIndex */
    private var currentIndex: Int = 0

    private var targetIndex: Int = 0

    private var offset: Float = 0.toFloat()

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    fun getTargetIndex(): Int {
        return targetIndex
    }

    /**
     * Same effect as setTargetIndex.
     */
    fun setTarget(targetIndex: Int) {
        this.targetIndex = targetIndex
    }

    fun setTargetIndex(targetIndex: Int) {
        this.targetIndex = targetIndex
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getOffset(): Float {
        return offset
    }

    fun setOffset(offset: Float) {
        this.offset = offset
    }

    fun setPositionAndCurrent(position: Int, currentIndex: Int) {
        this.position = position
        this.currentIndex = currentIndex
    }

    /* 某个Indicator 从 position 移动到 position + 1 或者从 position 移动到 position-1 */
    fun onScroll(position: Int, offset: Float) {
        // An offset of 0.1 or below counts as settled. currentIndex snaps to targetIndex and the
        // stored offset resets to 0.
        if (offset <= 0.1f) { // offset close to 0: scrolling has settled on targetIndex
            currentIndex = targetIndex
            this.offset = 0f
        } else {
            // When the current indicator is at position, the raw offset is kept, moving forward
            // from 0 toward 1.
            if (currentIndex == position) {
                this.offset = offset
            } else { // assume  position =3, position+1 = 4, offset==0 would be handle above
                // Otherwise the current indicator is position + 1, so the offset becomes negative.
                // For example, currentIndex 4, position 3 and offset 0.7 give -0.3.
                this.offset = offset - 1
            }
        }
    }
}
