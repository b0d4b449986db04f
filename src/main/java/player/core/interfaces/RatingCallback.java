/*
 * RatingTask calls onStart before the request, then onRatingResult once with the outcome.
 */
package player.core.interfaces;

/**
 * Told when a rating is sent and how the server answered it.
 */
public interface RatingCallback {
    void onStart();

    void onRatingResult(String status, String message, int rating);
}
