/*
 * Hosts a video player view that auto-plays and loops once startPlay gives it a source. The
 * fragment lifecycle pauses, resumes and releases that player.
 */
package com.cyvozo.teacher.am.video_square.video_detail.view

import com.aliyun.player.source.VidAuth
import com.cyvozo.lib.common.base.SimpleFragment
import com.cyvozo.teacher.am.R
import kotlinx.android.synthetic.main.fragment_children_video_detail_play.*

/**
 * 少儿教师视频详情 播放片段
 *
 */
class ChildrenVideoDetailPlayFragment : SimpleFragment() {
    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_children_video_detail_play
    }

    override fun initView() {
        player.isAutoPlay = true
        player.isLoop = true
    }

    // A null vidAuth is ignored and leaves the player without a source.
    fun startPlay(vidAuth: VidAuth?) {
        vidAuth?.run {
            player.dataSource = this
            player.prepare()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released when its view is destroyed, not when the fragment is destroyed.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.resume()
    }
}
