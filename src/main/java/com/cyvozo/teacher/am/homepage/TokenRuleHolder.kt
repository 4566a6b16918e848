/*
 * Binds one TokenRule to an item_token_rule row, showing its action, upper limit and points.
 */
package com.cyvozo.teacher.am.homepage

import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.TokenRule

class TokenRuleHolder(parent: ViewGroup) : BaseHolder<TokenRule>(parent, R.layout.item_token_rule) {

    override fun convert(data: TokenRule) {
        setText(R.id.tvActionName, data.action)
        setText(R.id.tv_upperLimit, data.upperLimit)
        setText(R.id.tv_points, data.points)
        // showDivide toggles a divider against a footer: when true the line shows and the footer
        // is gone; when false the footer returns.
        setVisible(R.id.line, data.showDivide)
        setGone(R.id.rflFoot, !data.showDivide)



    }
}
