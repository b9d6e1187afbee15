package com.sy.zegochat.faceunity;

import android.content.Context;
import android.hardware.Camera;

import com.faceunity.wrapper.faceunity;
import com.sy.utils.KLog;
import com.sy.zegochat.faceunity.entity.Makeup;
import com.sy.zegochat.zego.help.ZegoUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AiModelReleaseTask;
import unnamed.BodySlimRunnable;
import unnamed.DestroyMakeupRunnable;
import unnamed.FaceBeautyApplyTask;
import unnamed.FaceItemReleaseTask;
import unnamed.LegSlimRunnable;
import unnamed.MakeupBindTask;
import unnamed.MakeupFlipPointsTask;
import unnamed.MakeupIntensityRunnable;
import unnamed.MaxHumansSetter;
import unnamed.RotationModeRunnable;
import unnamed.ShoulderSlimTask;

/**
 * FaceUnity beauty renderer of the live and call previews. The video filter calls onSurfaceCreated,
 * onDrawFrame and onSurfaceDestroyed on its render thread; the beauty controls call the setters,
 * which queue their work (the unnamed runnables) for that thread. Bundles are read on a loader
 * thread. Setup hands the licence of {@link authpack} to the library; when the library refuses it,
 * no item is loaded and frames pass through unchanged.
 */
public class FURenderer {
    /** Item slots: 0 face beauty, 1 effect, 2 makeup, 3 body beauty. */
    public static final int ITEM_FACE_BEAUTY = 0;
    public static final int ITEM_EFFECT = 1;
    public static final int ITEM_MAKEUP = 2;
    public static final int ITEM_BODY_BEAUTY = 3;
    public static final int AI_TYPE_HUMAN_PROCESSOR = 65536;
    public static final String BUNDLE_AI_HUMAN = "model/ai_human_processor.bundle";
    public static final String BUNDLE_FACE_BEAUTY = "graphics/face_beautification.bundle";
    public static final String BUNDLE_BODY_BEAUTY = "graphics/body_slim.bundle";
    public static final String BUNDLE_MAKEUP = "graphics/face_makeup.bundle";

