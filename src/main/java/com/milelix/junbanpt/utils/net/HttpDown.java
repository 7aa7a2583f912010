/*
 * Downloads a URL into a file over a blocking HttpURLConnection and reports the outcome as the
 * string "success" or "failure" instead of throwing. The directory is created if absent, any
 * existing file of that name is deleted and recreated, and the body is copied in 1024-byte chunks.
 * Because it blocks on network I/O, Android forbids calling it on the main thread.
 */
package com.milelix.junbanpt.utils.net;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDown {
    public String download(String url, String path, String fileName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last directory level, so the parent of path must already
                // exist.
                file.mkdir();
            }
            file = new File(path + "/" + fileName);
            Log.e("HttpDown", "file===================real" + file.getAbsolutePath());
            Log.e("HttpDown", "file===================" + path + fileName);
            // Both branches leave an empty file at this path: a leftover copy is deleted and
            // recreated, never appended to.
            if (!file.exists()) {
                file.createNewFile();
                Log.e("HttpDown", "file===================create new file");
            } else {
                //already local exists this .apk ,should delete old and then create
                file.delete();
                file.createNewFile();
                Log.e("HttpDown", "file===================file is exists");
            }
            URL urlS = new URL(url);
            urlConnection = (HttpURLConnection) urlS.openConnection();
            inputStream = urlConnection.getInputStream();
            outputStream = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            outputStream.flush();
            // Returned only after the stream has been read to -1 and flushed. The finally block
            // still runs, and a failure while closing replaces this result with "failure".
            return "success";
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("HttpDown", "exception is " + e.getMessage().toString());
            return "failure";
        } finally {
            try {
                try {
                    outputStream.close();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } finally {
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.e("HttpDown", "exception is " + e2.getMessage().toString());
                return "failure";
            }
        }
    }

}
