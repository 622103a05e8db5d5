/*
 * Drives one screen for both account registration and password reset over SMS verification, with
 * the mode set by the launching Intent. The user first requests a code, and the server's reply
 * supplies the expected code and starts a resend countdown on the button. Submitting runs yzOk,
 * which reads all three inputs into the shared string fields and checks them, before forgetOk or
 * userRegist posts them. A reply whose error field is "0000" (reset), or whose information text
 * matches (register), closes the screen.
 */
package com.welnezo.shuishen.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.model.UserModel;
import com.welnezo.shuishen.utils.ADIWebUtils;
import com.welnezo.shuishen.utils.GetPostUtil;
import com.welnezo.shuishen.utils.GetPostUtil.MyHttpResponse;
import com.welnezo.shuishen.utils.Urls;

import java.util.Timer;
import java.util.TimerTask;

public class RegistActivity extends Activity implements OnClickListener{

	private TextView backBt = null;
	private TextView registBt = null;
	private TextView forgetBt = null;
	private TextView titleName = null;
	private EditText mobileText = null;
	private TextView getYzmBt = null;
	private EditText yzmText = null;
	private EditText passText = null;
	private LinearLayout llAgree = null;
	private String mobileTextStr = null;
	private String yzmTextStr = null;
	private String passTextStr = null;
	/**
	 * Filled from the "tag" of the code-request reply; stays null until a request returns, so
	 * every yzOk check fails before then.
	 */
	private String strValidateCode;
	private UserModel userModel;
	private Timer timer;
	/**
	 * Read from the "type" extra with default 0; the value 1 turns the screen into password reset,
	 * swapping buttons, title, agreement row visibility and the code-request endpoint.
	 */
	private int type = 0;
	/**
	 * Seconds left on the resend countdown; restored to 60 each time the countdown ends.
	 */
	private int count = 60;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   	setContentView(R.layout.activity_regist);
	   Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		registBt = (TextView)findViewById(R.id.regist_bt);
		forgetBt = (TextView)findViewById(R.id.forget_bt);
		titleName = (TextView)findViewById(R.id.tv_title_name);
		mobileText = (EditText)findViewById(R.id.regist_mobile);
		yzmText = (EditText)findViewById(R.id.regist_yzm);
		passText = (EditText)findViewById(R.id.regist_pass);
		getYzmBt = (TextView)findViewById(R.id.regist_get_yzm);
		llAgree = (LinearLayout)findViewById(R.id.ll_agree);
		backBt = (TextView)findViewById(R.id.back_bt);
		if(type == 1){
			registBt.setVisibility(View.GONE);
			forgetBt.setVisibility(View.VISIBLE);
			titleName.setText("忘记密码");
			llAgree.setVisibility(View.INVISIBLE);
		}
	   initClickListener();
	   
	}
	private void initClickListener() {
		backBt.setOnClickListener(this);
		getYzmBt.setOnClickListener(this);
		registBt.setOnClickListener(this);
		forgetBt.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			finish();
			break;
		case R.id.regist_get_yzm:
			sandValidate();
			break;
		case R.id.regist_bt:
			userRegist();
			break;
		case R.id.forget_bt:
			forgetOk();
			break;
		}
		
	}
	/**
	 * 忘记密码
	 */
	private void forgetOk(){
		if(yzOk()){
			// Only the password is Uri-encoded; the mobile number goes in as typed, after yzOk has
			// checked it with isPhone.
			String params = "user.bu_mobile="+mobileTextStr+"&newpassword="+Uri.encode(passTextStr);
			GetPostUtil.sendPost(this, Urls.SELF_NAMESPACE + "/yosemite/user/user_forgetpassword.ysmd?", params, new MyHttpResponse() {
				
				@Override
				public void responseOk(String result) {
					try {
						JSONObject jsb = JSONObject.parseObject(result);
						String information = jsb.getString("information");
						String error = jsb.getString("error");
						// Both branches toast the server text, but only "0000" closes the screen;
						// a reply without "error" throws here and is only logged by the catch, so
						// nothing is shown.
						if(error.equals("0000")){
							ADIWebUtils.showToast(RegistActivity.this, information);
							finish();
						}else{
							ADIWebUtils.showToast(RegistActivity.this, information);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void responseError(String result) {
					
				}
			});
		}
	}
	private void userRegist(){
		if(yzOk()){
			String params = "user.bu_mobile="+mobileTextStr+"&user.bu_password="+Uri.encode(passTextStr)+"&usertoken.channelid=1&usertoken.versiontype=0";
			GetPostUtil.sendPost(this, Urls.SELF_NAMESPACE + "/yosemite/user/user_addUser.ysmd?", params, new MyHttpResponse() {
				
				@Override
				public void responseOk(String result) {
					try {
						JSONObject jsb = JSONObject.parseObject(result);
						String information = jsb.getString("information");
						// Registration keys on the exact information text, not an error code; on a
						// match the screen closes without a toast, and anything else is toasted.
						if(information.equals("注册成功")){
							 jsb.getJSONArray("datas");
							 finish();
						}else{
							ADIWebUtils.showToast(RegistActivity.this, information);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void responseError(String result) {
					
				}
			});
		}
	}
	/**
	 * 获取短信验证码
	 */
	public void sandValidate() {
		mobileTextStr = mobileText.getText().toString();
		if (TextUtils.isEmpty(mobileTextStr))
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();// 判断空

		else
			// 验证手机号是否符合规则
			if (!ADIWebUtils.isPhone(mobileTextStr)){
				Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
			}else{
			String params = "user.bu_mobile="+mobileTextStr;
			String sendCode = Urls.SELF_NAMESPACE + "/yosemite/user/user_getMobileTags.ysmd?";
			// Reset mode asks a different endpoint for the code; the parameters and reply parsing
			// stay the same.
			if(type == 1){
				sendCode = Urls.SELF_NAMESPACE + "/yosemite/user/user_getTags.ysmd?";
			}
			GetPostUtil.sendPost(this, sendCode, params, new MyHttpResponse() {
				
				@Override
				public void responseOk(String result) {
					parseSMSCode(result);
				}
				
				@Override
				public void responseError(String result) {
					
				}
			});
		}
	}
	/**
	 * @param result
	 * 短信解析数据
	 */
	protected void parseSMSCode(String result) {
		try {
			JSONObject jsb = JSONObject.parseObject(result);
			String information = jsb.getString("information");
			String error = jsb.getString("error");
			if(error.equals("0000")){
				// The button is disabled and the countdown starts before datas is read, so it runs
				// even if the reply holds no tag object.
				changeBtnStatue();
				JSONArray datas = jsb.getJSONArray("datas");
				JSONObject jsb1 = datas.getJSONObject(0);
				strValidateCode = jsb1.getString("tag");
			}else{
				ADIWebUtils.showToast(this, information);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void changeBtnStatue() {

		this.getYzmBt.setEnabled(false);
		timer = new Timer();
		// Fires at once and then every 1000 ms; each tick hops to the UI thread because the view
		// is touched.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Shows the value, then decrements: ticks at 0 s show "60s " through 59 s
						// showing "1s ", when count hits 0, so the button is re-enabled after
						// about 59 seconds.
						RegistActivity.this.getYzmBt.setText(count-- + "s ");
						if (count == 0) {
							RegistActivity.this.getYzmBt.setText("获取验证码");
							timer.cancel();
							getYzmBt.setEnabled(true);
							count = 60;
						}
					}
				});
			}
		}, 0, 1000);

	}
	@Override
	protected void onDestroy() {
		// Stops the ticks so no more runnables touch this activity's views after it is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	/**
	 * 输入验证
	 */
	public boolean yzOk() {
		// Checks run in order and only the first failure is toasted; the read strings are kept in
		// fields for the request that follows.
		boolean isOk = false;
		mobileTextStr = mobileText.getText().toString();
		yzmTextStr = yzmText.getText().toString();
		passTextStr = passText.getText().toString();
		if (TextUtils.isEmpty(mobileTextStr))
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();// 判断空

		else
			// 验证手机号是否符合规则
		if (!ADIWebUtils.isPhone(mobileTextStr)) {
			Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(yzmTextStr)) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// 验证手机号是否符合规则
				if (!ADIWebUtils.isPhone(mobileTextStr)){
					Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
				}else
				if (!yzmTextStr.equals(strValidateCode)) {
					Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
				} else {
					isOk = true;
				}
			}
		}
		return isOk;
	}
}
