/*
 * Binds each entry of FragmentReport.helpItems to a recycled list row. Each row shows the author
 * avatar with a round progress bar, the formatted creation time and the description. Below that
 * come one tappable view per navigation entry and an audio button shown only when the item has
 * audio. Views are looked up once per new row and kept in a holder set as the row's tag. Every
 * bind resets everything that depends on the item, including all click listeners, so a recycled
 * row never keeps data from its previous item.
 */
package com.caldevo.mi.report;

import android.content.Context;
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
import com.caldevo.model.HelpItem;
import com.caldevo.model.HelpItemNav;
import com.example.roundprogressbar.RoundProgressBar;

final class HelpItemAdapter extends BaseAdapter {

    public HelpItemAdapter(FragmentReport report, Context context) {
        this.report = report;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        // A null list reports zero rows instead of failing.
        return report.helpItems != null ? report.helpItems.size() : 0;
    }

    public final Object getItem(int position) {
        return report.helpItems.get(position);
    }

    /**
     * The row position is used as the id, so ids are not stable across reloads that reorder the
     * list.
     */
    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(final int position, View convertView,
            ViewGroup parent) {
        ReportViewHolder viewHolder;
        // Only new rows inflate the layout and look up views. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_report,
                    parent, false);

            viewHolder = new ReportViewHolder();

            viewHolder.avatar = (ImageView) convertView
                    .findViewById(R.id.photo_imageview);
            viewHolder.progressBar = (RoundProgressBar) convertView
                    .findViewById(R.id.roundProgressBar);

            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.title_textview);
            viewHolder.subtitle = (TextView) convertView
                    .findViewById(R.id.subtitle_textview);
            viewHolder.itemView = (View) convertView
                    .findViewById(R.id.top_line);

            viewHolder.container = (ViewGroup) convertView
                    .findViewById(R.id.container_layout);

            viewHolder.badge = (ImageView) convertView
                    .findViewById(R.id.audio_imageview);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ReportViewHolder) convertView.getTag();

        // The first row hides its top line and every other row shows it. Both cases are set
        // explicitly, because a recycled row may come from either kind.
        if (position == 0) {
            if (viewHolder.itemView != null)
                viewHolder.itemView.setVisibility(View.GONE);
        } else {
            if (viewHolder.itemView != null)
                viewHolder.itemView.setVisibility(View.VISIBLE);
        }

        HelpItem helpItem = report.helpItems.get(position);

        f_2.a().a(helpItem.getAvatar(),
                viewHolder.avatar, report.imageOptions,
                new ProgressImageLoadingListener(
                        viewHolder.progressBar),
                new DownloadProgressListener(
                        viewHolder.progressBar));

        // The listeners are created on every bind, so a tap always acts on the item now shown and
        // not on one from a previous use of the view.
        viewHolder.avatar
                .setOnClickListener(
                        new SecretaryClickListener(
                                this,
                                helpItem));


        viewHolder.title.setText(TimeFormatUtil
                .format(helpItem.getCtime()));
        viewHolder.subtitle.setText(helpItem
                .getDesc());

        // Clearing first is needed because a recycled container still holds the previous item's
        // entries. For example, a row that showed 3 entries and now binds an item with 1 shows
        // exactly 1. getNavigas must not be null.
        viewHolder.container.removeAllViews();
        for (int i = 0; i < helpItem.getNavigas()
                .size(); i++) {
            View itemView = inflater.inflate(
                    R.layout.listview_container_nav,
                    viewHolder.container, false);

            HelpItemNav item = helpItem.getNavigas()
                    .get(i);

            TextView navTitle = (TextView) itemView
                    .findViewById(R.id.navTitle_textview);
            navTitle.setText(item.getTitle());

            itemView.setOnClickListener(
                    new NavItemClickListener(
                            this,
                            item));
            viewHolder.container.addView(itemView);
        }

        // getAudio must not be null. An empty string hides the button with INVISIBLE, which keeps
        // its space in the row layout.
        if (helpItem.getAudio().equals("")) {
            viewHolder.badge.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.badge.setVisibility(View.VISIBLE);
        }

        viewHolder.badge.setOnClickListener(
                new AudioClickListener(
                        this,
                        helpItem));

        return convertView;
    }

    private LayoutInflater inflater;
    final FragmentReport report;

}
