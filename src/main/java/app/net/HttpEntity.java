/*
 * Holds a message body as one string, fixed at construction and read by getContent.
 */
package app.net;

/**
 * The body of a message.
 */
public class HttpEntity {
    private final String content;

    public HttpEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
