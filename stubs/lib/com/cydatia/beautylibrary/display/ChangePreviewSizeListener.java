// Stand-in for the beauty camera library's preview-size callback (com.cydatia.beautylibrary, camera device).
package com.cydatia.beautylibrary.display;

public interface ChangePreviewSizeListener {
    void onChangePreviewSize(int width, int height);
}
