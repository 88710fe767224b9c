/*
 * Tab screen hosting two child activities: MyLifeListUI under tag "news" and MIDJUI under tag
 * "topic". A RadioGroup in the layout switches between them through TabCheckedListener, which
 * matches those two tags. The back button finishes the screen. The add button would open MyMIDJUI
 * but is made invisible at creation.
 */
package com.caldevo.mi;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.caldevo.mi.me.MyLifeListUI;
import com.caldevo.mi.zyong.MIDJUI;

public class MiShowTabActivity extends TabActivity
{

    private LinearLayout backButton;
    private LinearLayout addButton;
    private RadioGroup tabRadioGroup;
    TabHost tabHost;

    private RadioGroup.OnCheckedChangeListener checkedListener = new TabCheckedListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getTabHost looks up the tab host in this content view, so the layout must be set first.
        setContentView(R.layout.tab_me_legacy);
        tabHost = getTabHost();
        TabHost.TabSpec spec;// Reusable TabSpec for each tab
        Intent intent;// Reusable Intent for each tab

        // News tab
        spec = tabHost.newTabSpec("news").setIndicator("News");
        // Giving an Intent as content makes the TabHost launch MyLifeListUI as an embedded
        // activity when this tab is shown.
        intent = new Intent(this, MyLifeListUI.class);
        spec.setContent(intent);
        tabHost.addTab(spec);

        // Topic tab
        spec = tabHost.newTabSpec("topic").setIndicator("Topic");
        intent = new Intent(this, MIDJUI.class);
        spec.setContent(intent);
        tabHost.addTab(spec);

        backButton = (LinearLayout) this.findViewById(R.id.btnMore);
        backButton.setOnClickListener(new TabBackClickListener(this));

        addButton = (LinearLayout) this.findViewById(R.id.btnAdd);
        // INVISIBLE keeps the button's space in the layout, but a hidden view does not receive
        // taps, so its listener cannot fire until it is shown.
        addButton.setVisibility(View.INVISIBLE);
        addButton.setOnClickListener(new OpenMidjClickListener(this));

        tabRadioGroup = (RadioGroup) findViewById(R.id.mi_mic_tabHost);
        // The tags "news" and "topic" used above must match the strings in TabCheckedListener.
        tabRadioGroup.setOnCheckedChangeListener(checkedListener);
    }

}
