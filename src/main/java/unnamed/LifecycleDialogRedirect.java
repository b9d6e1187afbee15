/*
 * Redirects from a dialog by starting an activity for a result through a lifecycle fragment, using
 * the intent and request code captured at construction.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.DialogRedirect;

public final class LifecycleDialogRedirect extends DialogRedirect {
	public final Intent intent;
	public final LifecycleFragment fragment;
	public final int requestCode;

	public LifecycleDialogRedirect(Intent intent, LifecycleFragment lifecycleFragment, int requestCode) {
		this.intent = intent;
		this.fragment = lifecycleFragment;
		this.requestCode = requestCode;
	}

	@Override
	public final void redirect() {
		Intent intent = this.intent;
		// A null intent makes the redirect do nothing, so no activity is started and no result
		// comes back.
		if (intent != null) {
			fragment.startActivityForResult(intent, requestCode);
		}
	}
}
