/*
 * Shows a score from 0 to 5 as a horizontal row of five star icons in a RecyclerView. The
 * constructor inflates the layout and sets up the list with white 4dp gaps between stars. set
 * clamps the score, stores it and hands a newly built list of stars to the adapter.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R

/**
 * 星星一维数组
 */
class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mScore = 0.0f
    /**
     * Assigned only in initRv, so set can run only after init has found rv_star.
     */
    private lateinit var starAdapter: StarAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_star_view, this, true)
        findViewById<RecyclerView>(R.id.rv_star)?.apply {
            initRv(this)
        }
    }

    private fun initRv(rv: RecyclerView) {
        val starList = generateStarList()
        starAdapter = StarAdapter(starList)
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        rv.adapter = starAdapter
        rv.addItemDecoration(
            VerticalDividerItemDecoration.Builder(rv.context)
                .size(dpToPx(4))
                .color(Color.WHITE)
                .build()
        )
    }

    private fun generateStarList(): MutableList<Star> {
        val starList = mutableListOf<Star>()
        for (index in 0 until 5) {
            // Each star gets the score left over after the stars before it. For 3.5, indices 0 to
            // 4 give 3.5, 2.5, 1.5, 0.5 and -0.5, which become full, full, full, half and empty.
            starList.add(generateStar(mScore - index))
        }
        return starList
    }

    /**
     * 将传递进来的分数转换成星星item
     */
    private fun generateStar(starScore: Float): Star {
        // Any remainder strictly between 0 and 1 shows a half star, so 0.2 and 0.9 look the same.
        return when {
            // 空星
            starScore <= 0 -> {
                Star(R.mipmap.icon_star_small)
            }
            // 满星
            starScore >= 1 -> {
                Star(R.mipmap.icon_star_small_s)
            }
            // 半星
            else -> {
                Star(R.mipmap.icon_star_small_half)
            }
        }
    }

    /**
     * 设置总的评分数
     */
    fun set(@FloatRange(from = 0.0, to = 5.0) score: Float) {
        mScore = when {
            score < 0 -> 0f
            score > 5 -> 5f
            else -> score
        }
        starAdapter.setNewData(generateStarList())
    }
}
