/*
 * Subclass of Gson's TypeToken that records the full generic type
 * IMRespResult<VideoRequestBase<VideoRequest>>, letting Gson deserialize into that nested type
 * despite type erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.net.socket.request.VideoRequestBase;
import com.sy.common.net.socket.response.IMRespResult;
import com.sy.message.service.IMSocketService;

public class VideoRequestTypeToken2 extends TypeToken<IMRespResult<VideoRequestBase<VideoRequest>>> {
    public VideoRequestTypeToken2(IMSocketService service) {}
}
