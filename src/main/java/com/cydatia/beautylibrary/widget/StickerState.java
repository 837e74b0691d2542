/*
 * Three constants whose ordinal() follows declaration order, NORMAL_STATE being 0.
 */
package com.cydatia.beautylibrary.widget;

public enum StickerState {
    NORMAL_STATE,
    LOADING_STATE,
    DONE_STATE;
}
