package app.net;

/**
 * Gives the reason phrases of status codes; a response keeps the one it is given.
 */
public interface ReasonCatalog {
}
