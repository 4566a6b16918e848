/*
 * Binds one LevelMap entry into the item_levels row, showing its level and token texts and
 * toggling a purse icon.
 */
package com.cyvozo.teacher.am.homepage

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.LevelMap
import com.cyvozo.teacher.am.util.UserManager

/**
 * ClassName:LevelsHolder
 */
class LevelsHolder(parent: ViewGroup) : BaseHolder<LevelMap>(parent, R.layout.item_levels) {

    override fun convert(data: LevelMap) {
        setText(R.id.rtvLevel, data.level)
        setText(R.id.tvLevel, data.token)
        // The purse icon's state depends on both the current user's fullTime flag and this entry's
        // isLast flag.
        setGone(R.id.ivPurse, UserManager.getUser().fullTime && data.isLast)
    }
}
