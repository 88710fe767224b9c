/*
 * Turns the server's DJ-list reply into pages for MIDJUI's view pager, or into an alert when the
 * request or reply fails. The failure callback and each handled reply branch stop the owner's
 * refresher and hide its loading view. A non-empty list rebuilds owner.pageViews with one inflated
 * page per DJ, then installs a new PagesAdapter and page-change listener. Page widgets are written
 * into shared owner fields, so after the loop those fields hold the last page's views. A -99
 * result offers a redirect to login.
 */
package com.caldevo.mi.zyong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.MiDJListByDJMode;
import com.example.roundprogressbar.RoundProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

final class DjListResponseHandler2 extends com.b.a.a.h {

	final MIDJUI owner;

	DjListResponseHandler2(MIDJUI mIDJUI) {
		super();
		this.owner = mIDJUI;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		owner.refresher.end();
		owner.loadingView.setVisibility(View.GONE);
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(owner, "发送失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(owner, "发送失败：网络错误");
		}
	}

	@Override
	public final void a(byte[] responseBody) {
		// Decodes with the platform default charset; malformed JSON shows a retry alert and clears
		// the busy indicators before returning.
		String jsonText = new String(responseBody);

		Gson gson = new Gson();

		MiDJListByDJMode mode;
		try {
			mode = gson.fromJson(jsonText, MiDJListByDJMode.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(owner, "解析失败,请重试");
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			return;
		}

		if (mode == null) {
			DialogHelper.showAlertDialog(owner, "获取数据失败");
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
		} else if (mode.getResult() == 1) {
			// A missing or empty list hides the pager without any alert.
			if (mode.getDj_list() == null || mode.getDj_list().isEmpty()) {
				owner.refresher.end();
				owner.viewPager.setVisibility(View.GONE);
				owner.loadingView.setVisibility(View.GONE);
			} else {
				owner.refresher.end();
				owner.loadingView.setVisibility(View.GONE);
				owner.djList = mode.getDj_list();
				// A new list replaces the old one, so a refresh does not append to earlier pages.
				owner.pageViews = new ArrayList<View>();
				for (int i = 0; i < owner.djList.size(); i++) {
					View views = owner.inflater.inflate(
							R.layout.mi_dj_pages_item, null);
					// Kept in a final local so the support click listener built below can capture
					// this page's DJ id.
					final int current = owner.djList.get(i).getId();
					owner.coverView = (ImageView) views
							.findViewById(R.id.mi_dj_page_cover);
					owner.playView = (ImageView) views
							.findViewById(R.id.play_mi_audio);
					final String audio = owner.djList.get(i).getAudio();
					owner.playView.setOnClickListener(new PlayClickListener(
							this, audio));
					owner.progressBar = (RoundProgressBar) views
							.findViewById(R.id.progress_bar);
					// The cover image is loaded through the image loader, with both listeners
					// driving this page's round progress bar.
					f_2.a().a(
							owner.djList.get(i).getImage(),
							owner.coverView,
							owner.imageOptions,
							new ProgressImageLoadingListener(
									owner.progressBar),
							new DownloadProgressListener(owner.progressBar));

					owner.supportView = (TextView) views.findViewById(R.id.mi_dj_zhichi);
					// Supported ids are stored comma-separated with surrounding commas
					String memberDJList = UserDataStore.getString2(
							owner, "member_dj_list");
					// The surrounding commas anchor the match: with ",3,7," stored, DJ id 7
					// matches ",7," while id 17 does not.
					if (memberDJList.contains("," + owner.djList.get(i).getId()
							+ ",")) {
						owner.supportView.setText("已支持");
					} else {
						// Only DJs not yet supported get a click listener that sends support for
						// this id.
						owner.supportView.setText("支持她");
						owner.supportView.setOnClickListener(new SecretaryClickListener(
								this, current));
					}

					owner.descView = (TextView) views
							.findViewById(R.id.mi_dj_page_title);
					owner.descView.setText(owner.djList.get(i).getDesc());

					owner.periodView = (TextView) views
							.findViewById(R.id.mi_dj_qiiodc);
					// For example, period 2 and pagecount 5 show "2/5期".
					owner.periodView.setText(owner.period + "/"
							+ mode.getPagecount() + "期");

					owner.priceView = (TextView) views
							.findViewById(R.id.mi_dj_jiage);
					owner.priceView.setText(owner.djList.get(i).getPrice()
							+ "RMB");

					owner.countView = (TextView) views
							.findViewById(R.id.mi_dj_buy_count);
					owner.countView.setText("已有"
							+ owner.djList.get(i).getBuy_count() + "人支持");

					// Depends only on the owner's period and the page count, so every iteration
					// gives the same answer: period 2 of 5 gives true, and 5 of 5 gives false.
					if (owner.period < mode.getPagecount()) {
						owner.hasMore = true;
					} else {
						owner.hasMore = false;
					}
					// The previous and next buttons are single owner views, so each iteration
					// registers the same kind of listener on them again.
					owner.prevButton
							.setOnClickListener(new PreviousPeriodClickListener(
									this));
					owner.nextButton
							.setOnClickListener(new NextPeriodClickListener(
									this));

					owner.pageViews.add(views);
				}
				// The adapter reads owner.pageViews on each call, so it is created only after the
				// page list is complete.
				owner.pagesAdapter = new PagesAdapter(owner);
				owner.viewPager.setAdapter(owner.pagesAdapter);
				owner.viewPager.setOnPageChangeListener(owner
						.new MyPageChangeListener());
			}
		} else if (mode.getResult() == -1) {
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "获取失败");
		} else if (mode.getResult() == -9) {
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "数据库异常");
		} else if (mode.getResult() == -10) {
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "参数非法");
		} else if (mode.getResult() == -99) {
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			// The '确定' button is registered as the negative button and leads to login, while '取消'
			// only cancels the dialog.
			new AlertDialog.Builder(owner).setTitle("提示")
					.setNegativeButton("确定", new LoginRedirectListener(this))
					.setPositiveButton("取消", new DialogCancelListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
	}

}
