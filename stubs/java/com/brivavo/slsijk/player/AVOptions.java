// Stand-in for the native media SDK's AVOptions, for builds and tests here.
package com.brivavo.slsijk.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Named integer options that a player reads when it opens its next source.
 */
public class AVOptions {
    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String name, int value) {
        integers.put(name, value);
    }

    int getInteger(String name, int defaultValue) {
        Integer value = integers.get(name);
        return value == null ? defaultValue : value;
    }
}
