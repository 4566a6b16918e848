// Stand-in for AndroidPdfViewer's PDFView (a host renderer): opens the document with the platform PdfRenderer and shows
// one page at a time; a swipe turns the page. The listeners hear the page count, page changes and errors.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Renders with the platform PdfRenderer into one bitmap per page, as wide as the view or the
 * screen. It opens the document synchronously inside load(), so the load, page and error listeners
 * have run before load() returns. AndroidPdfViewer instead decodes on a background task and calls
 * them later.
 */
public class PDFView extends RelativeLayout {
    private final ImageView pageView;
    private final GestureDetector gestures;
    private PdfRenderer renderer;
    private Configurator config;
    private int page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageView = new ImageView(context);
        pageView.setAdjustViewBounds(true);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onFling(MotionEvent a, MotionEvent b, float vx, float vy) {
                if (config == null || !config.swipe) return false;
                float v = config.horizontal ? vx : vy;
                showPage(page + (v < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(null, stream);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    private void open(Configurator config) {
        this.config = config;
        try {
            if (renderer != null) renderer.close();
            File file = config.file;
            if (file == null) {
                file = File.createTempFile("pdf", ".pdf", getContext().getCacheDir());
                try (InputStream in = config.stream; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            showPage(config.defaultPage);
            if (config.onLoad != null) config.onLoad.loadComplete(renderer.getPageCount());
        } catch (Exception | LinkageError e) {
            if (config.onError != null) config.onError.onError(e);
        }
    }

    private void showPage(int index) {
        if (renderer == null || index < 0 || index >= renderer.getPageCount()) return;
        page = index;
        try (PdfRenderer.Page p = renderer.openPage(index)) {
            int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * p.getHeight() / Math.max(1, p.getWidth())), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
        }
        if (config.onPageChange != null) config.onPageChange.onPageChanged(index, renderer.getPageCount());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) renderer.close();
        renderer = null;
    }

    public class Configurator {
        private final File file;
        private final InputStream stream;
        private boolean swipe = true, horizontal;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;

        private Configurator(File file, InputStream stream) {
            this.file = file;
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enable) { swipe = enable; return this; }
        public Configurator swipeHorizontal(boolean horizontal) { this.horizontal = horizontal; return this; }
        /** Double tap zoom is not offered by this renderer. */
        public Configurator enableDoubletap(boolean enable) { return this; }
        public Configurator defaultPage(int page) { defaultPage = page; return this; }
        public Configurator onLoad(OnLoadCompleteListener listener) { onLoad = listener; return this; }
        public Configurator onPageChange(OnPageChangeListener listener) { onPageChange = listener; return this; }
        public Configurator onError(OnErrorListener listener) { onError = listener; return this; }
        /** Annotations are drawn as the platform renderer does. */
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        /** Password-protected documents cannot be opened by the platform renderer. */
        public Configurator password(String password) { return this; }
        /**
         * Ignored in this stub: no handle is drawn, whereas AndroidPdfViewer attaches the given
         * handle to the view.
         */
        public Configurator scrollHandle(ScrollHandle handle) { return this; }
        /**
         * Ignored in this stub: the page bitmap is drawn as the platform renderer produces it.
         */
        public Configurator enableAntialiasing(boolean enable) { return this; }

        public void load() {
            open(this);
        }
    }
}
