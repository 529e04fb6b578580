/*
 * Follows a publisher's list to a single video and then to a playlist, and checks what each screen
 * receives. The single video opens the player screen, whose ready callback gets a proxy player
 * that records loadVideo arguments. The playlist opens a web view screen, whose loaded address is
 * compared. The publisher, read, next and loaded helpers are inherited.
 */
package com.app.knimbusnewapp.reading;

import static org.junit.Assert.assertEquals;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.VideoPlayerActivity;
import com.app.knimbusnewapp.activities.VideoPlaylistWebViewActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoTest extends ReadingScreens {

    /** The player's web page is the library's own work; the app's part ends when it hands the ready player the video id. */
    @Test
    public void aVideoPlaysItsYouTubeIdAndAPlaylistOpensInTheWebView() {
        LibraryDescriptionActivity media = publisher(home(), "Riverside Media Unit");
        read(media, "Lecture: Heat Transfer Basics");
        VideoPlayerActivity player = next(VideoPlayerActivity.class);
        assertEquals("Lecture: Heat Transfer Basics", ((android.widget.TextView) player.findViewById(R.id.textViewTitle)).getText().toString());
        List<List<Object>> calls = new ArrayList<>();
        // A dynamic proxy implements the player interface and returns null from every method, so
        // only calls named loadVideo leave a trace, each stored as its argument list.
        YouTubePlayer youTube = (YouTubePlayer) Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(),
                new Class<?>[]{YouTubePlayer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loadVideo")) calls.add(Arrays.asList(args));
                    return null;
                });
        player.onReady(youTube);
        // The first recorded call must carry the video id and a start second of 0f; calls.get(0)
        // throws if onReady loaded nothing.
        assertEquals(Arrays.asList("M7lc1UVf-VE", 0f), calls.get(0));

        read(media, "Playlist: Introductory Physics");
        VideoPlaylistWebViewActivity playlist = next(VideoPlaylistWebViewActivity.class);
        assertEquals("https://www.youtube.com/playlist?list=PLriversidephysics01", loaded(playlist.findViewById(R.id.webView)));
    }
}
