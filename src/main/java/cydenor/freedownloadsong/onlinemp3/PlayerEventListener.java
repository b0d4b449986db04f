/*
 * Forwards playback state changes to PlayerService; every other callback in this listener does
 * nothing.
 */
package cydenor.freedownloadsong.onlinemp3;

class PlayerEventListener implements c.a.a.a.y.a_2 {

    final PlayerService service;

    PlayerEventListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(c.a.a.a.I timeline, Object manifest, int reason) {
    }

    @Override
    public void a(c.a.a.a.h.B trackGroups, c.a.a.a.j.j trackSelections) {
    }

    @Override
    public void a(boolean isLoading) {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // state 4: playback has ended
        if (playbackState == 4) {
            service.onSongEnded();
        }
        // state 3: ready and set to play
        if (playbackState == 3 && playWhenReady) {
            // Loading is cleared before onSongReady() runs.
            service.setLoadingState(false);
            service.onSongReady();
        }
    }

    @Override
    public void a(c.a.a.a.f_2 error) {
    }

    @Override
    public void a(c.a.a.a.x parameters) {
    }

    @Override
    public void b(int reason) {
    }
}
