// Stand-in for the beauty library's orientation sensor helper (com.cydatia.beautylibrary.utils): a device sensor.
package com.cydatia.beautylibrary.utils;

import android.content.Context;

public class Accelerometer {
    private boolean started;

    public Accelerometer(Context context) {}

    public void start() { started = true; }

    public void stop() { started = false; }
}
