/*
 * Holds an account-transfer request so it can be dispatched later. When the base task runs it
 * against a service, a(...) forwards the request to that service.
 */
package unnamed;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferClient;
import com.google.android.gms.internal.auth.zzaf;
import com.google.android.gms.internal.auth.zzz;

public final class AccountTransferRequestTask extends AccountTransferClient.c {
	public final zzaf request;

	public AccountTransferRequestTask(AccountTransferClient client, zzaf request) {
		super(null);
		this.request = request;
	}
	
	@Override
	public final void a(zzz service) {
		// The inherited d value goes first and the stored request second.
		service.zza(this.d, this.request);
	}
	
}
