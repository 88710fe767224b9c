package com.caldevo.mi.zyong;

import android.view.View;

/**
 * 资讯按钮点击监听器:
 * @see NewsImformationUI
 */
 final class NewsBackClickListener implements View.OnClickListener {


	final NewsImformationUI ui; // Activity对象 （同文件夹下面 ，作用域可以这么用）

	NewsBackClickListener(NewsImformationUI newsUi) {

		ui = newsUi;
	}

	/**
	 * Finishing removes NewsImformationUI from the back stack.
	 */
	@Override
	public final void onClick(View v) {

		ui.finish(); // 等效于  NewsImformationUI.this.finish();
	}

}
