/*
 * Inflates a PDF viewer screen and keeps its root, PDF view, toolbar and an optional page text,
 * each found by id and passed straight to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.nortaro.xfoldx.R;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Null when the layout has no page_text view, so callers must check it before use.
   */
  @Nullable
  public final TextView pageText;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  public PdfViewerBinding(@NonNull View rootView, @NonNull PDFView pdfView,
      @NonNull Toolbar toolbar, @Nullable TextView pageText) {
    this.rootView = rootView;
    this.pageText = pageText;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is kept as a plain View, so any root type is accepted; no lookup is tested before
    // the constructor call, and the page text is the only field allowed to be null.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, null, false);
    return new PdfViewerBinding(root, root.findViewById(R.id.pdf_view), root.findViewById(R.id.toolbar),
        root.findViewById(R.id.page_text));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
