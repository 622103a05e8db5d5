/*
 * Each callback formats the location type code, latitude and longitude into one error-level log
 * line; location must not be null.
 */
package com.welnezo.shuishen.baidumap;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

// 定位结果只记到日志里
public class MyLocationListener implements BDLocationListener {
	@Override
	public void onReceiveLocation(BDLocation location) {
		Log.e("定位结果", "type:" + location.getLocType() + " lat:" + location.getLatitude()
				+ " lng:" + location.getLongitude());
	}
}
