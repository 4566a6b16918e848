package com.cyvozo.teacher.am.play.video.player;

import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.teacher.common.util.AppNavigator;

/** Opens the video player for one video, or for a thematic's videos from that one. */
public class VideoPlayerLauncher {

    public static void start(BaseView baseView, Integer thematicId, int videoId, String videoLabel,
                             Boolean singleVideoMode, boolean isMostLearn) {
        if (thematicId == null || Boolean.TRUE.equals(singleVideoMode)) {
            AppNavigator.openVideoPlayByVideoId(baseView, videoId, thematicId, videoLabel, isMostLearn);
        } else {
            AppNavigator.openVideoPlayByThematic(baseView, videoId, thematicId, videoLabel, isMostLearn);
        }
    }
}
