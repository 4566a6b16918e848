// Stand-in for ms Banner's OnBannerClickListener: told which page was clicked.
package com.ms.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
