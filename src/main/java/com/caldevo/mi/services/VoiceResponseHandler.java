/*
 * Handles the secretary audio reply for GetVoiceService. When result is 1 and the resource list
 * has entries, each entry's SecretarySource item is downloaded into the external cache folder
 * unless a file of the same name exists. Its source is then stored under a UserDataStore key
 * chosen by its type, 1 through 10. A result of 1 with a null or empty list clears all ten keys to
 * empty strings. Either way the service then stops itself.
 */
package com.caldevo.mi.services;

import android.os.Environment;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.VoiceItem;
import com.caldevo.model.VoiceResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galnevo.download.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class VoiceResponseHandler extends com.b.a.a.h {
    final GetVoiceService service;

    VoiceResponseHandler(GetVoiceService service) {
        this.service = service;
    }

    /**
     * The int/Throwable override is empty, so on that path the service is not stopped.
     */
    @Override
    public final void a(int httpcode, Throwable e) {

    }

    @Override
    public final void a(byte[] resp) {
        String respStr = new String(resp);
        final Gson gson = new Gson();
        VoiceResult result = null;
        try {
            result = gson.fromJson(respStr, VoiceResult.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (result != null) {
            if (result.getResult() == 1) {
                ArrayList<Map<String, VoiceItem>> list = result.getResource();
                if (list != null && list.size() > 0) {
                    Iterator<Map<String, VoiceItem>> i = list.iterator();
                    while (i.hasNext()) {
                        Map<String, VoiceItem> voice = i.next();
                        // Only the SecretarySource entry of each map is read; other keys are
                        // ignored.
                        VoiceItem value = voice.get("SecretarySource");
                        // Download the audio file only when it is not cached yet
                        if (!new File(Environment.getExternalStorageDirectory() + "/caldevo/mi/cache/"
                                + value.getSource().substring(value.getSource().lastIndexOf("/") + 1)).exists()) {
                            // The cached name is the part of the source after its last slash.
                            // Example: a source ending in /audio/a1.mp3 is checked as
                            // cache/a1.mp3. A source with no slash keeps its whole text, since
                            // lastIndexOf returns -1 and substring starts at 0.
                            FileDownloader.download(value.getSource(), Environment.getExternalStorageDirectory() + "/caldevo/mi/cache");
                        }
                        // Types outside 1 to 10 are still downloaded but stored under no key. When
                        // two entries share a type, the later one is written last.
                        if (value.getType() == 1) {
                            UserDataStore.putString2(this.service, "voice_dh", value.getSource());
                        } else if (value.getType() == 2) {
                            UserDataStore.putString2(this.service, "voice_xsz", value.getSource());
                        } else if (value.getType() == 3) {
                            UserDataStore.putString2(this.service, "voice_wz", value.getSource());
                        } else if (value.getType() == 4) {
                            UserDataStore.putString2(this.service, "voice_ywz", value.getSource());
                        } else if (value.getType() == 5) {
                            UserDataStore.putString2(this.service, "voice_remind", value.getSource());
                        } else if (value.getType() == 6) {
                            UserDataStore.putString2(this.service, "voice_jd", value.getSource());
                        } else if (value.getType() == 7) {
                            UserDataStore.putString2(this.service, "voice_ct", value.getSource());
                        } else if (value.getType() == 8) {
                            UserDataStore.putString2(this.service, "voice_pri", value.getSource());
                        } else if (value.getType() == 9) {
                            UserDataStore.putString2(this.service, "voice_drive_welcome", value.getSource());
                        } else if (value.getType() == 10) {
                            UserDataStore.putString2(this.service, "voice_drive", value.getSource());
                        }
                    }
                } else {
                    // Writes an empty string to each of the ten keys the type branches use.
                    UserDataStore.putString2(this.service, "voice_dh", "");
                    UserDataStore.putString2(this.service, "voice_xsz", "");
                    UserDataStore.putString2(this.service, "voice_wz", "");
                    UserDataStore.putString2(this.service, "voice_ywz", "");
                    UserDataStore.putString2(this.service, "voice_remind", "");
                    UserDataStore.putString2(this.service, "voice_jd", "");
                    UserDataStore.putString2(this.service, "voice_ct", "");
                    UserDataStore.putString2(this.service, "voice_pri", "");
                    UserDataStore.putString2(this.service, "voice_drive_welcome", "");
                    UserDataStore.putString2(this.service, "voice_drive", "");
                }
                // Reached for both the filled and the empty list, but not after a parse error or
                // another result code.
                this.service.stopSelf();
            }
        }
    }
}
