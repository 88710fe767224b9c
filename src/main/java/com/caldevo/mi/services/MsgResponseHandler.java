/*
 * Saves one page of service messages into the MsgCacheDao cache and decides whether
 * MsgDownloadService fetches the next page. The id of the page's last message decides the path. If
 * that id is not cached, older cached messages are deleted and the page is inserted in order.
 * Paging then continues from that id until isFull is true, when trimToLimit runs instead. If the
 * id is cached, the page is inserted last-to-first, trimmed when full, and paging stops. Parse
 * errors, other result codes and empty pages are dropped silently.
 */
package com.caldevo.mi.services;

import com.caldevo.mi.cache.MsgCacheDao;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.MsgItem;
import com.caldevo.model.MsgResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class MsgResponseHandler extends com.b.a.a.h {

    final MsgDownloadService service;

    MsgResponseHandler(MsgDownloadService service) {
        this.service = service;
    }

    @Override
    public final void a(int httpcode, Throwable e) {

    }

    @Override
    public final void a(byte[] resp) {
        String respStr = new String(resp);
        final Gson gson = new Gson();
        MsgResult msgResult = null;
        try {
            msgResult = gson.fromJson(respStr, MsgResult.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (msgResult != null && msgResult.getResult() == 1 && msgResult.getMessages() != null && msgResult.getMessages().size() > 0) {
            // Example: a page of ids [50, 49, 48] gives lastId 48, and the next request sends
            // pageid 48.
            int lastId = msgResult.getMessages().get(msgResult.getMessages().size() - 1).getId();
            final boolean existsMessage = MsgCacheDao.getInstance(this.service).existsMessage(lastId);
            String memberId = UserDataStore.getString2(this.service, "member_id");
            String secretaryId = UserDataStore.getString2(this.service, "secretary_id");
            if (!existsMessage) {
                MsgCacheDao.getInstance(this.service).deleteOlderMessages(memberId, secretaryId, lastId);
                for (MsgItem msg : msgResult.getMessages()) {
                    MsgCacheDao.getInstance(service).insertMessage(msg, memberId);
                }
                if (!MsgCacheDao.getInstance(this.service).isFull(memberId, secretaryId)) {
                    service.requestMessages(lastId);
                } else {
                    MsgCacheDao.getInstance(this.service).trimToLimit(memberId, secretaryId);
                }
            } else {
                for (int i = msgResult.getMessages().size() - 1; i >= 0; i--) {
                    MsgCacheDao.getInstance(this.service).insertMessage(msgResult.getMessages().get(i), memberId);
                }
                if (MsgCacheDao.getInstance(this.service).isFull(memberId, secretaryId)) {
                    MsgCacheDao.getInstance(this.service).trimToLimit(memberId, secretaryId);
                }

            }
        }
    }
}
