package c.a.a.a.h;

/**
 * Stand-in for the player library's TrackGroupArray under its shrunk name (see c.a.a.a.y); the
 * stand-in player has no tracks to report.
 */
public class B {
}
