// Stand-in for the QQ SDK's byte helper that the outline code calls as k.j(text): the text's UTF-8 bytes
// (an empty array for none). The SDK is not served; sign-in is not rebuilt here.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public final class k {
    private k() {
    }

    public static byte[] j(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
