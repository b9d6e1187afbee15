// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoliveroom.constants;

/** Stand-in for the video cloud SDK's constants, which can't be had here: room roles and stream-update kinds. */
public final class ZegoConstants {

    private ZegoConstants() {
    }

    public static final class RoomRole {
        public static final int Anchor = 1;
        public static final int Audience = 2;

        private RoomRole() {
        }
    }

    public static final class StreamUpdateType {
        public static final int Added = 2001;
        public static final int Deleted = 2002;

        private StreamUpdateType() {
        }
    }
}
