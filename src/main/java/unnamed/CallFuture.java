package unnamed;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * A CompletableFuture tied to a Retrofit Call; cancelling with interruption also cancels the Call,
 * while cancelling without it only marks the future cancelled.
 */
public class CallFuture extends CompletableFuture {
    public final Call call;

    public CallFuture(RetrofitCallAdapter.Callback callback, Call call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
