// Stand-in for the afinal handle of a running request (can be stopped).
package net.tsz.afinal.http;

public class HttpHandler<T> {

    private volatile boolean stopped;

    /** Stops the request; no further callbacks are made. */
    public void stop() {
        stopped = true;
    }

    public boolean isStop() {
        return stopped;
    }
}
