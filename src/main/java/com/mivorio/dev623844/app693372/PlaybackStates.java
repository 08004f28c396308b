package com.mivorio.dev623844.app693372;

public final class PlaybackStates {
    /**
     * Represents the states a player can be in.
     */
    enum State {
        /**
         * Declaration order fixes the ordinals, starting with Stopped at 0.
         */
        Stopped, Preparing, Playing, Paused
    }
}
