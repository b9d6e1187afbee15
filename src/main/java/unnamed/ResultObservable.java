/*
 * Turns a stream of Retrofit Response values into a stream of Result values, so failures arrive as
 * items instead of ending the downstream with an error. Each subscription creates a
 * ResultObserver. It forwards disposal, wraps each response with Result.response, and turns an
 * upstream error into a Result.error item followed by completion.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public final class ResultObservable<T> extends Observable<Result<T>> {

    public final Observable<Response<T>> upstream;

    public ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> observer) {
        ResultObserver<T> resultObserver = new ResultObserver<>(observer);
        this.upstream.subscribe(resultObserver);
    }

    private static class ResultObserver<R> implements Observer<Response<R>> {

        public final Observer<? super Result<R>> observer;

        public ResultObserver(Observer<? super Result<R>> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            observer.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            observer.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            // If delivering the error item throws, that throwable goes to the downstream onError
            // and onComplete is skipped. If onError also throws, fatal errors are rethrown and
            // otherwise both throwables are combined and sent to RxJavaPlugins.onError.
            try {
                observer.onNext(Result.<R>error(throwable));
            } catch (Throwable t) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                return;
            }
            // Completion is sent only after the error item was delivered without throwing.
            observer.onComplete();
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }
    }
}
