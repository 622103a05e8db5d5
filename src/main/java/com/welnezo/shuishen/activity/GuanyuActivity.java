/*
 * Shows the about screen. It fills the name view from the app_name string, and the version view
 * with the version name read from the package manager.
 */
package com.welnezo.shuishen.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.welnezo.shuishen.R;

/**
 * 关于: the app's name and its version name.
 */
public class GuanyuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanyu);
		((TextView) findViewById(R.id.guanyu_name)).setText(R.string.app_name);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.guanyu_version)).setText("版本号: " + version);
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, only the stack trace is printed, and the version view keeps its
			// layout text.
			e.printStackTrace();
		}
	}
}
