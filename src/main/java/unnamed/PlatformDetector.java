/*
 * Decides at class load whether the code runs on a real Android runtime. That requires
 * libcore.io.Memory to load and org.robolectric.Robolectric not to load. Both lookups catch any
 * Throwable, so a missing class gives null or false.
 */
package unnamed;

public final class PlatformDetector {
    public static final Class<?> memoryClass;
    static {
        Class<?> temp;
        try {
            temp = Class.forName("libcore.io.Memory");
        } catch (Throwable error) {
            temp = null;
        }
        memoryClass = temp;

        boolean shouldDisable = false;
        try {
            temp = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable error) {
            temp = null;
        }

        if (temp != null){
            shouldDisable = true;
        }
        robolectricPresent = shouldDisable;
    }

    /**
     * 是否运行在真实的 Android 环境中（存在 libcore.io.Memory 且不在 Robolectric 下）.
     */
    public static boolean isAndroidRuntime() {
        // Under Robolectric the result is false even if the Memory class loads.
        return memoryClass != null && !robolectricPresent;
    }
    public static final boolean robolectricPresent;

}
