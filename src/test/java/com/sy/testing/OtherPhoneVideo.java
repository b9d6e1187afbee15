package com.sy.testing;

import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.sy.zegochat.zego.help.ZegoUtil;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The other phone's video SDK in the call's room (the video cloud stand-in keeps rooms in this
 * process): it logs in as the other user, publishes that user's camera stream under the user's id,
 * as the app does, and notes the streams it sees from the others in the room.
 */
public final class OtherPhoneVideo implements AutoCloseable {

    public final ZegoLiveRoom room = new ZegoLiveRoom();
    /** Ids of the streams the others publish in the room, as this phone sees them. */
    public final List<String> streams = new ArrayList<>();

    /** Joins the call's room as the user and publishes the camera under the user's id. */
    public OtherPhoneVideo(long userId, String nickname, long roomId) {
        this(userId, nickname, roomId, String.valueOf(userId));
    }

    /** A host's live: her live room, her stream under the app's live stream id. */
    public static OtherPhoneVideo live(long hostId, String nickname, long liveId) {
        return new OtherPhoneVideo(hostId, nickname, liveId,
                com.sy.helper.StringHelper.ls(com.sy.common.R.string.str_live_stream_id_format, hostId));
    }

    /** A viewer in a host's live room: publishes nothing. */
    public static OtherPhoneVideo watch(long userId, String nickname, long liveId) {
        return new OtherPhoneVideo(userId, nickname, liveId, null);
    }

    /** Joins the room as the user (the user the app's SDK logs in as stays the app's) and publishes the stream, if any. */
    public OtherPhoneVideo(long userId, String nickname, long roomId, String streamId) {
        VideoCommunicationHelper app = VideoCommunicationHelper.sharedInstance();
        room.initSDK(ZegoUtil.getAppID(), ZegoUtil.getAppSign(), null);
        room.setZegoRoomCallback((type, list, roomID) -> {
            for (ZegoStreamInfo info : list) {
                if (type == ZegoConstants.StreamUpdateType.Added) {
                    streams.add(info.streamID);
                } else {
                    streams.remove(info.streamID);
                }
            }
        });
        ZegoLiveRoom.setUser(String.valueOf(userId), nickname);
        room.loginRoom(String.valueOf(roomId), ZegoConstants.RoomRole.Anchor, (error, list) -> {
            for (ZegoStreamInfo info : list) {
                streams.add(info.streamID);
            }
        });
        ZegoLiveRoom.setUser(app.userID, app.userName);
        if (streamId != null) {
            room.startPublishing(streamId, userId + "-title", 0);
        }
    }

    @Override
    public void close() {
        room.logoutRoom();
    }
}
