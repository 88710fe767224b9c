/*
 * Turns the secretary-list reply into pager pages and indicator dots on FragmentShowMiList. The
 * no-argument a() shows the progress bar, and the failure and body callbacks both hide it first.
 * The body is decoded with Gson into MiListResult. A parse error, a result code other than 1 or a
 * missing list ends in an alert and adds nothing. Otherwise each secretary appends one page to
 * fragment.pageViews and one dot to fragment.indicatorLayout, and the adapter is told once at the
 * end.
 */
package com.caldevo.mi.show;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b.a.a.h;
import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.MiListResult;
import com.caldevo.model.Secretray;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

/**
 * Handles the get_secretarys response for FragmentShowMiList: one page with the secretary's
 * picture and one indicator dot per secretary.
 */
final class SecretaryListResponseHandler extends h {

	final FragmentShowMiList fragment;

	SecretaryListResponseHandler(FragmentShowMiList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(int statusCode, Throwable error) {
		fragment.progressBar.setVisibility(View.GONE);
		DialogHelper.showAlertDialog(fragment.getActivity(), "获取数据失败：网络错误");
	}

	@Override
	public void a(byte[] responseBody) {
		fragment.progressBar.setVisibility(View.GONE);
		MiListResult result;
		try {
			// new String(byte[]) decodes with the platform's default charset.
			result = new Gson().fromJson(new String(responseBody), MiListResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(fragment.getActivity(), "解析失败,请重试");
			return;
		}
		// Any result code other than 1 counts as failure, even when a list is present.
		if (result == null || result.getResult() != 1 || result.getSecretarys() == null) {
			DialogHelper.showAlertDialog(fragment.getActivity(), "获取数据失败");
			return;
		}
		// Each list element maps a key to one secretary; every secretary gets a page and a dot.
		for (Map<String, Secretray> item : result.getSecretarys()) {
			for (Secretray secretary : item.values()) {
				ImageView pageView = new ImageView(fragment.getActivity());
				pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				pageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				f_2.a().a(secretary.getPicture(), pageView, fragment.imageOptions);
				// Pages and dots are appended in the same order, so page i matches dot i, which
				// SecretaryPageChangeListener relies on.
				fragment.pageViews.add(pageView);

				ImageView dotView = new ImageView(fragment.getActivity());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Margins are raw pixels, not dp.
				params.setMargins(5, 0, 5, 0);
				dotView.setLayoutParams(params);
				// Only a dot added to an empty layout starts selected, which matches page 0. If
				// dots from an earlier load are still there, every new dot starts unselected.
				dotView.setBackgroundResource(fragment.indicatorLayout.getChildCount() == 0
						? R.drawable.shape_oval_selected : R.drawable.shape_oval_unselected);
				fragment.indicatorLayout.addView(dotView);
			}
		}
		// Called once after all pages are added. SecretaryPagerAdapter.getItemPosition then keeps
		// the pages already shown, because they are still in pageViews.
		fragment.pagerAdapter.notifyDataSetChanged();
	}
}
