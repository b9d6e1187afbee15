package com.sy.message;

import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.sy.zegochat.zego.help.ZegoUtil;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoConstants;

/**
 * The other phone's video SDK in a call's room (the video cloud stand-in keeps rooms in this
 * process): it logs in as the other user and publishes that user's camera stream, as the app does.
 */
final class OtherPhoneVideo implements AutoCloseable {

    final ZegoLiveRoom room = new ZegoLiveRoom();

    OtherPhoneVideo(long userId, String nickname, long roomId) {
        VideoCommunicationHelper app = VideoCommunicationHelper.sharedInstance();
        room.initSDK(ZegoUtil.getAppID(), ZegoUtil.getAppSign(), null);
        ZegoLiveRoom.setUser(String.valueOf(userId), nickname);
        room.loginRoom(String.valueOf(roomId), ZegoConstants.RoomRole.Anchor, (error, list) -> { });
        ZegoLiveRoom.setUser(app.userID, app.userName);
        room.startPublishing(String.valueOf(userId), userId + "-title", 0);
    }

    @Override
    public void close() {
        room.logoutRoom();
    }
}
