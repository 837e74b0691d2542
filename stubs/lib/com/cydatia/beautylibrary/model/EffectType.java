// Stand-in for the beauty library's effect kinds (com.cydatia.beautylibrary.model.EffectType).
package com.cydatia.beautylibrary.model;

import java.util.Arrays;
import java.util.List;

public enum EffectType {
    TYPE_BASIC_1(101), TYPE_BASIC_2(102), TYPE_BASIC_3(103), TYPE_WZH_3D(401);

    /** The kinds that are 3D face shaping, not basic beauty. */
    public static final List<EffectType> wzh3d = Arrays.asList(TYPE_WZH_3D);

    public final int code;

    EffectType(int code) { this.code = code; }
}
