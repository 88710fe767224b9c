/*
 * Handles the reply to a report-list request by writing directly into shared fields of
 * FragmentReport: reportList, helpItems, pageIndex, loadingMore, selectedIndex, subtitleView and
 * reportAdapter. A reply with result 1 clears the hasnewreport flag, broadcasts a help refresh and
 * updates the subtitle counts. It then either appends a page or replaces the list, depending on
 * loadingMore. Parse failures and results -9 and -10 become alert dialogs, and any other result
 * code changes nothing.
 */
package com.caldevo.mi.report;

import android.content.Intent;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.HelpResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class ReportResponseCallback extends com.b.a.a.h {

    final FragmentReport report;

    ReportResponseCallback(FragmentReport report) {
        this.report = report;
    }

    @Override
    public final void a(int httpcode, Throwable e) {
        // reportList.p() runs first in both overrides, before any early return, so it happens on
        // every path.
        this.report.reportList.p();
        // Only a SocketTimeoutException shows an alert; any other Throwable or httpcode is silent.
        if (e instanceof SocketTimeoutException) {
            DialogHelper.showAlertDialog(this.report, "请求超时");
        }
    }

    @Override
    public final void a(byte[] resp) {
        this.report.reportList.p();
        String respStr = new String(resp);
        final Gson gson = new Gson();
        HelpResult helpResult = null;
        try {
            helpResult = gson.fromJson(respStr, HelpResult.class);
        } catch (JsonSyntaxException e) {
            DialogHelper.showAlertDialog(this.report, "解析失败");
            return;
        }
        // Gson returns null for an empty body, so that case reaches this alert rather than the
        // catch.
        if (helpResult == null) {
            DialogHelper.showAlertDialog(this.report, "获取数据失败");
            return;
        }
        if (helpResult.getResult() == 1) {
            UserDataStore.putString2(this.report, "hasnewreport", "n");
            this.report.sendBroadcast(new Intent("com.caldevo.mi.action.help.refresh"));
            this.report.subtitleView.setText("累计" + helpResult.getTask_mi_count() + "位小蜜，" + helpResult.getTask_count() + "次与你同行");
            // selectedIndex holds the page count from the reply. Example: pagecount 3, loadingMore
            // true and pageIndex 1 give 3 <= 2, which is false, so BOTH is chosen.
            this.report.selectedIndex = helpResult.getPagecount();
            // Pull-up stays on while pages remain after the one just loaded.
            if (this.report.selectedIndex <= (this.report.loadingMore ? this.report.pageIndex+1 : 1)) {
                this.report.reportList.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
            } else {
                this.report.reportList.a(com.handmark.pulltorefresh.library.g.BOTH);
            }
            // In load-more mode pageIndex advances by one and the flag is cleared, even when the
            // task list is null. In refresh mode helpItems becomes the new list object, and a null
            // list leaves the old items in place.
            if (this.report.loadingMore) {
                this.report.pageIndex = this.report.pageIndex+1;
                this.report.loadingMore = false;
                if (helpResult.getTask_list() != null) {
                    this.report.helpItems.addAll(helpResult.getTask_list());
                }
            } else {
                if (helpResult.getTask_list() != null) {
                    this.report.helpItems = helpResult.getTask_list();
                }
            }
            this.report.reportAdapter.notifyDataSetChanged();
        } else if (helpResult.getResult() == -9) {
            DialogHelper.showAlertDialog(this.report,"数据库异常");
        } else if (helpResult.getResult() == -10) {
            DialogHelper.showAlertDialog(this.report,"参数非法");
        }
    }
}
