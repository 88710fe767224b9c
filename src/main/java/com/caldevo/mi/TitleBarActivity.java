/*
 * Base activity that replaces the action bar's home area with the custom actionbar_titles view. It
 * shows the activity title in that view's title text, keeps it in step with later setTitle calls,
 * and finishes when the back view is tapped.
 */
package com.caldevo.mi;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TitleBarActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // The title and back views looked up next are the ones in this custom action-bar view.
        actionBar.setCustomView(R.layout.actionbar_titles);
        ((TextView) findViewById(R.id.title)).setText(getTitle());
        this.findViewById(R.id.back).setOnClickListener(new TitleBackClickListener(this));
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // super stores the new title first, so getTitle below already returns it and the custom
        // title text follows every change.
        super.setTitle(title);
        ((TextView) findViewById(R.id.title)).setText(getTitle());
    }
}
