// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc). There is no media here: the engine keeps the channel, role and
// audio state it is given and calls its handler back the way the real engine reports joins, roles and leaves.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine instance;

    private IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudio = true;
    private IVideoSource videoSource;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine per process, as with the real SDK: a second create hands back the same engine, in the channel it is in, reporting to the new handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null || appId == null) throw new IllegalArgumentException("context and appId are required");
        if (instance == null) instance = new RtcEngine(handler);
        else instance.handler = handler;
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null && instance.channel != null) instance.leaveChannel();
        instance = null;
    }

    /** The engine made by the last create, or null after destroy. */
    public static synchronized RtcEngine getInstance() {
        return instance;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public String getChannel() { return channel; }

    public int getClientRole() { return clientRole; }

    public boolean isLocalAudioEnabled() { return localAudio; }

    public int setChannelProfile(int profile) { return 0; }

    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) handler.onClientRoleChanged(old, role);
        return 0;
    }

    public int setClientRole(int role, ClientRoleOptions options) { return setClientRole(role); }

    public int enableVideo() { return 0; }

    public int enableLocalAudio(boolean enabled) {
        localAudio = enabled;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    public int setAudioProfile(int profile, int scenario) { return 0; }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }

    public int setVideoSource(IVideoSource source) {
        videoSource = source;
        return 0;
    }

    public int setParameters(String parameters) { return 0; }

    public int setupLocalVideo(VideoCanvas canvas) { return 0; }

    public int setupRemoteVideo(VideoCanvas canvas) { return 0; }

    public int startPreview() { return 0; }

    public int stopPreview() { return 0; }

    /** Joins at once (no network) and reports it; a second join without leaving fails as in the SDK (-17). */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelName;
        uid = optionalUid;
        if (videoSource != null) videoSource.onStart();
        handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 0);
        handler.onJoinChannelSuccess(channelName, optionalUid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        if (videoSource != null) videoSource.onStop();
        channel = null;
        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, 0);
        return 0;
    }
}
