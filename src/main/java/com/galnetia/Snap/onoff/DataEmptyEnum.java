/*
 * Names the outcomes a data load can end in, from no network to normal.
 */
package com.galnetia.Snap.onoff;

public enum DataEmptyEnum {
    NO_WIFI,// 网络不可用
    DADA_EMPTY,// 服务器返回数组为空
    NORMAL,
    TIME_OUT_DATA_EMPTY,
}
