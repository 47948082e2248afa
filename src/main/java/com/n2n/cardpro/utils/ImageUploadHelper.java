package com.n2n.cardpro.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers for picked images and their upload to the app's Cloudinary account, at the
 * cardpro.cloudinary.upload_prefix setting.
 */
public class ImageUploadHelper {

    /**
     * Returns the file path behind a picked image, or "" when it cannot be resolved.
     */
    public static String getImagePath(Context context, Uri uri) {
        String path = "";
        if (uri == null) {
            return path;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex >= 0 && cursor.moveToFirst() && cursor.getString(columnIndex) != null) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        if (path.isEmpty() && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Uploads the file at path and returns the "url" of the reply, null when it has none. Call it
     * off the UI thread.
     */
    public static String upload(String path) throws IOException {
        Map config = new HashMap();
        config.put("cloud_name", AppConstants.CLOUDINARY_NAME);
        config.put("api_key", AppConstants.CLOUDINARY_API_KEY);
        config.put("api_secret", AppConstants.COULDINARY_API_SECRET);
        config.put("upload_prefix", System.getProperty("cardpro.cloudinary.upload_prefix", "https://api.cloudinary.com"));
        Object url = new Cloudinary(config).uploader().upload(path, ObjectUtils.emptyMap()).get("url");
        return url == null ? null : String.valueOf(url);
    }
}
