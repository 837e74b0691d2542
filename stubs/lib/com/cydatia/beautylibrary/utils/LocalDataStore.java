// Stand-in for the beauty library's saved effect strengths (com.cydatia.beautylibrary.utils).
package com.cydatia.beautylibrary.utils;

import com.cydatia.beautylibrary.model.EffectType;
import java.util.HashMap;

public class LocalDataStore {
    private static final LocalDataStore INSTANCE = new LocalDataStore();

    public final HashMap<EffectType, Float> basicStrengthMap = new HashMap<>();

    public static LocalDataStore getInstance() { return INSTANCE; }
}
