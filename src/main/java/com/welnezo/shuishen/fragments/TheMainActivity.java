package com.welnezo.shuishen.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welnezo.shuishen.R;

/**
 * Where a login lands: three tabs (发现, 睡眠质量, 我的) over one container. A tab's fragment is
 * added the first time it is chosen and afterwards only shown or hidden, under the tag "tab" + index.
 */
public class TheMainActivity extends FragmentActivity implements View.OnClickListener {
    TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themain);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_find),
                (TextView) findViewById(R.id.tab_zhishui), (TextView) findViewById(R.id.tab_user)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                showTab(i);
            }
        }
    }

    // Find asks for the location permission through this activity, so its answer is passed on to the tabs.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment f = fm.findFragmentByTag("tab" + i);
            if (i == index && f == null) {
                ft.add(R.id.main_content, i == 0 ? new Find() : i == 1 ? new ZhiShui() : new User(), "tab" + i);
            } else if (i == index) {
                ft.show(f);
            } else if (f != null) {
                ft.hide(f);
            }
            tabs[i].setTextColor(i == index ? Color.parseColor("#3F9FE0") : Color.LTGRAY);
        }
        // Run at once, so a quick second tap finds the fragment this one added.
        ft.commitNow();
    }
}
