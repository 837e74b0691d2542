// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc): the engine's callbacks, all empty by default.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * Only two of the SDK's statistics are kept here; the real RtcStats also carries byte and
     * packet counts.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onError(int err) {}

    public void onChannelMediaRelayStateChanged(int state, int code) {}
}
