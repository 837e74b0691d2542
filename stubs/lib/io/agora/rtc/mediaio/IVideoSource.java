// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc.mediaio.IVideoSource): a custom local video source.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onStart();

    void onStop();
}
