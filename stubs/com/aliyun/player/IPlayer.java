// Stand-in for the Aliyun player's IPlayer (a host video player): its state constant and listener types.
package com.aliyun.player;

import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    int started = 3;

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }
}
