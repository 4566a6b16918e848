/*
 * Walks the password login from the launcher. The guide screen is skipped, and on the phone screen
 * the agreement dialog is accepted, the select box tapped and a number entered. The next screen
 * must be AccountLoginActivity, and the login must start FrameActivity and post the number to the
 * login endpoint. Each step waits through StartApp.await, which runs the main looper in real time
 * until the current screen starts another activity; StartApp.open then builds that activity.
 */
package com.cyvozo.teacher.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;

import backend.Backend;

import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.user.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher to the main frame by a password login, against the backend stand-in answering from start/. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PasswordLoginTest {

    @Test
    public void passwordLoginReachesFrame() throws Exception {
        // The backend must be running before the lazily created Application exists, so it is
        // started before the launch.
        Backend backend = StartApp.host();
        // Resets the base screens' tap guard and the cached tab fragments.
        AppTest.freshProcess();
        try {
            Activity guide = StartApp.open(StartApp.await(StartApp.launch(), 3000));
            guide.findViewById(R.id.rtvSkip).performClick();
            Activity phone = StartApp.open(StartApp.await(guide, 1000));
            // The agreement dialog appears over the phone screen; its agree button must be tapped
            // before the number can go on.
            ShadowDialog.getLatestDialog().findViewById(R.id.textViewAgree).performClick();
            phone.findViewById(R.id.imageViewSelect).performClick();
            ((EditText) phone.findViewById(R.id.edit_text_phone)).setText("13800000000");
            phone.findViewById(R.id.tv_next).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            Activity login = StartApp.open(StartApp.await(phone, 10000));
            assertEquals(AccountLoginActivity.class, login.getClass());
            ((EditText) login.findViewById(R.id.editTextPassword)).setText("password1");
            AppTest.freshProcess(); // the user waits: the double-tap guard lets the tap through
            login.findViewById(R.id.buttonLogin).performClick();
            assertEquals(FrameActivity.class.getName(), StartApp.await(login, 10000).getComponent().getClassName());
            // Requests are matched on the exact login path and on a body that carries the entered
            // number.
            assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("v1/teacherApp/app/user/v2/login")
                    && r.body.contains("13800000000")));
        } finally {
            // Stopped in finally so that a failed step does not leave the server running into
            // later tests.
            backend.stop();
        }
    }
}
