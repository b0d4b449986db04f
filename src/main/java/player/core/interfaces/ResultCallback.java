/*
 * SaveSongTask calls onStart before the download and onResult with its outcome afterwards.
 */
package player.core.interfaces;

/**
 * Told when a task starts and whether it succeeded.
 */
public interface ResultCallback {
    void onStart();

    void onResult(Boolean success);
}
