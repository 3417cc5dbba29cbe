/*
 * Checks the codes from Links.shouldRetry. 408, 429 and 503, which are retried, come back as their
 * own status. Timeouts and other I/O failures without a status give -1. Other statuses such as
 * 400, and unreadable answers, give 0 and drop the batch.
 */
package util;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.junit.Test;

public class LinksTest {
    @Test
    public void timeOutsThrottlingAndServerErrorsAreRetriedOtherFailuresDropTheBatch() {
        assertEquals(408, Links.shouldRetry(new Links.HttpStatusException(408)));
        assertEquals(429, Links.shouldRetry(new Links.HttpStatusException(429)));
        assertEquals(503, Links.shouldRetry(new Links.HttpStatusException(503)));
        assertEquals(-1, Links.shouldRetry(new SocketTimeoutException()));
        assertEquals(-1, Links.shouldRetry(new IOException("connection refused")));
        assertEquals(0, Links.shouldRetry(new Links.HttpStatusException(400)));
        assertEquals(0, Links.shouldRetry(new JSONException("unreadable answer")));
    }
}
