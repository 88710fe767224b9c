/*
 * Adapter that renders a FragmentMsg's message list. It reads the fragment's msgItems field on
 * every call and keeps no copy, so callers replace or change that list and then call
 * notifyDataSetChanged. Each row shows the secretary avatar, name, a content summary and a
 * formatted time, and gets a rounded background chosen by its place in the list. The name view's
 * tag holds the secretary id, which SecretaryItemClickListener reads when a row is tapped.
 */
package com.caldevo.mi.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.caldevo.mi.util.TimeFormatUtil;
import com.caldevo.model.MsgItem;
import com.example.roundprogressbar.RoundProgressBar;

final class MsgListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final FragmentMsg fragment;

    public MsgListAdapter(FragmentMsg fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list can be shown before any response has set
        // msgItems.
        return (this.fragment.msgItems != null) ? this.fragment.msgItems.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.fragment.msgItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are positions, so they do not stay attached to an item when items are inserted
        // or removed.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        MsgViewHolder viewHolder;
        // A recycled row already carries its MsgViewHolder as its tag, so findViewById runs only
        // when a row is first inflated.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.msg_list_item, null);
            viewHolder = new MsgViewHolder();

            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.secretary_name);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MsgViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row's old avatar, name and text in place; only the
        // background below is updated.
        MsgItem item = this.fragment.msgItems.get(position);
        if (item != null) {

            // Passes the avatar URL and ImageView to f_2, together with two listeners that both
            // receive this row's RoundProgressBar.
            f_2.a().a(item.getSecretary_avatar(), viewHolder.avatar, null,
                    new ProgressImageLoadingListener(viewHolder.progressBar),
                    new DownloadProgressListener(viewHolder.progressBar));

            // A new listener is made on each bind and captures this item, so a recycled row opens
            // the intro for the secretary it now shows.
            viewHolder.avatar.setOnClickListener(new SecretaryAvatarClickListener(this, item));

            viewHolder.nameView.setText(item.getSecretary_name());
            // The id is stored as a String tag; SecretaryItemClickListener turns it back into an
            // extra with toString().
            viewHolder.nameView.setTag(String.valueOf(item.getSecretary_id()));

            // Text wins over audio, and audio over image. If all three are empty, setText is not
            // called and a recycled row keeps its previous content.
            if (!TextUtils.isEmpty(item.getDesc())) {
                viewHolder.contentView.setText(item.getDesc());
            } else if (!TextUtils.isEmpty(item.getAudio())) {
                viewHolder.contentView.setText("[语音]");
            } else if (!TextUtils.isEmpty(item.getImage())) {
                viewHolder.contentView.setText("[图片]");
            }

            viewHolder.timeView.setText(TimeFormatUtil.formatTime(item.getCtime()));
        }

        // 设置列表项背景
        if (this.fragment.msgItems.size() == 1) {
            viewHolder.container.setBackgroundResource(R.drawable.list_item_full);
            // Padding is set again after each background change because setBackgroundResource can
            // replace it with the drawable's own padding.
            viewHolder.container.setPadding(this.fragment.dpPadding, this.fragment.dpPadding, this.fragment.dpPadding, this.fragment.dpPadding);
            viewHolder.divider.setVisibility(View.GONE);
        } else if (position == 0) {
            viewHolder.container.setBackgroundResource(R.drawable.list_item_top);
            viewHolder.container.setPadding(this.fragment.dpPadding, this.fragment.dpPadding, this.fragment.dpPadding, this.fragment.dpPadding);
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else if (position == this.fragment.msgItems.size() - 1) {
            viewHolder.container.setBackgroundResource(R.drawable.list_item_bottom);
            viewHolder.container.setPadding(this.fragment.dpPadding, this.fragment.dpPadding, this.fragment.dpPadding, this.fragment.dpPadding);
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.list_item_middle);
            viewHolder.container.setPadding(this.fragment.dpPadding, this.fragment.dpPadding, this.fragment.dpPadding, this.fragment.dpPadding);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
