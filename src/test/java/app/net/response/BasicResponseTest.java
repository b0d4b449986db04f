/*
 * Checks BasicResponse as NetworkUtils uses it: the getters return the very objects given, and
 * toString prints the status line and headers. A null status line is refused. getJsonFromUrl
 * returns a body from the local API server, or "" when the port refuses the connection.
 */
package app.net.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.net.HttpEntity;
import app.net.ProtocolVersion;
import app.net.StatusLine;
import musicapi.MusicApiServer;
import player.core.utils.NetworkUtils;

public class BasicResponseTest {

    @Test
    public void aResponseGivesItsVersionStatusLineAndEntityAndPrintsItsHeaders() {
        ProtocolVersion http = new ProtocolVersion("HTTP", 1, 1);
        StatusLine status = new StatusLine(http, 200, "OK");
        BasicResponse response = new BasicResponse(status, null, null);
        assertSame(http, response.getProtocolVersion());
        assertSame(status, response.getStatusLine());
        assertNull(response.getEntity());
        HttpEntity body = new HttpEntity("{}");
        response.setEntity(body);
        assertSame(body, response.getEntity());
        response.addHeader("Content-Type", "application/json");
        // The status line comes first, then the headers in brackets; the entity is not printed.
        assertEquals("HTTP/1.1 200 OK [Content-Type: application/json]", response.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aResponseNeedsAStatusLine() {
        new BasicResponse(null, null, null);
    }

    @Test
    public void networkUtilsReadsEachApiReplyThroughIt() {
        MusicApiServer.start();
        assertTrue(NetworkUtils.getJsonFromUrl("http://localhost:8080/api.php?cat_list").contains("\"category_name\":\"Pop\""));
        // Port 1 refuses the connection, so the IOException path in getJsonFromUrl gives "".
        assertEquals("", NetworkUtils.getJsonFromUrl("http://localhost:1/api.php?cat_list"));
    }
}
