package com.milelix.junbanpt.im.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a remote file (http(s), or a file: URI as the IM client gives for media it keeps on the device)
 * into a folder. The listener is called on the main thread.
 */
public class DownloadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onSuccess(File file);

        /**
         * @param progress 0..100
         */
        void onProgress(int progress);

        void onFail();
    }

    /**
     * Saves url as saveDir/fileName (the folder is made when missing).
     */
    public static void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            MAIN_HANDLER.post(listener::onFail);
            return;
        }
        File target = new File(dir, fileName);
        Uri uri = Uri.parse(url == null ? "" : url);
        if ("file".equals(uri.getScheme())) {
            new Thread(() -> {
                try (InputStream in = new FileInputStream(uri.getPath())) {
                    copy(in, new File(uri.getPath()).length(), target, listener);
                    MAIN_HANDLER.post(() -> listener.onSuccess(target));
                } catch (IOException e) {
                    MAIN_HANDLER.post(listener::onFail);
                }
            }).start();
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            MAIN_HANDLER.post(listener::onFail);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN_HANDLER.post(listener::onFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        MAIN_HANDLER.post(listener::onFail);
                        return;
                    }
                    copy(body.byteStream(), body.contentLength(), target, listener);
                    MAIN_HANDLER.post(() -> listener.onSuccess(target));
                } catch (IOException e) {
                    target.delete();
                    MAIN_HANDLER.post(listener::onFail);
                }
            }
        });
    }

    private static void copy(InputStream in, long total, File target, OnDownloadListener listener) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int lastProgress = -1;
        try (OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        MAIN_HANDLER.post(() -> listener.onProgress(progress));
                    }
                }
            }
        }
    }
}
