package c.a.a.a.j;

/**
 * Stand-in for the player library's TrackSelectionArray under its shrunk name (see c.a.a.a.y); the
 * stand-in player has no tracks to report.
 */
public class j {
}
