// Stand-in for the iFlytek speech SDK's recognizer (com.iflytek.cloud.SpeechRecognizer). No audio is heard:
// what the user "says" is fed in by a test or the start through feedSpoken(text) (or feedRecognition(json)),
// and the recognizer that listens (now or next) receives it as its result, on the main thread, in the JSON
// form {"ws":[{"cw":[{"w":text,"sc":100}]}]} the app parses. Grammar builds and lexicon uploads succeed.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

public class SpeechRecognizer {
	private static final LinkedList<String> fedResults = new LinkedList<String>();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static SpeechRecognizer current;
	private static int grammarCount;

	private RecognizerListener listener;
	private boolean destroyed;

	private SpeechRecognizer() {
	}

	public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (initListener != null) {
			mainHandler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
		}
		return recognizer;
	}

	/** Engine settings (voice, speed, encoding, ...) change nothing here. */
	public boolean setParameter(String key, String value) {
		return true;
	}

	/** Builds the grammar: the listener gets a new grammar id and no error. */
	public int buildGrammar(String grammarType, String grammarContent, final GrammarListener grammarListener) {
		if (destroyed) {
			return ErrorCode.ERROR_ENGINE_DESTROYED;
		}
		final String grammarId;
		synchronized (SpeechRecognizer.class) {
			grammarId = "grammar_" + (++grammarCount);
		}
		if (grammarListener != null) {
			mainHandler.post(() -> grammarListener.onBuildFinish(grammarId, null));
		}
		return ErrorCode.SUCCESS;
	}

	/** Uploads the lexicon: the listener gets the lexicon name back and no error. */
	public int updateLexicon(final String lexiconName, String lexiconContent,
			final LexiconListener lexiconListener) {
		if (destroyed) {
			return ErrorCode.ERROR_ENGINE_DESTROYED;
		}
		if (lexiconListener != null) {
			mainHandler.post(() -> lexiconListener.onLexiconUpdated(lexiconName, null));
		}
		return ErrorCode.SUCCESS;
	}

	/** Listens until something is fed in; this recognizer then gets the next fed result. */
	public int startListening(RecognizerListener recognizerListener) {
		if (destroyed) {
			return ErrorCode.ERROR_ENGINE_DESTROYED;
		}
		synchronized (SpeechRecognizer.class) {
			listener = recognizerListener;
			current = this;
		}
		mainHandler.post(() -> deliverNext());
		return ErrorCode.SUCCESS;
	}

	public boolean isListening() {
		synchronized (SpeechRecognizer.class) {
			return current == this;
		}
	}

	/** Stops listening; nothing is delivered to this recognizer afterwards. */
	public void stopListening() {
		synchronized (SpeechRecognizer.class) {
			if (current == this) {
				current = null;
			}
		}
	}

	public void cancel() {
		stopListening();
	}

	public boolean destroy() {
		stopListening();
		destroyed = true;
		return true;
	}

	/** Test/start hook: the user says text; a listening recognizer gets it as its best word. */
	public static void feedSpoken(String text) {
		feedRecognition(toResultJson(text));
	}

	/** Test/start hook: the next recognition result is this JSON text, as it is. */
	public static void feedRecognition(String json) {
		synchronized (SpeechRecognizer.class) {
			fedResults.add(json);
		}
		mainHandler.post(() -> deliverNext());
	}

	/** Test hook: drops fed results nobody has heard yet and stops whoever is listening. */
	public static void reset() {
		synchronized (SpeechRecognizer.class) {
			fedResults.clear();
			current = null;
		}
	}

	private static void deliverNext() {
		SpeechRecognizer recognizer;
		RecognizerListener target;
		String json;
		synchronized (SpeechRecognizer.class) {
			if (current == null || fedResults.isEmpty()) {
				return;
			}
			recognizer = current;
			target = recognizer.listener;
			json = fedResults.removeFirst();
			current = null;
		}
		if (target != null) {
			target.onBeginOfSpeech();
			// onVolumeChanged gets one fixed level of 10 here, while the SDK reports the changing
			// microphone level as audio is recorded.
			target.onVolumeChanged(10);
			target.onEndOfSpeech();
			target.onResult(new RecognizerResult(json), true);
		}
	}

	private static String toResultJson(String text) {
		try {
			// The whole text becomes a single word with one candidate scored 100, while the SDK
			// splits what was said into several ws words, each with its own scored candidates.
			JSONObject word = new JSONObject();
			word.put("w", text == null ? "" : text);
			word.put("sc", 100);
			JSONObject segment = new JSONObject();
			segment.put("bg", 0);
			segment.put("cw", new JSONArray().put(word));
			JSONObject result = new JSONObject();
			result.put("sn", 1);
			result.put("ls", true);
			result.put("ws", new JSONArray().put(segment));
			return result.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