    public final Context mContext;
    public final int[] itemHandles = new int[4];
    /** The same slots as itemHandles; the release tasks name them so. */
    public final int[] itemsArray = itemHandles;
    /** The positive handles of itemHandles, in slot order: what each frame is rendered with. */
    public int[] renderItems = new int[0];
    public Makeup currentMakeup;
    public Makeup makeup;
    private String makeupBundlePath;
    public float makeupIntensity = 1.0f;
    public int rotationMode;
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public int cameraOrientation;
    public float bodySlimStrength;
    public float legSlimStrength;
    public float waistSlimStrength;
    public float shoulderSlimStrength;
    public float hipSlimStrength;
    public float headSlim;
    public float legSlim;
    public float legSlimLevel;
    public int maxHumans = 1;
    /** Face-beauty parameters by name (Double values, or the String filter name), applied to slot 0. */
    public final Map<String, Object> currentSetting = new LinkedHashMap<>();
    public boolean surfaceCreated;
    public int frameId;
    public final List<Runnable> eventQueue = new ArrayList<>();
    public final ExecutorService loader = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "FURenderer-loader");
        thread.setDaemon(true);
        return thread;
    });

    public FURenderer(Context context) {
        mContext = context;
        cameraOrientation = ZegoUtil.getCameraOrientation(cameraFacing);
        rotationMode = getRotationMode();
    }

    /**
     * Loads a bundle on the loader thread, then puts it into the body-beauty slot on the render
     * thread (FaceBeautyApplyTask).
     */
    public static class RenderTask implements Runnable {
        public final FURenderer renderer;
        public final String bundlePath;

        public RenderTask(FURenderer renderer, String bundlePath) {
            this.renderer = renderer;
            this.bundlePath = bundlePath;
        }

        @Override
        public void run() {
            int handle = ZegoUtil.loadItem(renderer.mContext, bundlePath);
            if (handle > 0) {
                renderer.queueEvent(new FaceBeautyApplyTask(this, handle));
            }
        }
    }

    /**
     * Loads a makeup's bundle on the loader thread (none when bundlePath is empty), then binds it to
     * the makeup slot on the render thread (MakeupBindTask).
     */
    public static class RendererRef implements Runnable {
        public final FURenderer renderer;
        public final Makeup makeup;
        public final String bundlePath;

        public RendererRef(FURenderer renderer, Makeup makeup, String bundlePath) {
            this.renderer = renderer;
            this.makeup = makeup;
            this.bundlePath = bundlePath;
        }

        @Override
        public void run() {
            int handle = ZegoUtil.loadItem(renderer.mContext, bundlePath);
            renderer.queueEvent(new MakeupBindTask(this, makeup, handle));
        }
    }

    /* ---------------------------- render thread ---------------------------- */

    public void onSurfaceCreated() {
        surfaceCreated = true;
        frameId = 0;
        if (!ZegoUtil.isLibInit()) {
            faceunity.fuSetup(authpack.A());
        }
        if (!ZegoUtil.isLibInit()) {
            KLog.e("FaceUnity setup failed: frames are sent without beauty");
            return;
        }
        ZegoUtil.loadAiModel(mContext, BUNDLE_AI_HUMAN, AI_TYPE_HUMAN_PROCESSOR);
        faceunity.fuSetDefaultRotationMode(rotationMode);
        itemHandles[ITEM_FACE_BEAUTY] = ZegoUtil.loadItem(mContext, BUNDLE_FACE_BEAUTY);
        itemHandles[ITEM_MAKEUP] = ZegoUtil.loadItem(mContext, BUNDLE_MAKEUP);
        applySetting(currentSetting);
        updateItems();
        if (makeup != null) {
            loader.execute(new RendererRef(this, makeup, makeupBundlePath));
        }
        loader.execute(new RenderTask(this, BUNDLE_BODY_BEAUTY));
    }

    /** Renders the beauty items onto an NV21 frame in place and returns it; unchanged when the library is not set up. */
    public byte[] onDrawFrame(byte[] nv21, int width, int height) {
        runEvents();
        if (ZegoUtil.isLibInit() && renderItems.length > 0) {
            faceunity.fuRenderToNV21Image(nv21, width, height, frameId, renderItems);
        }
        frameId++;
        return nv21;
    }

    public void onSurfaceDestroyed() {
        runEvents();
        new FaceItemReleaseTask(this).run();
        new AiModelReleaseTask(this).run();
        surfaceCreated = false;
        frameId = 0;
    }

    /** Runs the task on the render thread before the next frame, or at once when no surface is up. */
    public void queueEvent(Runnable task) {
        synchronized (eventQueue) {
            if (surfaceCreated) {
                eventQueue.add(task);
                return;
            }
        }
        task.run();
    }

    public void runEvents() {
        List<Runnable> tasks;
        synchronized (eventQueue) {
            tasks = new ArrayList<>(eventQueue);
            eventQueue.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** Rebuilds the list of items each frame is rendered with. */
    public void updateItems() {
        int count = 0;
        for (int handle : itemHandles) {
            if (handle > 0) {
                count++;
            }
        }
        int[] items = new int[count];
        int i = 0;
        for (int handle : itemHandles) {
            if (handle > 0) {
                items[i++] = handle;
            }
        }
        renderItems = items;
    }

    /** A slot got a new item: render with it from the next frame on. */
    public void notifyItemsChanged() {
        updateItems();
    }

    /** Releases every loaded item except the body-beauty one (FaceItemReleaseTask releases that). */
    public void releaseItems() {
        if (currentMakeup != null && currentMakeup.getItemHandle() > 0) {
            faceunity.fuDestroyItem(currentMakeup.getItemHandle());
            currentMakeup.setItemHandle(0);
        }
        for (int i = 0; i < itemHandles.length; i++) {
            if (itemHandles[i] > 0) {
                faceunity.fuDestroyItem(itemHandles[i]);
                itemHandles[i] = 0;
            }
        }
        updateItems();
    }

    /** Sends the face-beauty parameters to the face-beauty item. */
    public void applySetting(Map<String, Object> setting) {
        int handle = itemHandles[ITEM_FACE_BEAUTY];
        if (handle <= 0) {
            return;
        }
        synchronized (setting) {
            for (Map.Entry<String, Object> entry : setting.entrySet()) {
                if (entry.getValue() instanceof String) {
                    faceunity.fuItemSetParam(handle, entry.getKey(), (String) entry.getValue());
                } else {
                    faceunity.fuItemSetParam(handle, entry.getKey(), ((Number) entry.getValue()).doubleValue());
                }
            }
        }
    }

    /** Sends the applied rotation mode to an effect item. */
    public void setItemHandle(int handle) {
        if (handle > 0) {
            faceunity.fuItemSetParam(handle, "rotationMode", rotationMode);
        }
    }

    /** The makeup slot changed: the intensity and the point flip follow the current makeup. */
    public void onMakeupChanged() {
        new MakeupIntensityRunnable(this, makeupIntensity).run();
        new MakeupFlipPointsTask(this, cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT).run();
    }

    /** The rotation the frames need, from the camera's facing and orientation (0..3, quarter turns). */
    public int getRotationMode() {
        int degrees = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 360 - cameraOrientation : cameraOrientation;
        return degrees / 90 % 4;
    }

    /** The rotation mode the items got last. */
    public int getOrientation() {
        return rotationMode;
    }

    /* ----------------------------- controls ------------------------------ */

    public void onCameraChange(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.cameraOrientation = cameraOrientation;
        queueEvent(new RotationModeRunnable(this));
        queueEvent(new MakeupFlipPointsTask(this, cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT));
    }

    public void onFilterNameSelected(String filterName) {
        setBeautyParam("filter_name", filterName);
    }

    public void onFilterLevelSelected(float level) {
        setBeautyParam("filter_level", (double) level);
    }

    /** Sets one face-beauty parameter (a Double, or a String such as the filter name). */
    public void setBeautyParam(String name, Object value) {
        synchronized (currentSetting) {
            currentSetting.put(name, value);
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                applySetting(currentSetting);
            }
        });
    }

    public void setBodySlim(float strength) {
        queueEvent(new BodySlimRunnable(this, strength));
    }

    public void setLegSlim(float level) {
        queueEvent(new LegSlimRunnable(this, level));
    }

    public void setShoulderSlim(float strength) {
        queueEvent(new ShoulderSlimTask(this, strength));
    }

    public void setMaxHumans(int maxHumans) {
        this.maxHumans = maxHumans;
        queueEvent(new MaxHumansSetter(this, maxHumans));
    }

    /** Selects a makeup; its bundle is loaded and bound to the makeup slot. */
    public void setMakeup(Makeup selected, String bundlePath) {
        makeup = selected;
        makeupBundlePath = bundlePath;
        loader.execute(new RendererRef(this, selected, bundlePath));
    }

    public void setMakeupIntensity(float intensity) {
        makeupIntensity = intensity;
        queueEvent(new MakeupIntensityRunnable(this, intensity));
    }

    /** Removes the makeup item and its bound makeup. */
    public void clearMakeup() {
        queueEvent(new DestroyMakeupRunnable(this));
    }
}
