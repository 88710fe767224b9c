/*
 * Reads the price and settings reply for GetServicePriceService. From the moneys list it stores
 * type 3 as price_wz_search, type 6 as price_remind and type 7 as price_pri, and skips other
 * types. A present setting object also supplies service_number. Nothing is written on a parse
 * error or a result other than 1.
 */
package com.caldevo.mi.services;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.MoneyItem;
import com.caldevo.model.MoneyResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class ServicePriceHandler extends com.b.a.a.h {

    final GetServicePriceService service;

    ServicePriceHandler(GetServicePriceService service) {
        this.service = service;
    }

    @Override
    public final void a(int httpcode, Throwable e) {

    }

    @Override
    public final void a(byte[] resp) {
        String respStr = new String(resp);
        final Gson gson = new Gson();
        MoneyResult result = null;
        try {
            result = gson.fromJson(respStr, MoneyResult.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (result != null) {
            if (result.getResult() == 1) {
                if (result.getMoneys() != null) {
                    // If a type appears twice, both entries are written in list order, the later
                    // one last.
                    for (MoneyItem money : result.getMoneys()) {
                        if (money.getType_id() == 3) {
                            // 违章查询
                            UserDataStore.putString2(this.service,"price_wz_search",money.getMoney());

                        } else if (money.getType_id() == 6) {
                            UserDataStore.putString2(this.service,"price_remind",money.getMoney());

                        } else if (money.getType_id() == 7) {
                            UserDataStore.putString2(this.service,"price_pri",money.getMoney());

                        }
                    }
                }
                // The setting is checked separately from moneys, so a reply without moneys can
                // still update service_number.
                if (result.getSetting() != null) {
                    UserDataStore.putString2(this.service,"service_number",result.getSetting().getService_number());
                }
            }
        }
    }

}
