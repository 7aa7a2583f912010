// Stand-in for PLDroidPlayer (com.pili.pldroid.player.AVOptions): player options by name. The
// stand-in PLVideoView plays through Android's own player, which takes none of them.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Object> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public void setString(String key, String value) {
        options.put(key, value);
    }

    @Override
    public String toString() {
        return "AVOptions" + options;
    }
}
