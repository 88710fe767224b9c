/*
 * Starts VideoViewUI with a videopath extra on the stub server and checks which source the video
 * view gets: the file in the external cache directory when the download succeeds, or the original
 * URL when it fails. It also checks when the replay and close buttons show.
 */
package com.caldevo.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.caldevo.mi.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Playing a blog's video: from the cache folder, else downloaded into it first. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewUITest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	/**
	 * Path where VideoViewUI is expected to keep a downloaded file, under caldevo/mi/cache on
	 * external storage.
	 */
	private static File cached(String name) {
		return new File(Environment.getExternalStorageDirectory() + "/caldevo/mi/cache/" + name);
	}

	@Test
	public void downloadsIntoTheCacheThenPlaysTheCopy() {
		// The server answers the clip's path with a short body, so the download succeeds and the
		// view gets the cached copy's path as its URI.
		servers.server.onRadio("media/clip.mp4", request -> "VIDEO");
		VideoViewUI ui = Robolectric.buildActivity(VideoViewUI.class,
				new Intent().putExtra("videopath", servers.server.base() + "/v1/media/clip.mp4")).setup().get();
		StubServerRule.waitFor(() -> shadowOf(ui.videoView).getVideoURIString() != null);
		assertEquals(cached("clip.mp4").getAbsolutePath(), shadowOf(ui.videoView).getVideoURIString());
		assertEquals(View.GONE, ui.findViewById(R.id.close_button).getVisibility());
		// Once played through, the replay button shows.
		shadowOf(ui.videoView).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, ui.replayView.getVisibility());
	}

	@Test
	public void failedDownloadStreamsAndRepeatShowsClose() throws Exception {
		// Nothing answers this path, so the download fails and the view is given the URL as a path
		// instead of a URI; with flag repeat the close button shows at once.
		String missing = servers.server.base() + "/v1/media/none.mp4";
		VideoViewUI ui = Robolectric.buildActivity(VideoViewUI.class,
				new Intent().putExtra("videopath", missing).putExtra("flag", "repeat")).setup().get();
		StubServerRule.waitFor(() -> shadowOf(ui.videoView).getVideoPath() != null);
		assertEquals(missing, shadowOf(ui.videoView).getVideoPath());
		assertEquals(View.VISIBLE, ui.findViewById(R.id.close_button).getVisibility());
		ui.findViewById(R.id.close_button).performClick();
		assertEquals(true, ui.isFinishing());
	}
}
