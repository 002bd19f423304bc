/*
 * Runs one word search round inside a full-screen WebView that loads a bundled HTML5 page with
 * JavaScript enabled. The Level comes from the launching intent's "level" extra, and its word keys
 * go to a WebViewInterface that page scripts reach under the name Native. Pressing back asks for
 * confirmation before the default back handling runs.
 */
package com.norlavik.wordsearch.core.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norlavik.wordsearch.core.R;
import com.norlavik.wordsearch.core.model.Level;
import com.norlavik.wordsearch.core.utils.DisplayUtils;
import com.norlavik.wordsearch.core.utils.WebViewInterface;

public class GameActivity extends Activity {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        Intent launchIntent = getIntent();
        // LevelSelector puts the Level in as a Serializable extra, so a missing extra means there
        // is nothing to play.
        final Level level = (Level) launchIntent.getSerializableExtra("level");
        if (level == null) {
            // finish() does not end onCreate by itself, so return is needed to skip the WebView
            // setup.
            finish();
            return;
        }

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setPadding(0, 0, 0, 0);
        DisplayUtils display = new DisplayUtils(this);
        webView.setInitialScale(display.getScreenScale());

        String[] levelWordKeys = level.getWordKeysAsArray();
        WebViewInterface wvi = new WebViewInterface(this, level);
        wvi.setWordKeys(levelWordKeys);

        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Page scripts reach this object through the global name Native.
        webView.addJavascriptInterface(wvi, "Native");
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.loadUrl("file:///android_asset/wordSearchHtml5.html");

        setContentView(webView);
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only OK is handled; Cancel falls through and the dialog just closes, so the game
                // continues.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Calls Activity's own back handling, which closes the game; calling this
                        // class's onBackPressed would only reopen the dialog.
                        GameActivity.super.onBackPressed();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.are_you_sure)
                .setMessage(R.string.game_progress_will_be_lost)
                .setPositiveButton(android.R.string.ok, dialogClickListener)
                .setNegativeButton(android.R.string.cancel, dialogClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
