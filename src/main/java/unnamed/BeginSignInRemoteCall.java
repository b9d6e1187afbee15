/*
 * Wraps a sign-in request as a remote call. The Play services API runs accept with its connected
 * client and a completion source. accept wraps that source in a BeginSignInCallback and passes the
 * callback and the request to the client's service through zzc.
 */
package unnamed;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.auth_api.zzad;
import com.google.android.gms.internal.auth_api.zzaf;
import com.google.android.gms.internal.auth_api.zzak;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BeginSignInRemoteCall implements RemoteCall {
	public final zzaf service;
	public final BeginSignInRequest request;

	public BeginSignInRemoteCall(zzaf service, BeginSignInRequest request) {
		this.service = service;
		this.request = request;
	}

	@Override
	public final void accept(Object client, Object taskCompletionSource) {
		zzaf service = this.service;
		BeginSignInRequest request = this.request;
		zzak errorMappingZzakClient = (zzak)client;
		TaskCompletionSource completionSource = (TaskCompletionSource)taskCompletionSource;
		BeginSignInCallback callback = new BeginSignInCallback(service, completionSource);
		zzad zzadService = (zzad)errorMappingZzakClient.getService();
		// A null request fails here with a NullPointerException, before anything reaches the
		// service.
		Preconditions.checkNotNull(request);
		zzadService.zzc(callback, request);
	}
}
