package com.galnetia.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /** Closes quietly: null is skipped and an IOException is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
