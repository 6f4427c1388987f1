// Stand-in for the EPUB reader library's (FolioReader, not served) reader screen. It renders no
// pages: it shows which book it was given and where it resumes, and on leaving tells the
// listener the position it holds (the one it was started at, or the book's start).
package com.folioreader.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

import epub.ReaderManager;
import locator.ReadPosition;

public class FolioActivity extends Activity {
    public enum SourceType { ASSETS, SD_CARD }

    public String bookPath;
    public ReadPosition position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookPath = getIntent().getStringExtra("com.folioreader.epub_asset_path");
        String bookId = getIntent().getStringExtra("com.folioreader.extra.BOOK_ID");
        position = getIntent().getParcelableExtra("com.folioreader.extra.READ_LOCATOR");
        if (position == null) {
            position = new ReadPosition(bookId, "", System.currentTimeMillis(), "");
        }
        TextView text = new TextView(this);
        text.setText(new File(bookPath).getName() + (position.href.isEmpty() ? "" : "\n" + position.href));
        setContentView(text);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReaderManager manager = ReaderManager.singleton;
        if (manager != null && manager.listener != null) {
            manager.listener.saveReadPosition(position);
        }
    }
}
