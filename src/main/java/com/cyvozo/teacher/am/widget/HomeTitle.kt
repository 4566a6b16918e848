/*
 * A ConstraintLayout header that inflates item_home_title, takes an initial title and show-more
 * flag from XML attributes, and lets code replace them through the title property. Clicking tvMore
 * navigates to the current title's path and then runs its optional onEvent callback.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeTitleData
import com.cyvozo.teacher.am.homepage.navigation.navigate
import kotlinx.android.synthetic.main.item_home_title.view.*

class HomeTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_home_title, this, true)
        // applyAttr must follow inflate, because it writes into tv_title and tv_more, which exist
        // only once the layout is inflated.
        applyAttr(attrs, context, defStyleAttr)

        tvMore.delayClick {
            // title is read at click time, so the latest assigned data is used; a context that is
            // not a BaseV is passed as null.
            navigate(title.path, context as? BaseV)
            title.onEvent?.invoke()
        }
    }

    val tvTitle: TextView get() = tv_title
    val tvMore: TextView get() = tv_more

    // The initializer sets the backing field without calling the setter, so it does not overwrite
    // the text applied from XML in init.
    var title: HomeTitleData = HomeTitleData()
        // The JVM name keeps this setter from clashing with the setTitle method below, which has
        // the same signature.
        @JvmName("updateTitle") set(value) {
            field = value
            tvTitle.text = value.title
            tvMore.setGone(value.showMore)
        }

    fun setTitle(title: HomeTitleData) { this.title = title }

    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        attrs?.also { attr ->
            val array = context.obtainStyledAttributes(attr, R.styleable.HomeTitle, defStyleAttr, -1)
            // styleable indices: 0 = show-more flag, 1 = title text
            tvTitle.text = array.getString(1)
            tvMore.setGone(array.getBoolean(0, false))
            array.recycle()
        }
    }
}
