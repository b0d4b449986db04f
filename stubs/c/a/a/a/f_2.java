package c.a.a.a;

/**
 * Stand-in for the player library's playback exception under its shrunk name (see y).
 */
public class f_2 extends Exception {
    public f_2(Throwable cause) {
        super(cause);
    }
}
