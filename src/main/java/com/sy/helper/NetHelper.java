/*
 * Builds OkHttp request bodies and multipart form parts for uploads. File bodies come from
 * createFileBody and text fields from createPartMap or addFormParts. The createPartFor* methods
 * assemble these through a MultipartBody.Builder in FORM mode and return only the built parts
 * list, for callers to attach to their own request. Null maps and null map values are skipped
 * rather than sent.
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

public class NetHelper {

    /**
     * The media type labels the file content itself. OkHttp reads the file when the body is
     * written, not here, so the file must still exist at send time.
     */
    public static RequestBody createFileBody(@NonNull File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    public static Map<String, RequestBody> create(HashMap<String, File> files, String boundary) {
        Map<String, RequestBody> params = new HashMap<>();
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                File file = entry.getValue();
                RequestBody formBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The key carries a filename inside the part name: with boundary "photo" and file
                // a.jpg the key is photo";filename="a.jpg. Files with the same name produce the
                // same key, so the later entry in iteration order replaces the earlier one.
                params.put(boundary + "\";filename=\"" + file.getName(), formBody);
            }
        }
        return params;
    }


    public static List<MultipartBody.Part> createPartForMulti(@Nullable HashMap<String, File> files, @Nullable HashMap<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                File file = entry.getValue();
                builder.addFormDataPart(entry.getKey(), file.getName(), createFileBody(file));
            }
        }
        if (params != null && !params.isEmpty()) {
            addFormParts(params, builder);
        }
        // MultipartBody.Builder.build() throws IllegalStateException when no part was added, so at
        // least one non-null file or non-null param value is required.
        return builder.build().parts();
    }

    public static List<MultipartBody.Part> createPartForOne(@NonNull String name, @NonNull File file) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name, file.getName(), createFileBody(file)).build().parts();
    }

    public static Map<String, RequestBody> createPartMap(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        if (params == null) {
            // Substituting an empty map makes a null argument return an empty map instead of
            // throwing.
            params = new HashMap<>();
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            MediaType TEXT = MediaType.parse("multipart/form-data");
            RequestBody body = RequestBody.create(TEXT, String.valueOf(entry.getValue()));
            requestBodyMap.put(entry.getKey(), body);
        }
        return requestBodyMap;
    }


    // 将非空参数逐个添加为表单字段
    public static void addFormParts(HashMap<String, Object> params, MultipartBody.Builder builder) {
        // Map 循环遍历
        if (params == null) {
            params = new HashMap<>();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // Values are stringified by concatenation, so Integer 5 becomes "5" and Boolean true
            // becomes "true". HashMap iteration leaves the field order unspecified.
            builder.addFormDataPart(entry.getKey(), entry.getValue() + "");
        }
    }

    public static List<MultipartBody.Part> createPartForOne(@NonNull String name, @NonNull File file,
                                                            @Nullable HashMap<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name, file.getName(), createFileBody(file));
        // The file part comes first, then the fields. A null params map adds nothing, and the file
        // part alone keeps build() from failing for lack of parts.
        addFormParts(params, builder);
        return builder.build().parts();
    }
}
