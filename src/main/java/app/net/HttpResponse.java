/*
 * Declares a response's parts; only the body can be replaced after creation, through setEntity.
 */
package app.net;

/**
 * A response: its status line, the protocol version of that line, and a body.
 */
public interface HttpResponse {
    ProtocolVersion getProtocolVersion();

    StatusLine getStatusLine();

    HttpEntity getEntity();

    void setEntity(HttpEntity entity);
}
