// Stand-in for the beauty library's effect settings (com.cydatia.beautylibrary.utils).
package com.cydatia.beautylibrary.utils;

public class EffectInfoDataHelper {
    public enum Type { CAMERA, IMAGE }

    private static final EffectInfoDataHelper INSTANCE = new EffectInfoDataHelper();
    private static Type type = Type.CAMERA;

    public int whiteningType = 0;

    public static EffectInfoDataHelper getInstance() { return INSTANCE; }

    public static void setType(Type t) { type = t; }
}
