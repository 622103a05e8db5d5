/*
 * Renames a device on the server. It reads the device address from the launching intent; on save
 * it posts the user id, that address and the trimmed, URL-encoded new name. A "0000" error code
 * closes the screen after a success toast, and any other code shows the server's information text.
 */
package com.welnezo.shuishen.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.utils.GetPostUtil;
import com.welnezo.shuishen.utils.Urls;

/**
 * Gives the device at the extra "address" a new name on the server.
 */
public class UpdateName extends Activity {
	EditText et_name;
	Button baocun;
	String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatename);
		// Read once. If the extra is missing, address is null and the request carries the text
		// "null".
		address = getIntent().getStringExtra("address");
		et_name = (EditText) findViewById(R.id.et_name);
		baocun = (Button) findViewById(R.id.baocun);
		baocun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = et_name.getText().toString().trim();
				// The check runs after the trim, so a blank name is refused before any request.
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(UpdateName.this, "请输入设备名称", Toast.LENGTH_SHORT).show();
					return;
				}
				String params = "device.user_id=" + TheServiceRongQI.user_id + "&device.device_address=" + address
						+ "&device.device_name=" + Uri.encode(name);
				GetPostUtil.sendPost(UpdateName.this, Urls.UPDATE_DEVICENAME, params, new GetPostUtil.MyHttpResponse() {
					@Override
					public void responseOk(String json) {
						try {
							JSONObject object = JSONObject.parseObject(json);
							if ("0000".equals(object.getString("error"))) {
								Toast.makeText(UpdateName.this, "修改成功", Toast.LENGTH_SHORT).show();
								// The screen finishes only on success, so a rejected name stays in
								// the box for another try.
								finish();
							} else {
								Toast.makeText(UpdateName.this, object.getString("information"), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void responseError(String error) {
						Toast.makeText(UpdateName.this, "网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
