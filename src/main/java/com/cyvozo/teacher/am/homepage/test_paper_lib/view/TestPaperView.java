/*
 * Extends Mosby's load-content-error view with separate callbacks for the paper's own loading
 * indicator, error, retry prompt and empty state, so the paper load is reported apart from the
 * base content.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;

public interface TestPaperView extends MvpLceView<Object> {
    void showLoadError(Throwable throwable, boolean pullToRefresh);

    void showRetry();

    void showPaper(TestPaperModel testPaperModel);

    void hidePaperLoading();

    void showPaperLoading();

    void showPaperError(Throwable e, boolean pullToRefresh);

    void hideEmptyView();

    void showEmptyView();
}
