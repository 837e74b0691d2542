// Stand-in for the beauty camera renderer (com.cydatia.beautylibrary): a camera device with effects. There is no
// camera here; it keeps the settings it is given and reports the preview size it would use.
package com.cydatia.beautylibrary.display;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import java.util.HashMap;
import java.util.Map;

public class CameraDisplaySingleBuffer {
    private static final int[][] PREVIEW_SIZES = {{1280, 720}, {640, 480}};

    private final ChangePreviewSizeListener listener;
    private Handler handler;
    private boolean showOriginal;
    private boolean frontCamera = true;
    private final Map<Integer, Integer> beautyModes = new HashMap<>();
    private final Map<Integer, Float> beautyStrengths = new HashMap<>();

    public CameraDisplaySingleBuffer(Context context, ChangePreviewSizeListener listener, GLSurfaceView surfaceView) {
        this.listener = listener;
    }

    public void changePreviewSize(int index) {
        int[] size = PREVIEW_SIZES[Math.max(0, Math.min(index, PREVIEW_SIZES.length - 1))];
        if (listener != null) listener.onChangePreviewSize(size[0], size[1]);
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void setShowOriginal(boolean showOriginal) { this.showOriginal = showOriginal; }

    public void setHandler(Handler handler) { this.handler = handler; }

    public void setBeautyMode(int type, int mode) { beautyModes.put(type, mode); }

    public void setBeautyStrength(int type, float strength) { beautyStrengths.put(type, strength); }

    public void switchCamera() { frontCamera = !frontCamera; }

    public boolean isFrontCamera() { return frontCamera; }
}
