// Stand-in for the Cloudinary Android SDK's uploader (com.cloudinary:cloudinary-android), which
// cloudinary-core picks first when it is there: a multipart POST over HttpURLConnection.
// cloudinary-http44 can't run under Robolectric, whose android-all holds Android's older
// org.apache.http classes.
package com.cloudinary.android;

import com.cloudinary.ProgressCallback;
import com.cloudinary.Util;
import com.cloudinary.strategies.AbstractUploaderStrategy;
import com.cloudinary.utils.ObjectUtils;
import com.cloudinary.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

/**
 * Sends the upload parameters and the file (a path, File, byte array or remote URL) as
 * multipart/form-data and answers the server's reply as a map.
 */
public class UploaderStrategy extends AbstractUploaderStrategy {

    private static final String BOUNDARY = UUID.randomUUID().toString();

    @Override
    public Map callApi(String action, Map<String, Object> params, Map options, Object file,
                       ProgressCallback progressCallback) throws IOException {
        options = options == null ? ObjectUtils.emptyMap() : options;
        if (requiresSigning(action, options)) {
            uploader.signRequestParams(params, options);
        } else {
            Util.clearEmpty(params);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(buildUploadUrl(action, options)).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try (OutputStream out = http.getOutputStream()) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof Collection) {
                    for (Object value : (Collection<?>) param.getValue()) {
                        part(out, param.getKey() + "[]", null, ObjectUtils.asString(value).getBytes(StandardCharsets.UTF_8));
                    }
                } else if (StringUtils.isNotBlank(param.getValue().toString())) {
                    part(out, param.getKey(), null, param.getValue().toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (file instanceof String && !StringUtils.isRemoteUrl((String) file)) {
                file = new File((String) file);
            }
            if (file instanceof File) {
                part(out, "file", ((File) file).getName(), Files.readAllBytes(((File) file).toPath()));
            } else if (file instanceof byte[]) {
                part(out, "file", "file", (byte[]) file);
            } else if (file instanceof String) {
                part(out, "file", null, ((String) file).getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        int code = http.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream()) {
            in.transferTo(body);
        }
        return processResponse(ObjectUtils.asBoolean(options.get("return_error"), false), code,
                body.toString(StandardCharsets.UTF_8.name()));
    }

    private static void part(OutputStream out, String name, String fileName, byte[] content) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream")
                + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(content);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }
}
