/*
 * Builds the rating prompt once in the constructor and displays it on show(). One click listener
 * serves all three buttons and tells them apart by the which constant. The listener and the
 * dismiss handler both capture the activity and a Preferences object opened on the game
 * configuration's file key, so that configuration must be registered before construction.
 */
package com.norlavik.wordsearch.core.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norlavik.wordsearch.core.MyApplication;
import com.norlavik.wordsearch.core.R;
import com.norlavik.wordsearch.core.utils.Preferences;

/**
 * Asks the player to rate the app in the store. Rate opens the store page and No stops asking;
 * Later stores nothing, so the player is asked again. However it closes, the activity finishes.
 */
public class AskReviewDialog {

	private Activity mActivity;
	private AlertDialog.Builder alert;

	public AskReviewDialog(Activity activity) {
		mActivity = activity;
		createDialog();
	}

	private void createDialog() {
		final Preferences prefs = new Preferences(mActivity, MyApplication.getGameConfiguration().preferencesFileKey);

		DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE: // Rate
						prefs.setShouldAskForReview(false);
						String packageName = MyApplication.getGameConfiguration().packageName;
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + packageName)));
						break;
					case DialogInterface.BUTTON_NEGATIVE: // No
						prefs.setShouldAskForReview(false);
						break;
				}
			}
		};

		alert = new AlertDialog.Builder(mActivity);
		alert.setTitle(R.string.ask_review_title);
		alert.setMessage(R.string.ask_review_message);
		alert.setPositiveButton(R.string.rate_btn, clickListener);
		alert.setNegativeButton(R.string.no_btn, clickListener);
		alert.setNeutralButton(R.string.later_btn, clickListener);

		// Android alert buttons dismiss the dialog after their click listener returns, so the flag
		// write and the store launch happen before finish().
		alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mActivity.finish();
			}
		});
	}

	/**
	 * AlertDialog.Builder.show() builds a new dialog on each call.
	 */
	public void show() {
		alert.show();
	}
}
