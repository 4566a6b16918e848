package com.cyvozo.teacher.am.webview;

/** The teacher sign-up H5 ("url" carries the mobile number), shown in the common web page. */
public class TeacherSignUpActivity extends CommonWebViewActivity {
}
