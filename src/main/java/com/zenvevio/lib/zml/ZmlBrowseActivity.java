package com.zenvevio.lib.zml;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class ZmlBrowseActivity extends Activity{

    /**
     * Header JSON travels through a static field, not the Intent. It lives only in this process,
     * and a later start() overwrites it.
     */
    private static JSONObject pendingData;

    public static void start(Context context, JSONObject data, String dataUrl, String linkUrl) {
        pendingData = data;
        Intent intent = new Intent(context, ZmlBrowseActivity.class);
        intent.putExtra("dataUrl", dataUrl);
        intent.putExtra("linkUrl", linkUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String dataUrl = intent.getStringExtra("dataUrl");
        String linkUrl = intent.getStringExtra("linkUrl");
        ZmlParams zmlParams = new ZmlParams.ZmlParamsBuilder()
                .setHeader(pendingData)
                .setDataUrl(dataUrl)
                .setLinkUrl(linkUrl)
                .build();
        ZmlBrowseFragment fragment = new ZmlBrowseFragment();
        fragment.setParams(zmlParams);
        if (savedInstanceState != null) {
            // The system restores the old fragment without its params; it gets them here and
            // loads the page in its onActivityCreated.
            Fragment restored = getFragmentManager().findFragmentById(android.R.id.content);
            if (restored instanceof ZmlBrowseFragment) {
                ((ZmlBrowseFragment) restored).setParams(zmlParams);
                return;
            }
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, fragment);
        // Allows the commit even after state was saved. The fragment is added only on a fresh
        // onCreate call, not when the system restores it from saved state.
        transaction.commitAllowingStateLoss();
    }

}
