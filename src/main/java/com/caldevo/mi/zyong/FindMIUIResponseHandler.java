/*
 * Builds the find screen's pager from a JSON response. a(byte[]) decodes the bytes with Gson into
 * FindMIUIMode and branches on its result code. a(int, Throwable) stops the loading view and shows
 * a timeout or network-error dialog. On code 1 with a non-empty encounter_list, it inflates one
 * item_find page per encounter. It then wires a FindPagerAdapter to the pager and a
 * LeadListAdapter over the same list to the indicator, so page i and indicator cell i show the
 * same encounter.
 */
package com.caldevo.mi.zyong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.model.FindMIUIMode;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.caldevo.mi.util.UserDataStore;
import com.example.roundprogressbar.RoundProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

final class FindMIUIResponseHandler extends com.b.a.a.h {


	/**
	 * The screen whose fields are written here; FindEncounterClickListener and
	 * FindLoginRedirectListener read it back through owner.findUi.
	 */
	final FindMIUI findUi;

	FindMIUIResponseHandler(final FindMIUI findUi) {

		this.findUi = findUi;
	}

	@Override
	public final void a(int statusCode, Throwable e) {
		findUi.loadingAnimator.end();
		findUi.loadingView.setVisibility(View.GONE);

		if (e instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(findUi, "发送失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(findUi, "发送失败：网络错误");
		}

	}

	@Override
	public final void a(byte[] response) {
		String responseBody = new String(response);
		Gson gson = new Gson();
		FindMIUIMode result = null;
		try {
			// An empty body makes Gson return null, caught by the next check; malformed JSON ends
			// the method after one dialog.
			result = gson.fromJson(responseBody, FindMIUIMode.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(findUi, "解析失败,请重试");
			return;
		}

		if (result == null) {

			DialogHelper.showAlertDialog(findUi, "获取数据失败");
			findUi.loadingAnimator.end();
			findUi.loadingView.setVisibility(View.GONE);

		} else {

			if (result.getResult() == 1) {

				// Nothing to show: the empty view takes the place of the pager and indicator, and
				// the method returns before resetFindState runs.
				if (result.getEncounter_list() == null
						|| result.getEncounter_list().isEmpty()) {

					findUi.emptyView.setVisibility(View.VISIBLE);
					findUi.viewPager.setVisibility(View.GONE);
					findUi.loadingView.setVisibility(View.GONE);
					findUi.indicator.setVisibility(View.GONE);
					return;

				} else {

					findUi.resetFindState();
					findUi.loadingAnimator.end();
					findUi.loadingView.setVisibility(View.GONE);
					findUi.encounterList = result.getEncounter_list();
					findUi.encounterList.size();
					findUi.pageViews = new ArrayList<View>();
					for (int i = 0; i < findUi.encounterList.size(); i++) {
						View view = findUi.inflater.inflate(R.layout.item_find,
								null);
						// coverImage, progressBar, introduceText, actionText and infoLayout are
						// screen fields overwritten per page, so after the loop they hold the last
						// page's views.
						findUi.coverImage = (ImageView) view
								.findViewById(R.id.locationImage);
						findUi.progressBar = (RoundProgressBar) view
								.findViewById(R.id.loading);
						

						
						// The picture comes from the encounter's secretary_info, so an encounter
						// whose secretary_info is null throws a NullPointerException here.
						f_2.a().a(
									findUi.encounterList
											.get(i)
											.getSecretary_info()
											.getPicture(),
									findUi.coverImage,
									findUi.imageOptions,
									new ProgressImageLoadingListener(
											findUi.progressBar),
									new DownloadProgressListener(
											findUi.progressBar));
						

						findUi.introduceText = (TextView) view
								.findViewById(R.id.introduce);
						findUi.introduceText.setText(findUi.encounterList
								.get(i).getSecretary_info().getIntroduce());
						findUi.actionText = (TextView) view
								.findViewById(R.id.enterAction);
						// Every page's button gets its own listener, but each one picks the
						// encounter from findUi.currentPosition, not from i.
						findUi.actionText
								.setOnClickListener(new FindEncounterClickListener(this));

						findUi.infoLayout = (LinearLayout) view
								.findViewById(R.id.infoLayout);
						findUi.infoLayout.setVisibility(View.VISIBLE);

						findUi.pageViews.add(view);

					}

					findUi.pagerAdapter = new FindPagerAdapter(findUi);

					findUi.viewPager.setAdapter(findUi.pagerAdapter);
					// Created with findUi.new, so the listener is bound to this findUi instance.
					findUi.viewPager.setOnPageChangeListener(findUi.new MyPageChangeListener());


					// findUi is passed both as the owning screen and as the Context the adapter's
					// inflater uses.
					findUi.adapter = new LeadListAdapter(findUi, findUi, findUi.encounterList);
					findUi.indicator.setAdapter(findUi.adapter);

					// A stored four_setup of "1" shows the popup from showFourPopUp, anchored on
					// the pager; FindEncounterClickListener sets the value to "0" once an
					// encounter is opened.
					if (UserDataStore.getString2(findUi, "four_setup").equals("1")) {
						findUi.showFourPopUp(findUi.viewPager);
					}
				
				}

			} else if (result.getResult() == -1) {

				findUi.loadingAnimator.end();
				findUi.loadingView.setVisibility(View.GONE);
				DialogHelper.showAlertDialog(findUi, "获取失败");

			} else if (result.getResult() == -9) {

				findUi.loadingAnimator.end();
				findUi.loadingView.setVisibility(View.GONE);
				DialogHelper.showAlertDialog(findUi, "数据库异常");

			} else if (result.getResult() == -10) {

				findUi.loadingAnimator.end();
				findUi.loadingView.setVisibility(View.GONE);
				DialogHelper.showAlertDialog(findUi, "参数非法");

			} else if (result.getResult() == -99) {

				// 登录重定向
				findUi.loadingAnimator.end();
				findUi.loadingView.setVisibility(View.GONE);
				// The login redirect sits on the button labelled 确定, registered as negative; the
				// positive 取消 button only cancels.
				new AlertDialog.Builder(findUi)
						.setTitle("提示")
						.setNegativeButton("确定",
								new FindLoginRedirectListener(this))
						.setPositiveButton("取消", new FindCancelListener(this))
						.setMessage("会话已过期，请重新登录").create().show();
			}
		}
	}
}
