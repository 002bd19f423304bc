/*
 * Builds a terms-of-use AlertDialog once, in the constructor, and shows it on demand. The terms
 * arrive as an HTML string and are shown in a TextView with clickable links inside a horizontal
 * LinearLayout. Both buttons report to the same click listener, and a separate listener runs on
 * dismissal.
 */
package com.norlavik.wordsearch.core.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavik.wordsearch.core.R;

public class TermsOfUsageDialog {

	private Activity mActivity;
	private AlertDialog.Builder alert;

	public TermsOfUsageDialog(Activity activity,
			DialogInterface.OnClickListener termsListener,
			DialogInterface.OnDismissListener dismissListener,
			String termsOfUsage) {
		mActivity = activity;
		createDialog(termsListener, dismissListener, termsOfUsage);
	}

	private void createDialog(DialogInterface.OnClickListener clickListener,
			DialogInterface.OnDismissListener dismissListener,
			String termsOfUsage) {
		TextView termsText = new TextView(mActivity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes raw pixels, so the visual margin shrinks on denser screens.
		params.setMargins(40, 20, 40, 0);
		termsText.setLayoutParams(params);

		termsText.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
		termsText.setText(Html.fromHtml(termsOfUsage));
		// Without LinkMovementMethod, links parsed from the HTML would render but not respond to
		// taps.
		termsText.setMovementMethod(LinkMovementMethod.getInstance());

		LinearLayout layout = new LinearLayout(mActivity);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		layout.addView(termsText);

		alert = new AlertDialog.Builder(mActivity);
		alert.setTitle(R.string.terms_title);
		alert.setView(layout);
		alert.setPositiveButton(R.string.agree_btn, clickListener);
		// Agree and cancel share one listener, so it must check the which argument,
		// BUTTON_POSITIVE or BUTTON_NEGATIVE, to tell acceptance apart.
		alert.setNegativeButton(android.R.string.cancel, clickListener);

		// The dismiss listener runs however the dialog closes, including after either button.
		alert.setOnDismissListener(dismissListener);
	}

	public void show() {
		alert.show();
	}
}
