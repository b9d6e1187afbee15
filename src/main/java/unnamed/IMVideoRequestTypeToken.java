/*
 * Captures the nested generic type IMRespResult of VideoRequestBase of VideoRequest as a Gson
 * TypeToken subclass, so the full type survives erasure when a socket reply is parsed.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.net.socket.request.VideoRequestBase;
import com.sy.common.net.socket.response.IMRespResult;
import com.sy.message.service.IMSocketService;

public class IMVideoRequestTypeToken extends TypeToken<IMRespResult<VideoRequestBase<VideoRequest>>> {
    public IMVideoRequestTypeToken(IMSocketService service) {}
}
