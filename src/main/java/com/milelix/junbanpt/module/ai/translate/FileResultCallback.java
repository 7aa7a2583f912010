package com.milelix.junbanpt.module.ai.translate;

import java.util.List;

/**
 * Receives what a background file scan found (on the main thread).
 */
public interface FileResultCallback<T> {
    void onResultCallback(List<T> files);
}
