/*
 * Holds the three parts of a response's first line, all final; toString joins them with single
 * spaces and uses ProtocolVersion's own toString for the version.
 */
package app.net;

/**
 * The first line of a response: protocol version, status code and reason, such as
 * "HTTP/1.1 200 OK".
 */
public class StatusLine {
    private final ProtocolVersion version;
    private final int statusCode;
    private final String reason;

    public StatusLine(ProtocolVersion version, int statusCode, String reason) {
        this.version = version;
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public ProtocolVersion getProtocolVersion() {
        return version;
    }

    @Override
    public String toString() {
        // For example version HTTP/1.1, code 404 and reason "Not Found" print as HTTP/1.1 404 Not
        // Found.
        return version + " " + statusCode + " " + reason;
    }
}
