// Stand-in for AndroidPdfViewer's ScrollHandle: a draggable page handle (none is ever given; the type is only passed as null).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
