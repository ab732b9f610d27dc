package com.soltenor.android.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Shares plain text through the system chooser. Title names the chooser; subject and content
 * go into the shared message. Subclasses may fill the fields just before launching.
 */
public class TextShare {

    protected String title;
    protected String subject;
    protected String content;

    protected TextShare() {
    }

    public TextShare(String title, String subject, String content) {
        this.title = title;
        this.subject = subject;
        this.content = content;
    }

    public void launch(Context context) {
        Intent chooser = createChooserIntent();
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public void launchForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createChooserIntent(), requestCode);
    }

    private Intent createChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        return Intent.createChooser(intent, title);
    }
}
