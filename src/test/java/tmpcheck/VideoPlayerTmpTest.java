package tmpcheck;

import static org.junit.Assert.*;
import com.cyvozo.VideoPlayer;
import com.cyvozo.VideoMediaInterface;
import cn.jzvd.Jzvd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTmpTest {
    @Test
    public void runs() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        Jzvd.setMediaInterface(new VideoMediaInterface());
        VideoPlayer p = new VideoPlayer(a);
        p.setUp("file:///nonexist.mp4", "t", 0);
        assertEquals(0, p.currentState);
        p.startButton.performClick();
        assertEquals(1, p.currentState);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("state after prepare: " + p.currentState);
    }
}
