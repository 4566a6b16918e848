package com.cyvozo.teacher.am.widget;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The stages a share goes through, as the ranking popup reports them. */
public class ShareHelper {
    public interface ShareCallback {
        void onShareStart(SHARE_MEDIA media);

        void onShareSuccess();

        void onShareError();

        void onShareCancel();
    }

    /** A share nobody waits for: every stage is let pass. */
    public static class DefaultShareCallback implements ShareCallback {
        @Override
        public void onShareStart(SHARE_MEDIA media) {
        }

        @Override
        public void onShareSuccess() {
        }

        @Override
        public void onShareError() {
        }

        @Override
        public void onShareCancel() {
        }
    }
}
