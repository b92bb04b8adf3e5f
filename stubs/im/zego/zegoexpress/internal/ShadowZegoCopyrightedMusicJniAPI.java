package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.internal.StubMusicCatalogue.Song;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoCopyrightedMusicJniAPI, which can't be had here:
 * a plain music service that serves the songs of its own StubMusicCatalogue. Each request returns
 * a fresh sequence number and answers later through its ZegoCopyrightedMusicJniCallback method;
 * a song, token or resource that the catalogue does not hold is answered with NO_SUCH_SONG.
 */
@Implements(ZegoCopyrightedMusicJniAPI.class)
public class ShadowZegoCopyrightedMusicJniAPI {

    /** The stand-in's code for "the catalogue holds no such song, token or resource". */
    static final int NO_SUCH_SONG = 1017002;

    private interface Answer {
        void send(int seq, int error, Song song);
    }

    /** Posts the answer about song (null: not in the catalogue) under a fresh sequence number. */
    private static int ask(Song song, Answer answer) {
        final int seq = ShadowZegoExpressEngineJniAPI.nextSeq();
        final int error = song != null ? 0 : NO_SUCH_SONG;
        ShadowZegoExpressEngineJniAPI.later(() -> answer.send(seq, error, song));
        return seq;
    }

    private static String resource(Song song, int kind) {
        return song != null ? StubMusicCatalogue.resourceID(song, kind) : "";
    }

    @Implementation
    protected static int initCopyrightedMusicJni() {
        int seq = ShadowZegoExpressEngineJniAPI.nextSeq();
        ShadowZegoExpressEngineJniAPI.later(() -> ZegoCopyrightedMusicJniCallback.onInitCallback(seq, 0));
        return seq;
    }

    @Implementation
    protected static int sendExtendedRequestJni(String command, String params) {
        int seq = ShadowZegoExpressEngineJniAPI.nextSeq();
        // params is ignored and the answer depends on command alone, unlike the music service,
        // which also reads the request's params.
        String result = StubMusicCatalogue.listing(command);
        ShadowZegoExpressEngineJniAPI.later(() -> ZegoCopyrightedMusicJniCallback.onSendExtendedRequestCallback(seq, 0, command, result));
        return seq;
    }

    @Implementation
    protected static int getLrcLyricJni(String songID) {
        return ask(StubMusicCatalogue.bySongID(songID), (seq, error, song) ->
                ZegoCopyrightedMusicJniCallback.onGetLrcLyricCallback(seq, error, song != null ? song.lrc : ""));
    }

    @Implementation
    protected static int getKrcLyricByTokenJni(String krcToken) {
        return ask(StubMusicCatalogue.byToken("krc_", krcToken), (seq, error, song) ->
                ZegoCopyrightedMusicJniCallback.onGetKrcLyricByTokenCallback(seq, error, song != null ? song.krc : ""));
    }

    @Implementation
    protected static int requestSongJni(String songID) {
        return ask(StubMusicCatalogue.bySongID(songID), (seq, error, song) ->
                ZegoCopyrightedMusicJniCallback.onRequestSongCallback(seq, error, resource(song, 0)));
    }

    @Implementation
    protected static int requestAccompanimentJni(String songID) {
        return ask(StubMusicCatalogue.bySongID(songID), (seq, error, song) ->
                ZegoCopyrightedMusicJniCallback.onRequestccompanimentCallback(seq, error, resource(song, 1)));
    }

    @Implementation
    protected static int requestAccompanimentClipJni(String songID) {
        return ask(StubMusicCatalogue.bySongID(songID), (seq, error, song) ->
                ZegoCopyrightedMusicJniCallback.onRequestccompanimentClipCallback(seq, error, resource(song, 2)));
    }

    @Implementation
    protected static int getMusicByTokenJni(String shareToken) {
        return ask(StubMusicCatalogue.byToken("share_", shareToken), (seq, error, song) ->
                ZegoCopyrightedMusicJniCallback.onGetMusicByTokenCallback(seq, error, resource(song, 0)));
    }

    /** A known resource reports its progress in quarters up to 1.0, then the download answers. */
    @Implementation
    protected static int downloadJni(String resourceID) {
        return ask(StubMusicCatalogue.byResourceID(resourceID), (seq, error, song) -> {
            for (int quarter = 1; error == 0 && quarter <= 4; quarter++) {
                ZegoCopyrightedMusicJniCallback.onDownloadProgressUpdate(resourceID, quarter / 4f);
            }
            ZegoCopyrightedMusicJniCallback.onDownloadCallback(seq, error);
        });
    }

    @Implementation
    protected static int getStandardPitchJni(String resourceID) {
        return ask(StubMusicCatalogue.byResourceID(resourceID), (seq, error, song) ->
                ZegoCopyrightedMusicJniCallback.onGetStandardPitchCallback(seq, error, song != null ? song.pitch : ""));
    }

    /** Returns at once; a known resource's pitch at that time comes later through onCurrentPitchValueUpdate. */
    @Implementation
    protected static int requestCurrentPitchValueJni(String resourceID, int currentDuration) {
        Song song = StubMusicCatalogue.byResourceID(resourceID);
        if (song == null) {
            return NO_SUCH_SONG;
        }
        int pitch = StubMusicCatalogue.pitchAt(song, currentDuration);
        ShadowZegoExpressEngineJniAPI.later(() -> ZegoCopyrightedMusicJniCallback.onCurrentPitchValueUpdate(resourceID, currentDuration, pitch));
        return 0;
    }
}
