/*
 * Parses the secretary info reply for GetMiStatusService. When result is 1 and a secretary object
 * is present, it copies the avatar, nickname, online flag, tag, work time and work-time flag into
 * UserDataStore. Parse errors, other results and a missing secretary leave the stored values
 * untouched.
 */
package com.caldevo.mi.services;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.SecretrayRefreshResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class SecretaryRefreshHandler extends com.b.a.a.h {

    final GetMiStatusService service;

    SecretaryRefreshHandler(GetMiStatusService service) {
        this.service = service;
    }

    @Override
    public final void a(int httpcode, Throwable e) {

    }

    @Override
    public final void a(byte[] resp) {
        String respStr = new String(resp);
        final Gson gson = new Gson();
        SecretrayRefreshResult result = null;
        try {
            result = gson.fromJson(respStr, SecretrayRefreshResult.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (result != null) {
            if (result.getResult() == 1) {
                if (result.getSecretary() != null) {
                    UserDataStore.putString2(this.service,"secretary_avatar",result.getSecretary().getAvatar());
                    UserDataStore.putString2(this.service,"secretary_nickname",result.getSecretary().getNickname());
                    // Both flags go through String.valueOf so they can be stored as strings, and
                    // readers get their text form.
                    UserDataStore.putString2(this.service,"secretary_isonline",String.valueOf(result.getSecretary().getIs_online()));
                    UserDataStore.putString2(this.service,"secretary_tag",result.getSecretary().getTag());
                    UserDataStore.putString2(this.service,"secretary_work_time",result.getSecretary().getWork_time());
                    UserDataStore.putString2(this.service,"secretary_is_work_time",String.valueOf(result.getSecretary().getIs_work_time()));
                }
            }
        }
    }

}
