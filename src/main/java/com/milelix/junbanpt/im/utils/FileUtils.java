/*
 * Static helpers for file messages in the chat. getExtension lower-cases the part after the last
 * dot, and both the icon choice and the MIME lookup for the view intent use it.
 * getReadableFileSize turns a byte count into text. getPath turns a picked Uri into a readable
 * path, copying the content into the cache folder "picked" when no direct file can be used.
 */
package com.milelix.junbanpt.im.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.milelix.junbanpt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * File helpers of the chat: icons and sizes of file messages, opening a file in another app, paths of picked
 * documents.
 */
public class FileUtils {

    /**
     * The icon of a file message, chosen by the file name's extension.
     */
    public static int getFileTypeImageResId(String fileName) {
        // The lower-cased extension is matched, so "CLIP.MOV" gets the video icon. A null name, or
        // one without a dot, gets the default text icon.
        String ext = getExtension(fileName);
        switch (ext) {
            case "pdf":
                return R.mipmap.icon_translate_pdf;
            case "mp4":
            case "3gp":
            case "avi":
            case "mov":
            case "mkv":
                return R.mipmap.icon_new_upload_video;
            case "mp3":
            case "amr":
            case "wav":
            case "aac":
            case "m4a":
                return R.mipmap.icon_music_play;
            default:
                return R.mipmap.icon_txt;
        }
    }

    /**
     * e.g. 1536 gives "1.5 KB".
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        // group is the whole number of 1024 steps in size, capped at TB. For 5,000,000 bytes the
        // base-1024 log is about 2.22, so group is 2 and 5,000,000 / 1,048,576 ≈ 4.77 prints "4.8
        // MB". 1023 stays in group 0 and prints "1,023 B".
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * An intent that shows file in an app that can open its type.
     */
    public static Intent getViewIntent(Context context, File file) {
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".im.fileprovider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(type) ? "*/*" : type);
        // The read grant lets the receiving app open the content Uri. NEW_TASK allows starting it
        // from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * A file path for a picked document: the file itself for a file: URI, the media file when the provider
     * tells it, otherwise a copy in the app's cache; null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String name = null;
        // Query failures such as a SecurityException are RuntimeExceptions. They are caught below,
        // so the method falls through to the copy.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The provider's DATA path is returned only when it names a file this app can read
                // directly; otherwise the document is copied.
                if (data >= 0 && !TextUtils.isEmpty(cursor.getString(data)) && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // getName keeps only the last segment of the display name, so a name containing slashes
        // still lands inside the picked folder. A file already there with that name is
        // overwritten.
        File copy = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return copy.getAbsolutePath();
    }

    private static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
