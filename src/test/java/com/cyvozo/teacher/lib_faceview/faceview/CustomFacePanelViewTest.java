/*
 * Checks the emoji panel's listener callbacks and the size conversion used for faces. The first
 * test records every callback in a list, hides the panel and clicks two cells of the first grid
 * page. Inside onFaceSelected it checks that EmojiUtils puts the face's alias into an EditText
 * carrying one FaceDrawableSpan. The second test checks that dpToPx ignores font scale.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.cyvozo.teacher.lib_faceview.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji panel: a face cell reports its face, the last cell deletes, the face goes into the text as a span. */
@RunWith(RobolectricTestRunner.class)
public class CustomFacePanelViewTest {

    @Test
    public void pickingAFaceAndTheDeleteCell() {
        CustomFacePanelView panel = new CustomFacePanelView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        panel.setFacePanelListener(new CustomFacePanelView.CustomPanelListener() {
            @Override
            public void onVisibilityChanged(boolean visibility) {
                events.add("visible " + visibility);
            }

            @Override
            public void onFaceSelected(FaceInfo face) {
                events.add(face.getText());
                EditText input = new EditText(RuntimeEnvironment.getApplication());
                EmojiUtils.insertEmoji(input, face);
                assertEquals(face.getAlias(), input.getText().toString());
                assertEquals(1, input.getText().getSpans(0, input.length(), FaceDrawableSpan.class).length);
            }

            @Override
            public void onDelete() {
                events.add("delete");
            }
        });
        // Hiding must report visibility false, the first entry of the expected events.
        panel.hide();

        ViewPager pager = panel.findViewById(R.id.face_viewpager);
        // Adapter position 1 is taken as the first face page; instantiateItem builds its grid
        // without the pager laying it out.
        GridView firstPage = (GridView) ((ViewPagerAdapter) pager.getAdapter()).instantiateItem(pager, 1);
        // Cell 0 gives the first face, whose text becomes the second event.
        firstPage.performItemClick(null, 0, 0);
        // Cell 20 must act as the delete cell, the last cell of the page.
        firstPage.performItemClick(null, 20, 20);

        // The exact order is checked: hide, then face, then delete.
        assertEquals("[visible false, [哭笑], delete]", events.toString());
    }

    @Test
    public void faceSizeFollowsDensityNotFontScale() {
        // At font scale 1.5, a scale-based conversion would give 30 times density; expecting 20
        // times density shows that only density is used.
        RuntimeEnvironment.setFontScale(1.5f);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals(20 * resources.getDisplayMetrics().density, FaceUtils.dpToPx(resources, 20), 0.01f);
    }
}
