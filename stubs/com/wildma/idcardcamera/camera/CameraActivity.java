// Stand-in for IDCardCamera's (com.github.wildma:IDCardCamera, not on Maven Central) CameraActivity,
// a camera host: it takes no picture and finishes as cancelled.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
