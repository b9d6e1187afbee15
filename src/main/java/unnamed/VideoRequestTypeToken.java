/*
 * Captures the generic type IMRespResult<VideoRequestBase<VideoRequest>> as a Gson TypeToken
 * subclass, so Gson can read the full parameterized type at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.net.socket.request.VideoRequestBase;
import com.sy.common.net.socket.response.IMRespResult;
import com.sy.message.service.IMSocketService;

public class VideoRequestTypeToken extends TypeToken<IMRespResult<VideoRequestBase<VideoRequest>>> {
        
        public VideoRequestTypeToken(IMSocketService instance) {
                super();
        }
}
