// Stand-in for the QQ sign-in SDK's result listener (the SDK is not served; sign-in is not rebuilt here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
