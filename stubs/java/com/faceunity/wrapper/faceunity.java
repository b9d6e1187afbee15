// Stand-in for the FaceUnity nama beauty SDK (native library), which can't be had here: frames pass through, its setup refuses every licence.
package com.faceunity.wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the beauty renderer's native wrapper, which can't be had here. It draws nothing:
 * frames pass through unchanged. Its setup takes no licence at all (there is no licence service
 * here), so fuSetup always refuses, fuIsLibraryInit stays 0, and every call that needs a set-up
 * library answers as the library does before setup: no model, no item, nothing bound.
 */
public class faceunity {

    private static int libraryInit;
    private static int nextItemHandle = 1;
    private static final Set<Integer> aiModels = new HashSet<>();
    private static final Map<Integer, Map<String, Object>> items = new HashMap<>();
    private static final Map<Integer, List<Integer>> boundItems = new HashMap<>();
    private static int defaultRotationMode;
    private static int maxHumans = 1;
    private static int cameraChanges;

    /** Refuses the given licence bytes: returns 0 and leaves the library uninitialised. */
    public static synchronized int fuSetup(byte[] authdata) {
        libraryInit = 0;
        return 0;
    }

    public static synchronized int fuIsLibraryInit() {
        return libraryInit;
    }

    public static synchronized int fuLoadAIModelFromPackage(byte[] data, int type) {
        if (libraryInit != 1 || data == null || data.length == 0) {
            return 0;
        }
        aiModels.add(type);
        return 1;
    }

    public static synchronized int fuIsAIModelLoaded(int type) {
        return aiModels.contains(type) ? 1 : 0;
    }

    public static synchronized int fuReleaseAIModel(int type) {
        return aiModels.remove(type) ? 1 : 0;
    }

    /** Returns a new item handle (> 0), or 0 when the library is not set up or the package is empty. */
    public static synchronized int fuCreateItemFromPackage(byte[] data) {
        if (libraryInit != 1 || data == null || data.length == 0) {
            return 0;
        }
        int handle = nextItemHandle++;
        items.put(handle, new HashMap<>());
        return handle;
    }

    public static synchronized void fuDestroyItem(int item) {
        items.remove(item);
        boundItems.remove(item);
        for (List<Integer> bound : boundItems.values()) {
            bound.remove(Integer.valueOf(item));
        }
    }

    /** Sets a parameter of a live item: 1 when set, 0 when there is no such item. */
    public static synchronized int fuItemSetParam(int item, String name, double value) {
        return setParam(item, name, value);
    }

    public static synchronized int fuItemSetParam(int item, String name, String value) {
        return setParam(item, name, value);
    }

    /** Binds live items to a live item; returns how many were bound. */
    public static synchronized int fuBindItems(int item, int[] itemsToBind) {
        if (!items.containsKey(item)) {
            return 0;
        }
        List<Integer> bound = boundItems.get(item);
        if (bound == null) {
            bound = new ArrayList<>();
            boundItems.put(item, bound);
        }
        int count = 0;
        for (int child : itemsToBind) {
            if (items.containsKey(child) && !bound.contains(child)) {
                bound.add(child);
                count++;
            }
        }
        return count;
    }

    /** Unbinds items from an item; returns how many were unbound. */
    public static synchronized int fuUnBindItems(int item, int[] itemsToUnbind) {
        List<Integer> bound = boundItems.get(item);
        if (bound == null) {
            return 0;
        }
        int count = 0;
        for (int child : itemsToUnbind) {
            if (bound.remove(Integer.valueOf(child))) {
                count++;
            }
        }
        return count;
    }

    public static synchronized void fuSetDefaultRotationMode(int rotationMode) {
        defaultRotationMode = rotationMode;
    }

    /** The camera changed: face tracking starts over. */
    public static synchronized void fuOnCameraChange() {
        cameraChanges++;
    }

    public static synchronized void fuHumanProcessorSetMaxHumans(int max) {
        maxHumans = max;
    }

    /**
     * Renders the items onto an NV21 frame in place. Nothing is drawn: the frame passes through
     * unchanged. Returns 0, or -1 when the library is not set up.
     */
    public static synchronized int fuRenderToNV21Image(byte[] img, int width, int height, int frameId, int[] renderItems) {
        return libraryInit == 1 ? 0 : -1;
    }

    private static int setParam(int item, String name, Object value) {
        Map<String, Object> params = items.get(item);
        if (params == null) {
            return 0;
        }
        params.put(name, value);
        return 1;
    }
}
