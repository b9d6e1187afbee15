/*
 * Builds OkHttp multipart request bodies and part lists for file uploads with optional text
 * fields. Entries whose file or value is null are skipped, and text fields go through
 * addFormParams, which turns each value into a string.
 */
package com.sy.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateMultiPartHelper {
    public static RequestBody createFilePart(@NonNull File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * With name avatar and file a.png, the key reads avatar";filename="a.png. The keys of
     * filePaths are ignored, so files that share a file name produce the same key and only the
     * last one is kept.
     */
    public static Map<String, RequestBody> create(HashMap<String, File> filePaths, String formDataName) {
        Map<String, RequestBody> map = new HashMap<>();
        if (filePaths != null) {
            for (Map.Entry<String, File> entry : filePaths.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                File value = entry.getValue();
                map.put(formDataName + "\";filename=\"" + value.getName(), RequestBody.create(MediaType.parse("image/*"), value));
            }
        }
        return map;
    }

    /**
     * Each file becomes a part under formDataName with its own file name, and the builder is used
     * only to produce the part list. OkHttp's build throws when no part was added, so at least one
     * file or non-null param is needed.
     */
    public static List<MultipartBody.Part> createPartForMulti(@Nullable HashMap<String, File> filePaths, @Nullable HashMap<String, Object> params,
                                                              String formDataName) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (filePaths != null) {
            for (Map.Entry<String, File> entry : filePaths.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                File value = entry.getValue();
                builder.addFormDataPart(formDataName, value.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), value));
            }
        }
        if (params != null && !params.isEmpty()) {
            addFormParams(params, builder);
        }
        return builder.build().parts();
    }

    public static List<MultipartBody.Part> createParts(File filePath, String fileTag) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileTag, filePath.getName(), createFilePart(filePath));
        addFormParams(null, builder);
        return builder.build().parts();
    }

    public static void addFormParams(HashMap<String, Object> params, MultipartBody.Builder builder) {
        if (params == null) {
            params = new HashMap<>();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // Concatenating with "" uses the value's toString, so 3 becomes "3" and true becomes
            // "true".
            builder.addFormDataPart(entry.getKey(), "" + entry.getValue());
        }
    }
}
