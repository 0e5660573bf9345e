// Stand-in for AndroidEventBus's ThreadMode: this EventBus delivers every event on the main thread.
package org.simple.eventbus;

public enum ThreadMode {
    /**
     * The library also has POST and ASYNC.
     */
    MAIN
}
