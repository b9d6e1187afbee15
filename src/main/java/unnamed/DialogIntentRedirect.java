/*
 * Starts the stored intent from the fragment when the dialog redirects, so the result returns to
 * that fragment under requestCode.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.DialogRedirect;

public final class DialogIntentRedirect extends DialogRedirect {
	public final Intent intent;
	public final Fragment fragment;
	public final int requestCode;

	public DialogIntentRedirect(Intent intent, Fragment fragment, int requestCode) {
		this.intent = intent;
		this.fragment = fragment;
		this.requestCode = requestCode;
	}

	@Override
	public final void redirect() {
		// With a null intent, redirect does nothing and no activity is started.
		if (this.intent != null) {
			this.fragment.startActivityForResult(this.intent, this.requestCode);
		}

	}
}
