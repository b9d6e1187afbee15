/*
 * Five plain enum constants naming filter kinds, with no attached fields or behavior.
 */
package com.sy.zegochat;

public enum FilterType {
    FilterType_Mem,
    FilterType_SurfaceTexture,
    FilterType_HybridMem,
    FilterType_SyncTexture,
    FilterType_ASYNCI420Mem,
}
