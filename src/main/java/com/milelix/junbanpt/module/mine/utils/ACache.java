package com.milelix.junbanpt.module.mine.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small key/value store of byte arrays, one file per key. It lives in the app's files folder
 * (not the cache folder, which "clear cache" in the settings empties), because it holds the
 * gesture lock of each user.
 */
public class ACache {

    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "ACache");
        String key = dir.getAbsolutePath();
        ACache cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(key, cache);
        }
        return cache;
    }

    /**
     * The file of a key: its UTF-8 bytes in hex, so every key (even "") names its own file.
     */
    private File file(String key) {
        StringBuilder name = new StringBuilder("k");
        for (byte b : String.valueOf(key).getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    /**
     * Stores value under key, replacing what was there. A null value removes the key.
     */
    public synchronized void put(String key, byte[] value) {
        File file = file(key);
        if (value == null) {
            file.delete();
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            tmp.renameTo(file);
        }
    }

    /**
     * The bytes stored under key, or null if there are none.
     */
    public synchronized byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return read == data.length ? data : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
