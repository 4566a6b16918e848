// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd), a video host: the standard player's extra views (thumb, back,
// battery/time bar, replay text) and its start image refresh on each state.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class JzvdStd extends Jzvd {
    public ImageView backButton;
    public ImageView thumbImageView;
    public LinearLayout batteryTimeLayout;
    public TextView replayTextView;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        backButton = findViewById(R.id.back);
        thumbImageView = findViewById(R.id.thumb);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        replayTextView = findViewById(R.id.replay_text);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        updateStartImage();
        if (thumbImageView != null) {
            thumbImageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        updateStartImage();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updateStartImage();
        if (thumbImageView != null) {
            thumbImageView.setVisibility(GONE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        updateStartImage();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        updateStartImage();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        updateStartImage();
    }

    @Override
    public void onClick(View v) {
        boolean resume = v.getId() == R.id.start && currentState == CURRENT_STATE_PAUSE;
        super.onClick(v);
        if (resume) {
            changeUiToPlayingShow();
        }
    }

    /** The stand-in shows its controls all the time, so there is nothing to hide later. */
    public void startDismissControlViewTimer() {
    }

    /** Playing again after a pause. */
    public void changeUiToPlayingShow() {
    }

    /** Shows the replay text only when the video played to its end. */
    public void updateStartImage() {
        if (replayTextView != null) {
            replayTextView.setVisibility(currentState == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : GONE);
        }
    }
}
