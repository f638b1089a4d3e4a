// Stand-in for Fetch2's Download, which no registry here serves: a request and its progress.
package com.tonyodev.fetch2;

public class Download {
    private final Request request;
    volatile int progress = -1;

    Download(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /** Percent done, or -1 while the size is unknown. */
    public int getProgress() {
        return progress;
    }
}
