/*
 * Decides when the next HTTP request may go out, based on the status codes of earlier responses.
 * Callers report each code through onResponseCode and check isReady before sending. Both lock the
 * instance, so failureCount and retryAtMillis are always read and written together. A 429 or 5xx
 * gets an exponential delay, other failures get a fixed pause, and a 2xx, 401 or 404 only zeroes
 * the count.
 */
package app.retry;

import a3.j_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import k2.g_2;

/**
 * Tracks failed HTTP responses and decides when the next request may be sent.
 */
public final class RetryBackoff {

    /** Delay applied after an error response that is not worth retrying soon. */
    public static final long PAUSE_MILLIS = TimeUnit.HOURS.toMillis(24);
    /** Upper bound on the backoff applied after a retryable error. */
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final j_2 state;

    public int failureCount = 0;
    public long retryAtMillis = 0L;

    public RetryBackoff() {
        // Creates the shared g_2 on first use, then builds j_2.d from it on first use; every later
        // instance reuses both.
        if (g_2.f == null) {
            // Reading the pattern makes sure j_2 is initialized first.
            Pattern pattern = j_2.c;
            g_2.f = new g_2();
        }
        g_2 gate = g_2.f;
        j_2 gated = j_2.d;
        if (gated == null) {
            g_2 feed = gate;
            j_2 created = new j_2(feed);
            gated = created;
            j_2.d = created;
        }
        state = gated;
    }

    /** Returns true unless a recorded failure set a retry time that has not passed yet. */
    public synchronized boolean isReady() {
        if (failureCount == 0) {
            return true;
        }
        // The test is strictly greater, so a request at exactly retryAtMillis still waits. A stale
        // retryAtMillis left after reset is ignored, because the count check returns first.
        return System.currentTimeMillis() > retryAtMillis;
    }

    /**
     * Records the status code of a response.
     *
     * <p>A 2xx, 401 or 404 clears the failure count. Any other code counts as a
     * failure: 429 and 5xx back off exponentially with up to a second of jitter,
     * capped at {@link #MAX_BACKOFF_MILLIS}; every other code waits
     * {@link #PAUSE_MILLIS}.</p>
     */
    public synchronized void onResponseCode(int code) {
       if (code >= 200 && code < 300) {
            reset();
            return;
        }
        if (code == 401 || code == 404) {
            reset();
            return;
        }
        // The count is raised before backoff reads it, so the first failure already uses 2 to the
        // power 1.
        failureCount++;
        long delay;
       if (code == 429 || (code >= 500 && code < 600)) {
           delay = backoff();
       } else {
           delay = PAUSE_MILLIS;
       }
        applyDelay(delay);
    }

    private synchronized void reset() {
        failureCount = 0;
    }

    private synchronized long backoff() {
        double base = 2.0;
        base = Math.pow(base, failureCount);
        long jitter = (long) (Math.random() * 1000.0);
        base += (double) jitter;
        // The delay is 2^failureCount milliseconds plus 0 to 999 ms of jitter, so the third
        // failure gives 8 ms plus jitter. From the 21st failure, 2^21 = 2,097,152 exceeds the
        // 1,800,000 ms cap, so the cap applies.
        return (long) Math.min(base, MAX_BACKOFF_MILLIS);
    }

    private void applyDelay(long delayMs) {
        long now = System.currentTimeMillis();
        retryAtMillis = now + delayMs;
    }
}
