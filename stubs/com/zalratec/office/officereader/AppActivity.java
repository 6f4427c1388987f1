// Stand-in for the office document reader's screen (com.zalratec.office, not served): its
// rendering engine for Word, Excel and PowerPoint files is not rebuilt. It takes the file given in
// "filePath"/"FileName", shows its name, and shows the text itself for a plain-text file.
package com.zalratec.office.officereader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppActivity extends Activity {
    public String filePath;
    public TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra("filePath");
        String fileName = getIntent().getStringExtra("FileName");
        setTitle(fileName);
        content = new TextView(this);
        String text = fileName;
        if (filePath != null && filePath.endsWith("txt")) {
            try {
                text = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = e.getMessage();
            }
        }
        content.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }
}
