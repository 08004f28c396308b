/*
 * An eager singleton holding a public, mutable map from network names to on/off flags. The map
 * starts empty, so every network counts as enabled until an entry is put.
 */
package com.mivorio.dev623844.app693372;

import java.util.HashMap;
import java.util.Map;

/**
 * Networks switched on or off by name. A network that is absent counts as enabled.
 */
public final class AdSettings {

    private static final AdSettings INSTANCE = new AdSettings();

    public final Map<String, Boolean> enabledNetworks = new HashMap<String, Boolean>();

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }
}
