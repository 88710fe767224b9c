/*
 * List adapter for the find screen's indicator row, built over the same encounter list as the
 * pager so that position i matches page i. getView reuses a row's LeadViewHolder through its tag
 * and fills in the nickname. It passes the avatar URL and image view to f_2.a().a, and puts a
 * fresh LeadAdapterItemClickListener carrying that row's position on the avatar.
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
import com.caldevo.model.LeadListMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 秘书头像列表的适配器
 * @see LeadViewHolder
 * */

final class LeadListAdapter extends BaseAdapter {

	private LayoutInflater inflater; // 布局装载器对象

	final FindMIUI findUi;

	/**
	 * Replaced by the constructor argument; a null list makes getCount report 0 rows.
	 */
	List<LeadListMode> items = new ArrayList<LeadListMode>();


	
	public LeadListAdapter(FindMIUI findMIUI, Context context,
			List<LeadListMode> leadList) {
		

		findUi = findMIUI;
		inflater = LayoutInflater.from(context); // 创建视图容器并设置上下文

		this.items = leadList;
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

		LeadViewHolder holder = null;

		// 判断为空的话才去反射 否则为了减少反射的新能消耗，直接调用
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mi, null); // 映射
			holder = new LeadViewHolder(findUi);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.titleName);
			holder.avatar = (ImageView) convertView.findViewById(R.id.maskImage);
			convertView.setTag(holder); // 给View设置一个Tag(可以理解为一个可储存数据的“标签”)，找到其每个子View

		} else {

			holder = (LeadViewHolder) convertView.getTag();

		}

		holder.nickname.setText(items.get(position).getSecretary_info().getNickname());

		f_2.a().a(
				items.get(position).getSecretary_info().getAvatar(),

				holder.avatar
				);

		// Set on every bind, not only when the row is inflated, because a recycled row may now
		// stand for another position.
		holder.avatar.setOnClickListener(new LeadAdapterItemClickListener(this, position));

		return convertView;
	}

}
