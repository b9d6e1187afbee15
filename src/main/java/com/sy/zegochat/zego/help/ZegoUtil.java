/*
 * Static helpers for a Zego video chat client that also drives the FaceUnity library. The app ID
 * and app sign come from values saved through SPHelper, with built-in defaults when nothing is
 * saved, and are parsed from the text a user typed. The FaceUnity helpers go through readFile,
 * which looks in the app assets and then the file system, before passing the bytes to the native
 * library. No state is shared between the methods.
 */
package com.sy.zegochat.zego.help;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;

import com.faceunity.wrapper.faceunity;
import com.sy.helper.SPHelper;
import com.sy.utils.KLog;
import com.sy.zegochat.zego.GetAppIdConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class ZegoUtil {
    /**
     * Returns the orientation of the first camera with the given facing, or 90 if none is found.
     */
    public static int getCameraOrientation(int cameraFacing) {
        // One CameraInfo is reused for each camera, so after a match it still holds that camera's
        // orientation.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        int notFound = -1;
        int index = 0;
        // Index is both the search position and the return value. With a back camera at 0 and a
        // front camera at 1, asking for the front camera skips 0, matches at 1 and returns camera
        // 1's orientation.
        while (true) {
            int foundIndex = notFound;
            if (index < cameraCount) {
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing != cameraFacing) {
                    index += 1;
                    continue;
                }
                foundIndex = index;
            }
            index = foundIndex;
            if (foundIndex < 0) {
                index = 90;
            } else {
                index = cameraInfo.orientation;
            }
            return index;
        }
    }


    public static long getAppID(){
        // An empty saved value selects the built-in ID. A saved value that does not parse yields
        // 0, not the built-in ID.
        String  appID= SPHelper.get("PLAYGROUND_APP_ID","");
        if(appID.equals("")){
            // Zego app ID placeholder
            return 1111111111L;
        }else {
            return parseAppIDFromString(appID);
        }

    }

    public static byte[] getAppSign(){
        // An empty saved value selects GetAppIdConfig.appSign. A saved value that does not parse
        // yields null rather than the default.
        String appSign=SPHelper.get("PLAYGROUND_APP_SIGN","");
        if(appSign.equals("")){
            return GetAppIdConfig.appSign;
        }else{
            return parseSignKeyFromString(appSign);
        }

    }

    public static String getPublishStreamID(){
        // Two calls in the same millisecond return the same ID.
        return  "s"+System.currentTimeMillis();
    }


    /**
     * 解析byte类型AppSign
     *
     * @param appSignString 用户输入需要解析的字符串
     * @return 解析后的AppSign
     */
    public static byte[] parseSignKeyFromString(String appSignString) {
        // Strips every "(byte)" cast so that pasted Java array text such as "(byte)0x01,
        // (byte)0x02, ..." can be parsed.
        appSignString = appSignString.replaceAll("\\(byte\\)", "");
        String[] splitStrings = appSignString.split(",");
        // Exactly 32 comma-separated tokens are required. Any other count returns null before
        // anything is parsed.
        if (splitStrings.length != 32) {
            KLog.i("appSign 格式非法");
            return null;
        }

        byte[] appSign = new byte[32];

        for (int i = 0; i < 32; i++) {
            // Each token is hex with an optional "0x". The cast wraps values above 0x7f, e.g.
            // "0xff" becomes 255 and then -1. A token that is not hex makes the result null.
            try {
                int temp = Integer.valueOf(splitStrings[i].trim().replace("0x", ""), 16);
                appSign[i] = (byte) temp;
            } catch (NumberFormatException e) {
                KLog.i("appSign 格式非法");
                return null;
            }
        }

        return appSign;

    }


    /**
     * 解析long类型appID
     *
     * @param appIDString 用户输入需要解析的字符串
     * @return 解析后的appID
     */
    public static long parseAppIDFromString(String appIDString) {
        long appID = 0;
        // 正则表达式校验字符串是否是数字，可为负数
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        boolean isDigital = pattern.matcher(appIDString).matches();
        if (!TextUtils.isEmpty(appIDString) && isDigital) {
            try {
                // Digit strings beyond the long range also throw here, so they return 0 as well.
                appID = Long.parseLong(appIDString);
            } catch (NumberFormatException e) {
                KLog.i("appID 格式非法");
                return 0;
            }
        } else {
            KLog.i("appID 格式非法");
            return 0;
        }

        return appID;
    }

    /**
     * 获取测试环境或正式环境
     */
    public static boolean getIsTestEnv() {
        // The default of 1 means the production environment. Any other saved value selects the
        // test environment.
        int checkedId = SPHelper.getInt("SP_SWITCH_ENVIRONMENT", 1);
        return checkedId != 1;
    }

    /**
     * ----------------------------------- FU ----------------------------------
     */
    public static boolean isLibInit() {
        // The native call reports an initialised library as 1.
        return faceunity.fuIsLibraryInit() == 1;
    }

    public static void loadAiModel(Context context, String aiModelPath, int aiType) {
        byte[] aiModelBuffer = readFile(context, aiModelPath);
        // When the file cannot be read, nothing is loaded and nothing is logged.
        if (aiModelBuffer != null) {
            int loadAiModelRet = faceunity.fuLoadAIModelFromPackage(aiModelBuffer, aiType);
            Log.d("loadAiModel", "loadAiModel. type: " + aiType + ", isLoaded: " + (loadAiModelRet == 1 ? "yes" : "no"));
        }
    }

    public static void releaseAiModel(int aiType) {
        // Only a model type that reports as loaded is released, so calling this for an unloaded
        // type does nothing.
        if (faceunity.fuIsAIModelLoaded(aiType) == 1) {
            int releaseAiModelRet = faceunity.fuReleaseAIModel(aiType);
            Log.d("releaseAiModel", "releaseAiModel. type: " + aiType + ", isReleased: " + (releaseAiModelRet == 1 ? "yes" : "no"));
        }
    }

    public static int loadItem(Context context, String bundlePath) {
        // 0 is returned when the path is empty or the file cannot be read. Otherwise the handle
        // comes from fuCreateItemFromPackage.
        int itemHandle = 0;
        if (!TextUtils.isEmpty(bundlePath)) {
            byte[] itemBuffer = readFile(context, bundlePath);
            if (itemBuffer != null) {
                itemHandle = faceunity.fuCreateItemFromPackage(itemBuffer);
            }
        }
        Log.d("loadItem", "loadItem. bundlePath: " + bundlePath + ", itemHandle: " + itemHandle);
        return itemHandle;
    }

    /**
     * Reads a file from the assets, falling back to the file system.
     */
    public static byte[] readFile(Context context, String path) {
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
        } catch (IOException e1) {
            Log.w("readFile", "readFile: e1", e1);
            // An asset path is tried first. Only if that open fails is the same string used as a
            // file-system path.
            try {
                is = new FileInputStream(path);
            } catch (IOException e2) {
                Log.w("readFile", "readFile: e2", e2);
            }
        }
        if (is != null) {
            try {
                // The buffer is sized from available() and filled with a single read. The buffer
                // is returned whatever length the read reports.
                byte[] buffer = new byte[is.available()];
                int len = is.read(buffer);
                Log.v("readFile", "readFile. path: " + path + ", length: " + len + " Byte");
                is.close();
                return buffer;
            } catch (IOException e) {
                Log.e("readFile", "readFile: e3", e);
            }
        }
        // Null means neither source opened or reading threw.
        return null;
    }
}
