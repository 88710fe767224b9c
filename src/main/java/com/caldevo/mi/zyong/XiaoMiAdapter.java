/*
 * List adapter for MyMIDJUI's secretary avatar row. getView reuses a row's MyMidjViewHolder
 * through its tag and binds the nickname and avatar from the XiaoMiMode at that position. It then
 * attaches a fresh XiaoMiItemClickListener that carries the position.
 */
package com.caldevo.mi.zyong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.model.XiaoMiMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 秘书头像列表的适配器
 * @see MyMidjViewHolder
 * */

final class XiaoMiAdapter extends BaseAdapter {

	private LayoutInflater inflater; // 布局装载器对象

	final MyMIDJUI ui;

	List<XiaoMiMode> items = new ArrayList<XiaoMiMode>();




	/**
	 * The raw List parameter is stored in a List<XiaoMiMode> field, so its elements are checked as
	 * XiaoMiMode only when getView reads them; any other type throws ClassCastException there.
	 */
	public XiaoMiAdapter(MyMIDJUI myMidjUi, Context context, List items) {

		ui = myMidjUi;

		inflater = LayoutInflater.from(context); // 创建视图容器并设置上下文

		this.items = items;

	}

	@Override
	public int getCount() {

		return items != null ? items.size() : 0; // 返回数组的长度
	}

	@Override
	public Object getItem(int position) { // 获取对象索引
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	// 书写适配器的重点 需要加载每个item的视图，且将其返回到父视图
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyMidjViewHolder holder = null;

		// 判断为空的话才去反射 否则为了减少反射的新能消耗，直接调用
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mi, null); // 映射
			holder = new MyMidjViewHolder(ui);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.titleName);
			holder.avatar = (ImageView) convertView.findViewById(R.id.maskImage);
			convertView.setTag(holder); // 给View设置一个Tag(可以理解为一个可储存数据的“标签”)，找到其每个子View

		} else {

			holder = (MyMidjViewHolder) convertView.getTag();

		}

		holder.nickname.setText(items.get(position).getNickname());

		f_2.a().a(
				items.get(position).getAvatar(),

				holder.avatar
				);

		// Set on every bind, since a recycled row may now stand for another position.
		holder.avatar.setOnClickListener(new XiaoMiItemClickListener(this, position));

		return convertView;
	}

}
