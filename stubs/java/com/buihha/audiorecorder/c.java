// Stand-in for the MP3 recorder library, under the obfuscated name the app calls (com.buihha.audiorecorder.c). No
// microphone: a(path) starts a recording into that file, b() stops it, and the file then holds MPEG-1 Layer III
// frames of silence (mono, 32 kHz, 32 kbit/s, 144 bytes per 36 ms frame) as long as the recording lasted (at least
// one frame; at most 10 minutes). a() reports the input level: 142, the quietest value the app knows.
package com.buihha.audiorecorder;

import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;

public class c {
	private static final int FRAME_BYTES = 144;
	private static final int FRAME_MILLIS = 36;
	private static final int MAX_FRAMES = 10 * 60 * 1000 / FRAME_MILLIS;
	public static final double SILENCE_LEVEL = 142;

	private FileOutputStream out;
	private long startMillis;
	private int framesWritten;

	public c() {
	}

	/** Starts recording into the file at path (created or emptied). */
	public synchronized void a(String path) throws IOException {
		if (out != null) {
			throw new IllegalStateException("already recording");
		}
		out = new FileOutputStream(path);
		startMillis = SystemClock.elapsedRealtime();
		framesWritten = 0;
		writeFrames(1);
	}

	/** Stops recording and closes the file. Does nothing when not recording. */
	public synchronized void b() {
		if (out == null) {
			return;
		}
		try {
			// Frames follow elapsed time, not captured audio: a 1 s recording gives 1000 / 36 = 27
			// frames, and the one written at the start is deducted, so 26 more are written. A
			// recording shorter than 36 ms keeps only the first frame, because a count of zero or
			// less writes nothing.
			long frames = (SystemClock.elapsedRealtime() - startMillis) / FRAME_MILLIS;
			writeFrames((int) Math.min(MAX_FRAMES, frames) - framesWritten);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			out = null;
		}
	}

	/** The current input level. */
	public double a() {
		return SILENCE_LEVEL;
	}

	private void writeFrames(int count) throws IOException {
		if (count <= 0) {
			return;
		}
		byte[] frame = new byte[FRAME_BYTES];
		// frame header: sync, MPEG-1, Layer III, no CRC; 32 kbit/s, 32 kHz, no padding; mono.
		// The side information and audio data stay zero: no samples, i.e. silence.
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x18;
		frame[3] = (byte) 0xC4;
		for (int i = 0; i < count; i++) {
			out.write(frame);
		}
		framesWritten += count;
		out.flush();
	}
}
