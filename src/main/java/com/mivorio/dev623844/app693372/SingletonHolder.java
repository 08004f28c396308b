/*
 * Keeps one instance, created when Holder is first used, behind a private constructor.
 */
package com.mivorio.dev623844.app693372;

public final class SingletonHolder {
    private SingletonHolder() {
    }

    static final class Holder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
    }
}
