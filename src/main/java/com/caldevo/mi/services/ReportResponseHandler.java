/*
 * Stores one page of reports from ReportDownloadService in ReportCacheDao and decides whether to
 * request the next page. The ctime of the page's last report decides the path. If it is unseen,
 * older cached reports for the member are deleted, the page is inserted in order, and paging
 * continues from that ctime until isFull, when trimToLimit runs instead. If it is already cached,
 * the page is inserted last-to-first and trimmed if full, with no further request. Parse errors,
 * non-1 results and empty pages are ignored.
 */
package com.caldevo.mi.services;

import com.caldevo.mi.cache.ReportCacheDao;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.Report;
import com.caldevo.model.ReportItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class ReportResponseHandler extends com.b.a.a.h {

    final ReportDownloadService service;

    ReportResponseHandler(ReportDownloadService service) {
        this.service = service;
    }

    @Override
    public final void a(int httpcode, Throwable e) {
    }

    @Override
    public final void a(byte[] resp) {
        String respStr = new String(resp);
        final Gson gson = new Gson();
        Report report = null;
        try {
            report = gson.fromJson(respStr, Report.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (report != null && report.getResult() == 1 && report.getReports() != null && report.getReports().size() > 0) {
            // Example: with three reports, index 2 supplies lastCtime, which becomes the ctime
            // parameter of the next request.
            String lastCtime = report.getReports().get(report.getReports().size() - 1).getCtime();
            final boolean existsReport = ReportCacheDao.getInstance(this.service).existsReport(lastCtime);
            String memberId = UserDataStore.getString2(this.service, "member_id");

            if (!existsReport) {
                ReportCacheDao.getInstance(this.service).deleteOlderReports(memberId, lastCtime);
                for (ReportItem item : report.getReports()) {
                    ReportCacheDao.getInstance(this.service).insertReport(item, memberId);
                }
                if (!ReportCacheDao.getInstance(this.service).isFull(memberId)) {
                    service.requestReports(lastCtime);
                } else {
                    ReportCacheDao.getInstance(this.service).trimToLimit(memberId);
                }
            } else {
                for (int i = report.getReports().size() - 1; i >= 0; i--) {
                    ReportCacheDao.getInstance(this.service).insertReport(report.getReports().get(i), memberId);
                }
                if (ReportCacheDao.getInstance(this.service).isFull(memberId)) {
                    ReportCacheDao.getInstance(this.service).trimToLimit(memberId);
                }

            }
        }
    }
}
