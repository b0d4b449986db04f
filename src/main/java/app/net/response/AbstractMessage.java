/*
 * Keeps headers in insertion order as formatted strings; subclasses read the protected list.
 */
package app.net.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The headers of a message, each as "Name: value".
 */
public abstract class AbstractMessage {
    protected final List<String> headers = new ArrayList<>();

    public void addHeader(String name, String value) {
        // Duplicates are kept: adding Accept twice stores two lines.
        headers.add(name + ": " + value);
    }
}
