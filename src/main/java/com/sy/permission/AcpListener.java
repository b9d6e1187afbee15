/*
 * Outcome callback for Acp.request, which throws when given a null listener.
 */
package com.sy.permission;

import java.util.List;

public interface AcpListener {
    public void onGranted();
    public void onDenied(List<String> permissions);
}
