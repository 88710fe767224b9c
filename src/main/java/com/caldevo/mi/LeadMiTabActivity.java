/*
 * Builds a TabHost with two tabs, each hosting a whole activity. Tab switching and the back button
 * are handed to separate listener classes, which each receive this activity.
 */
package com.caldevo.mi;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.caldevo.mi.zyong.FindMIUI;
import com.caldevo.mi.zyong.LeadManUI;

/**
 * Guide tabs: "news" meets new secretaries (FindMIUI), "topic" lists the secretaries to pick from
 * (LeadManUI). The radio buttons switch tabs by these tags; back is refused during the guided first
 * run (four_setup "1").
 */
public class LeadMiTabActivity extends TabActivity
{
    /**
     * Assigned in onCreate before any listener is attached, so it is set whenever they fire.
     */
    TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lead_mi_tab);
        tabHost = getTabHost();

        // The tags "news" and "topic" are the names tabs are switched by, so renaming one here
        // breaks switching to it.
        tabHost.addTab(tabHost.newTabSpec("news").setIndicator("News")
                .setContent(new Intent(this, FindMIUI.class)));
        tabHost.addTab(tabHost.newTabSpec("topic").setIndicator("Topic")
                .setContent(new Intent(this, LeadManUI.class)));

        findViewById(R.id.v_backbutton).setOnClickListener(new LeadMiTabFinishListener(this));
        ((RadioGroup) findViewById(R.id.lead_tab_group))
                .setOnCheckedChangeListener(new LeadMiTabRadioListener(this));
    }
}
