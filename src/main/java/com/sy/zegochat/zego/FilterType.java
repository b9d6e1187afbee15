/*
 * Enum of five filter constants with no fields; its explicit constructor does nothing.
 */
package com.sy.zegochat.zego;

public enum FilterType {

    FilterType_Mem,
    FilterType_SurfaceTexture,
    FilterType_HybridMem,
    FilterType_SyncTexture,
    FilterType_ASYNCI420Mem,
    ;

    FilterType() {
    }
}
