// Stand-in for the beauty library's handler helper (com.cydatia.beautylibrary.utils): passes messages to its holder.
package com.cydatia.beautylibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.lang.ref.WeakReference;

public abstract class BaseHandler<T> extends Handler {
    private final WeakReference<T> holder;

    public BaseHandler(T holder) {
        super(Looper.getMainLooper());
        this.holder = new WeakReference<>(holder);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = holder.get();
        if (t != null) handleMessage(t, msg);
    }

    public abstract void handleMessage(T holder, Message msg);
}
