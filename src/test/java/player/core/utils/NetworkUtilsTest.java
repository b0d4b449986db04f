/*
 * Pins the duration helpers of NetworkUtils in milliseconds: m:ss under an hour, h:mm:ss from one
 * hour, and the reverse.
 */
package player.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetworkUtilsTest {

    @Test
    public void songTimesAreWrittenAndReadWithAndWithoutHours() {
        // 5999 ms is cut down to 5 whole seconds.
        assertEquals("0:05", NetworkUtils.formatDuration(5999));
        assertEquals("2:37", NetworkUtils.formatDuration(157000));
        assertEquals("1:02:37", NetworkUtils.formatDuration(3757000));
        assertEquals(157000, NetworkUtils.parseDuration("2:37"));
        assertEquals(3757000, NetworkUtils.parseDuration("1:02:37"));
        assertEquals(78500, NetworkUtils.calculateSeekPosition(50, 157000));
    }
}
