/*
 * RxJava map step that unwraps a RespResult into its payload. It returns data only when the code
 * equals kSuccess (0) and data is non-null. A null envelope or null data throws
 * FunctionNullException; any other code, say 903, throws RespException(903, error text), which
 * AbstractCustomSubscriber.onError then turns into a message.
 */
package com.sy.net.error;

import com.sy.net.bean.RespResult;
import com.sy.net.exception.FunctionNullException;
import com.sy.net.exception.RespException;

import io.reactivex.functions.Function;

public class HttpFunction<T> implements Function<RespResult<T>, T> {

    @Override
    public T apply(RespResult<T> response) {
        if (null == response) {
            throw new FunctionNullException("The NullException");
        } else {
            if (ErrorCode.kSuccess.getCode() != response.getCode()) {
                throw new RespException(response.getCode(), response.getError());
            } else {
                if (null != response.getData()) {
                    return response.getData();
                } else {
                    throw new FunctionNullException("The mapper function returned a null value.");
                }
            }
        }
    }
}
