/*
 * Turns the server's JSON reply for the navigation task list into the pages of the NewsReport
 * pager. The reply bytes become a String, Gson parses it into HelpResult, and when the result code
 * is 1 each HelpItem is inflated into a banner view. Each view is filled with the avatar, the
 * audio icon and up to three navigation titles. The views are collected in report.pageViews, and a
 * new HelpPagerAdapter is set on the pager. Other outcomes show an alert dialog. The click
 * listeners reach the activity's shared state through this handler's report field.
 */
package com.caldevo.edrive.newsreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.edrive.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.HelpResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

final class HelpListHandler extends com.b.a.a.h {
	final NewsReport report;

	HelpListHandler(NewsReport report) {
		this.report = report;
	}

	@Override
	public final void a(int arg0, Throwable arg1) {
		// Only a socket timeout is shown to the user; any other failure passes silently.
		if(arg1 instanceof SocketTimeoutException){
			DialogHelper.showAlertDialog(report, "\u8bf7\u6c42\u8d85\u65f6");
		}
	}

	@Override
	public final void a(byte[] bytes) {
		// Decodes with the platform default charset.
		String response = new String(bytes);

		HelpResult result = null;

		Gson gson = new Gson();
		// A JSON syntax error shows an alert and returns before any field of report is changed.
		try {
			result = gson.fromJson(response, HelpResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(report, "\u89e3\u6790\u5931\u8d25");
			return;
		}

		if (result == null) {
			DialogHelper.showAlertDialog(report, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
		} else {
			if (result.getResult() == 1) {
				// 成功
				if (result.getTask_list() != null) {
					// Both lists are replaced wholesale, so the pager shows only this reply's
					// items.
					report.helpItems = result.getTask_list();
					report.pageViews = new ArrayList<View>();
					
					for(int i=0; i<report.helpItems.size(); i++) {
						final View vView = report.inflater.inflate(R.layout.part_column_app_banner, null);
						// avatarView, audioView and the title fields on report are overwritten on
						// every pass, so after the loop they hold the last page's views.
						report.avatarView = (ImageView) vView.findViewById(R.id.avatar);
						f_2.a().a(report.helpItems.get(i).getAvatar(), report.avatarView);
						
						report.audioView = (ImageView) vView.findViewById(R.id.audio);
						report.audioView.setVisibility(View.VISIBLE);
						// getAudio() must not be null here. An empty string hides the icon, but
						// INVISIBLE still keeps its space in the layout.
						if(report.helpItems.get(i).getAudio().equals("")) {
							report.audioView.setVisibility(View.INVISIBLE);
						}
						else {
							report.audioView.setVisibility(View.VISIBLE);
							report.audioView.setTag(report.helpItems.get(report.currentPosition).getAudio());
							report.audioView.setOnClickListener(new AudioClickListener(this));
						}
						
						report.titleView1 = (TextView)vView.findViewById(R.id.title1);
						report.titleView2 = (TextView)vView.findViewById(R.id.title2);
						report.titleView3 = (TextView)vView.findViewById(R.id.title3);
						
						// Titles beyond the entry count are made invisible. With zero or more than
						// three entries no branch runs, and all three views stay visible with
						// their text left untouched.
						if(report.helpItems.get(i).getNavigas().size() == 3) {
							report.titleView1.setText(report.helpItems.get(i).getNavigas().get(0).getTitle());
							report.titleView2.setText(report.helpItems.get(i).getNavigas().get(1).getTitle());
							report.titleView3.setText(report.helpItems.get(i).getNavigas().get(2).getTitle());
						}
						else if(report.helpItems.get(i).getNavigas().size() == 2) {
							report.titleView1.setText(report.helpItems.get(i).getNavigas().get(0).getTitle());
							report.titleView2.setText(report.helpItems.get(i).getNavigas().get(1).getTitle());
							report.titleView3.setVisibility(View.INVISIBLE);
						}
						else if(report.helpItems.get(i).getNavigas().size() == 1) {
							report.titleView1.setText(report.helpItems.get(i).getNavigas().get(0).getTitle());
							report.titleView2.setVisibility(View.INVISIBLE);
							report.titleView3.setVisibility(View.INVISIBLE);
						}
						

						// Listeners go on all three views even when hidden, and each reads the
						// item at currentPosition when tapped.
						report.titleView1.setOnClickListener(new FirstNavClickListener(this));
						report.titleView2.setOnClickListener(new SecondNavClickListener(this));
						report.titleView3.setOnClickListener(new ThirdNavClickListener(this));
						
						report.pageViews.add(vView);
					}
				}
				
				// pageViews stays null when the first reply has no task list, so no adapter is
				// set.
				if (report.pageViews != null) {
					report.adapter = new HelpPagerAdapter(report);
					report.pager.setAdapter(report.adapter);
				}

			} else if (result.getResult() == -9) {
				// Result codes other than 1, -9 and -10 produce no dialog.
				DialogHelper.showAlertDialog(report, "\u6570\u636e\u5e93\u5f02\u5e38");
			} else if (result.getResult() == -10) {
				DialogHelper.showAlertDialog(report, "\u53c2\u6570\u975e\u6cd5");
			}
		}
	}

}
