/*
 * A Callable that, when called, invokes zza on the holder's service and returns its result. It
 * passes the constant 3, the holder context's package name, the SKU from the details, the stored
 * type and null. A RemoteException from the service propagates to whoever calls it.
 */
package unnamed;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class BillingPurchaseCallable implements Callable
{
    public final BillingClientDelegate holder;
    public final SkuDetails details;
    public final String type;

    public BillingPurchaseCallable(BillingClientDelegate holder, SkuDetails details, String type)
    {
        this.holder = holder;
        this.details = details;
        this.type = type;
    }

    @Override
    public final Object call() throws RemoteException
    {
        return this.holder.service.zza(3, this.holder.context.getPackageName(), this.details.getSku(), this.type, (String)null);
    }
}
