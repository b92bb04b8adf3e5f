/*
 * Serves a fixed, built-in catalogue of two songs whose lyrics and pitch are held as strings,
 * where the real music service fetches them from its servers. Tokens and resource IDs are built
 * from song IDs by prefix and suffix.
 */
package im.zego.zegoexpress.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the native engine: the catalogue of the stand-in's own music service,
 * two made-up songs, each with its lyrics (LRC, and the word-timed KRC form) and its standard
 * pitch (a JSON list of notes: begin time and duration in ms, and pitch value).
 * A song's resources are named after it: SONGID_song, SONGID_accompaniment, SONGID_clip; its share
 * token is share_SONGID and its KRC lyrics token krc_SONGID.
 */
final class StubMusicCatalogue {

    static final class Song {
        final String songID;
        final String lrc;
        final String krc;
        final String pitch;

        Song(String songID, String lrc, String krc, String pitch) {
            this.songID = songID;
            this.lrc = lrc;
            this.krc = krc;
            this.pitch = pitch;
        }
    }

    static final String[] RESOURCE_KINDS = {"song", "accompaniment", "clip"};

    static final Song[] SONGS = {
        new Song("1001",
            "[00:00.00]Paper boats along the river\n[00:02.00]Carry every word I say\n",
            "[0,2000]<0,1000,0>Paper boats <1000,1000,0>along the river\n"
                + "[2000,2000]<0,1000,0>Carry every <1000,1000,0>word I say\n",
            "{\"pitch\":[{\"begin_time\":0,\"duration\":1000,\"value\":60},{\"begin_time\":1000,\"duration\":1000,\"value\":64},"
                + "{\"begin_time\":2000,\"duration\":1500,\"value\":67}]}"),
        new Song("1002",
            "[00:00.00]Slow lights over the hill\n",
            "[0,3000]<0,1500,0>Slow lights <1500,1500,0>over the hill\n",
            "{\"pitch\":[{\"begin_time\":500,\"duration\":2500,\"value\":55}]}"),
    };

    static Song bySongID(String songID) {
        for (Song song : SONGS) {
            if (song.songID.equals(songID)) {
                return song;
            }
        }
        return null;
    }

    /** The song that a token of prefix and song ID names, e.g. share_1001; null for any other token. */
    static Song byToken(String prefix, String token) {
        return token != null && token.startsWith(prefix) ? bySongID(token.substring(prefix.length())) : null;
    }

    static String resourceID(Song song, int kind) {
        return song.songID + "_" + RESOURCE_KINDS[kind];
    }

    static Song byResourceID(String resourceID) {
        for (Song song : SONGS) {
            for (int kind = 0; kind < RESOURCE_KINDS.length; kind++) {
                if (resourceID(song, kind).equals(resourceID)) {
                    return song;
                }
            }
        }
        return null;
    }

    /** The pitch value of the note sung at the time (ms), or 0 where no note is sung. */
    static int pitchAt(Song song, int timeMs) {
        try {
            JSONArray notes = new JSONObject(song.pitch).getJSONArray("pitch");
            for (int i = 0; i < notes.length(); i++) {
                JSONObject note = notes.getJSONObject(i);
                int begin = note.getInt("begin_time");
                if (timeMs >= begin && timeMs < begin + note.getInt("duration")) {
                    return note.getInt("value");
                }
            }
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the service lists for any extended request: its command and the catalogue's songs with their tokens. */
    static String listing(String command) {
        try {
            JSONArray songs = new JSONArray();
            for (Song song : SONGS) {
                songs.put(new JSONObject().put("song_id", song.songID).put("share_token", "share_" + song.songID)
                        .put("krc_token", "krc_" + song.songID));
            }
            return new JSONObject().put("command", command).put("songs", songs).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
