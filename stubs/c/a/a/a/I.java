package c.a.a.a;

/**
 * Stand-in for the player library's Timeline under its shrunk name (see y); the stand-in player has none
 * to report.
 */
public class I {
}
