/*
 * Captures the full generic type IMRespResult<RespResult> by subclassing, so Gson can deserialize
 * into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sy.common.net.socket.response.IMRespResult;
import com.sy.message.service.IMSocketService;
import com.sy.net.bean.RespResult;

public class IMRespResultTypeToken extends TypeToken<IMRespResult<RespResult>> {

    public IMRespResultTypeToken(IMSocketService socketService) {
    }
}
