/*
 * Turns a JSON response into the pages of MyMIDJUI's pager. a(byte[]) decodes the bytes with Gson
 * into MiDJListByDJMode and branches on its result code. a(int, Throwable) only stops the loading
 * indicator and shows an error dialog. On code 1 with a non-empty dj_list, it replaces
 * ui.newsList, ui.pageViews and ui.playerItems, inflates one item_period view per entry, binds
 * text, cover image and click listeners, then installs a new PagePagerAdapter. Each listener
 * created here keeps this handler as owner and reads the activity through owner.ui when clicked.
 */
package com.caldevo.mi.zyong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.caldevo.model.MiDJListByDJMode;
import com.example.roundprogressbar.RoundProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

final class DjListResponseHandler extends com.b.a.a.h {
	/**
	 * The activity whose fields this handler writes. The listeners it creates read those fields
	 * back through owner.ui.
	 */
	final MyMIDJUI ui;

	DjListResponseHandler(final MyMIDJUI ui) {
		this.ui = ui;
	}

	@Override
	public final void a(int statusCode, Throwable e) {
		ui.loadingAnimator.end();
		ui.loadingIcon.setVisibility(View.GONE);

		// A SocketTimeoutException gets the server-timeout message; any other throwable, null
		// included, gets the generic network-error message.
		if (e instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(ui, "发送失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(ui, "发送失败：网络错误");
		}

	}

	@Override
	public final void a(byte[] response) {
		String responseBody = new String(response);
		Gson gson = new Gson();
		MiDJListByDJMode result = null;
		try {
			// Gson returns null for an empty body, which the check below handles; malformed JSON
			// throws JsonSyntaxException and the method returns right after one dialog.
			result = gson.fromJson(responseBody, MiDJListByDJMode.class);
		} catch (JsonSyntaxException e) {

			DialogHelper.showAlertDialog(ui, "解析失败,请重试");
			return;
		}
		

		if (result == null) {

			DialogHelper.showAlertDialog(ui, "获取数据失败");
			ui.loadingAnimator.end();
			ui.loadingIcon.setVisibility(View.GONE);

		} else {

			// Code 1 builds pages; -1, -9 and -10 each show a fixed message; -99 asks the user to
			// log in again; any other code changes nothing.
			if (result.getResult() == 1) {

				// A missing or empty list hides the pager and the loading icon and returns, so the
				// earlier newsList and pageViews stay in place.
				if (result.getDj_list() == null || result.getDj_list().isEmpty()) {

					ui.viewPager.setVisibility(View.GONE);
					ui.loadingIcon.setVisibility(View.GONE);

					return;
				} else {

					ui.loadingAnimator.end();
					ui.loadingIcon.setVisibility(View.GONE);
					// Pages map onto newsList by index; AudioClickListener reads it with
					// viewPager.getCurrentItem().
					ui.newsList = result.getDj_list();
					// pageViews and playerItems are replaced on every response, so both hold this
					// period's entries only.
					ui.pageViews = new ArrayList<View>();
					ui.playerItems.clear();

					// Page i reads entry i and the first of its sources, so every entry must hold at
					// least one source or get(0) throws.
					for (int i = 0; i < ui.newsList.size(); i++) {

						View view = ui.inflater.inflate(R.layout.item_period,
								null);
						// coverImage, avatarImage, emptyImage, progressBar and the text views are
						// activity fields overwritten on each pass, so after the loop they point
						// at the last page's views.
						ui.coverImage = (ImageView) view
								.findViewById(R.id.locationImage);
						ui.avatarImage = (ImageView) view
								.findViewById(R.id.audioImage);

						// This listener holds no page index; it plays the entry of whichever page
						// is current when clicked.
						ui.avatarImage.setOnClickListener(new AudioClickListener(this));

						// Items are added in entry order, so playerItems index i matches page i,
						// which PlayClickListener2 relies on when it passes the current pager
						// position.
						PlayerItem playerItem = new PlayerItem(
								ui.newsList.get(i).getSources().get(0).getId()
										+ "",
								ui.newsList.get(i).getSources().get(0)
										.getSource_titles(),
								ui.newsList.get(i).getSources().get(0)
										.getSource_urls(),
								ui.newsList.get(i).getTitle(), ui.newsList
										.get(i).getDesc(), ui.newsList.get(i)
										.getCtime());
						ui.playerItems.add(playerItem);
						ui.emptyImage = (ImageView) view
								.findViewById(R.id.variableImage);

						ui.emptyImage.setOnClickListener(new PlayClickListener2(this));

						ui.progressBar = (RoundProgressBar) view
								.findViewById(R.id.loading);
						f_2.a().a(
								ui.newsList.get(i).getImage(),
								ui.coverImage,
								ui.imageOptions,
								new ProgressImageLoadingListener(
										ui.progressBar),
								new DownloadProgressListener(
										ui.progressBar));

						ui.pageView = (TextView) view
								.findViewById(R.id.mainContent);
						ui.pageView.setText(ui.newsList.get(i).getDesc());
						ui.titleView = (TextView) view
								.findViewById(R.id.content);
						// Page count, a dash and the one-based index: pagecount 5 and the third
						// entry give "5-3".
						ui.titleView.setText(result.getPagecount() + "-"
								+ (i + 1));

						ui.dateView = (TextView) view.findViewById(R.id.price);
						ui.dateView.setText(ui.newsList.get(i).getPrice()
								+ "RMB");
						ui.contentView = (TextView) view
								.findViewById(R.id.sponsors);
						ui.contentView.setText("已有"
								+ ui.newsList.get(i).getBuy_count() + "人支持");
						// Only pageNumber and pagecount decide this: pageNumber 2 of 5 gives true,
						// so NextPeriodClickListener2 may load the next period, while pageNumber 5
						// gives false.
						if (ui.pageNumber < result.getPagecount()) {
							ui.isSelected = true;
						} else {
							ui.isSelected = false;
						}

						// Both buttons are activity fields, so each pass replaces their listeners;
						// all of them share this handler, so the last one set acts the same.
						ui.nextButton
								.setOnClickListener(new NextPeriodClickListener2(this));
						ui.prevButton
								.setOnClickListener(new PrevPeriodClickListener(this));

						ui.pageViews.add(view);

					}
					ui.pagerAdapter = new PagePagerAdapter(ui);
					ui.viewPager.setAdapter(ui.pagerAdapter);

				}

			} else if (result.getResult() == -1) {

				ui.loadingAnimator.end();
				ui.loadingIcon.setVisibility(View.GONE);
				DialogHelper.showAlertDialog(ui, "获取失败");

			} else if (result.getResult() == -9) {

				ui.loadingAnimator.end();
				ui.loadingIcon.setVisibility(View.GONE);
				DialogHelper.showAlertDialog(ui, "数据库异常");

			} else if (result.getResult() == -10) {

				ui.loadingAnimator.end();
				ui.loadingIcon.setVisibility(View.GONE);
				DialogHelper.showAlertDialog(ui, "参数非法");

			} else if (result.getResult() == -99) {

				// 登录重定向
				ui.loadingAnimator.end();
				ui.loadingIcon.setVisibility(View.GONE);
				// The login redirect sits on the button labelled 确定, registered as negative; the
				// positive 取消 button only cancels the dialog.
				new AlertDialog.Builder(ui)
						.setTitle("提示")
						.setNegativeButton("确定", new MyLoginRedirectListener(this))
						.setPositiveButton("取消", new MyCancelListener(this))
						.setMessage("会话已过期，请重新登录").create().show();
			}
		}
	}




}
