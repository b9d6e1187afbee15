/*
 * Performs a remote call through a Play services client. accept receives the connected client and
 * a task completion source, and wraps the source in a callback tied to the stored API. It then
 * invokes the service with that callback and a value taken from the API options.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth_api.zzad;
import com.google.android.gms.internal.auth_api.zzaf;
import com.google.android.gms.internal.auth_api.zzak;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiRemoteCall implements RemoteCall {
	public final zzaf api;

	public ApiRemoteCall(zzaf api) {
		this.api = api;
	}

	@Override
	public final void accept(Object arg0, Object arg1) {
        zzaf api = this.api;
		// arg0 must be a zzak client and arg1 a TaskCompletionSource, or these casts throw
		// ClassCastException.
		BaseGmsClient service = (zzak) arg0;
		TaskCompletionSource source = (TaskCompletionSource) arg1;
		TaskCompletionCallback callback = new TaskCompletionCallback(api, source);
	
		((zzad) service.getService()).zzc(callback, api.getApiOptions().zzg());
	}
	
}
