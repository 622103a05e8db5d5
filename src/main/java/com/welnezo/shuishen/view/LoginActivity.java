/*
 * Signs a user in with a mobile number and a password. onCreate binds the views, installs a
 * Handler that finishes the login, and starts the upgrade service. The login button validates the
 * input and posts a form through GetPostUtil. On an "0000" reply, the callback copies the first
 * record of "datas" into a UserModel and static fields, then messages the Handler, which saves the
 * number and opens TheMainActivity. onStart refills the number field from preferences, and a
 * static sendPost runs a blocking HTTP POST and returns the reply text.
 */
package com.welnezo.shuishen.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ta.util.download.DownloadManager;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.YinYue.YinYue;
import com.welnezo.shuishen.baidumap.MyLocationListener;
import com.welnezo.shuishen.fragments.TheMainActivity;
import com.welnezo.shuishen.model.UserModel;
import com.welnezo.shuishen.update.AppUpgradeService;
import com.welnezo.shuishen.utils.ADIWebUtils;
import com.welnezo.shuishen.utils.GetPostUtil;
import com.welnezo.shuishen.utils.Urls;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fields loginInformation and loginError carry the last server reply from the response callback to
 * the Handler, so they must be set before message 1 is sent.
 */
public class LoginActivity extends Activity implements View.OnClickListener{
	LocationClient mLocationClient;
	public BDLocationListener myListener = new MyLocationListener();
	EditText login_text_pass;
	EditText login_text_mobile;
	private TextView btLogin = null;
	private TextView btRegist =null;
	private TextView mobileText = null;
	private TextView passText = null;
	private String mobileTextSrt;
	private String passTextStr;
	Handler mhandle;
	String loginInformation;
	String loginError;
	private TextView noUser = null;
	private TextView tv_wjmm =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		
		login_text_pass = (EditText)findViewById(R.id.login_text_pass);
		login_text_mobile = (EditText)findViewById(R.id.login_text_mobile);
		
		// Message 1 is sent only from responseOk after loginError is "0000", so the else branch is
		// reached only if loginError changes in between.
		mhandle =new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 1:
					if(loginError.equals("0000")){
						Log.e("----", "收到handle");
						// Stores the typed mobile number under "name" in the "UserName"
						// preferences, which onStart reads back to refill the field on the next
						// launch.
						SharedPreferences share = getApplicationContext().getSharedPreferences("UserName", MODE_PRIVATE);
						SharedPreferences.Editor editor = share.edit();
						editor.putString("name", login_text_mobile.getText().toString());
						editor.commit();
						Intent mIntent=new Intent(LoginActivity.this,TheMainActivity.class);
						LoginActivity.this.startActivity(mIntent);
						// finish removes the login screen, so Back from TheMainActivity does not
						// return here.
						LoginActivity.this.finish();
					}else{

						Toast.makeText(getApplicationContext(), loginInformation, Toast.LENGTH_SHORT).show();
					}
					
					break;
				}
				super.handleMessage(msg);
			}
		};
		
		noUser = (TextView) findViewById(R.id.login_no_user);
		tv_wjmm = (TextView) findViewById(R.id.login_text_wjmi);
		btLogin = (TextView) findViewById(R.id.bt_login);
		btRegist = (TextView) findViewById(R.id.login_regist);
		noUser = (TextView) findViewById(R.id.login_no_user);
		tv_wjmm = (TextView) findViewById(R.id.login_text_wjmi);
		btLogin.setOnClickListener(this);
		btRegist.setOnClickListener(this);
		noUser.setOnClickListener(this);
		tv_wjmm.setOnClickListener(this);
		startUpgradeService();
	}
	@Override
	protected void onStart() {
			try{
				SharedPreferences share = getApplicationContext().getSharedPreferences("UserName", MODE_PRIVATE);
		        String username = share.getString("name", null);
		        login_text_mobile.setText(username);
			}catch(Exception e){
				
			}
		super.onStart();
	}
	/**
	 * Builds a high-accuracy request that repeats every 1000 ms and asks for address, description
	 * and POI results. It takes effect only once mLocationClient has been created.
	 */
	private void initLocation(){
		Log.e("-----", "进入到初始化中");
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		int span=1000;
		option.setScanSpan(span);//设置发起定位请求的间隔，单位ms
		option.setIsNeedAddress(true);//需要地址信息
		option.setOpenGps(true);//使用gps
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);//需要位置语义化结果
		option.setIsNeedLocationPoiList(true);//需要POI结果
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);
	}
	
	@Override
	public void onClick(View v) {
		
		// Clicks on noUser, which is also registered in onCreate, fall to default and do nothing.
		switch(v.getId()){
		case R.id.bt_login:
			loginSuccess();
			break;
		case R.id.login_regist:
			Intent intent1=new Intent(LoginActivity.this,YinYue.class);
			Intent intent = new Intent(LoginActivity.this,RegistActivity.class);
			startActivity(intent);
			break;
		case R.id.login_text_wjmi:
			// Opens the same RegistActivity as registration but passes type 1, which that screen
			// can read to tell the two cases apart.
			Intent intent2 = new Intent(LoginActivity.this,RegistActivity.class);
			intent2.putExtra("type", 1);
			startActivity(intent2);
			break;
		default:
			break;
			
		}
	}
	/**
	 * 
	 * 登录请求
	 */
	private void loginSuccess() {
		// Checks run in order: empty number, number format, empty password, then the format again.
		// The first failure shows a toast and stops before any request is sent.
		mobileTextSrt = login_text_mobile.getText().toString();
		passTextStr = login_text_pass.getText().toString();
		if(TextUtils.isEmpty(mobileTextSrt)){
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!ADIWebUtils.isPhone(mobileTextSrt)){
			Toast.makeText(this, "请输入正确手机格式", Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(passTextStr)){
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!ADIWebUtils.isPhone(mobileTextSrt)){
			Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}else{
		
		// Only the password is escaped. For example, "a&b" becomes "a%26b", so an ampersand in it
		// cannot start a new form field.
		String params = "user.bu_mobile="+mobileTextSrt+"&user.bu_password="+Uri.encode(passTextStr);
		ADIWebUtils.showDialog(this, "登录中...");
		GetPostUtil.sendPost(this, Urls.SELF_NAMESPACE + "/yosemite/user/user_ysmdlogin.ysmd?", params,
				new GetPostUtil.MyHttpResponse(){
				@Override
				public void responseOk(String json) {
					// The dialog opened above is closed on every path: success, server error,
					// parse failure and network error.
					ADIWebUtils.closeDialog();
					try{
						// If "error" is missing, getString returns null and equals throws; the
						// catch block then closes the dialog and nothing else happens.
						JSONObject object = JSONObject.parseObject(json);
						String information = object.getString("information");
						String error = object.getString("error");
						loginInformation = information;
						loginError = error;
						if(error.equals("0000")){
							// Only the first element of "datas" is read. An empty array throws,
							// and that exception is caught below.
							JSONArray dataJson = object.getJSONArray("datas");
							UserModel userModel = new UserModel();
							userModel.setHeaderimage(dataJson.getJSONObject(0).getString("headerimage"));
							userModel.setChannelid(dataJson.getJSONObject(0).getString("channelid"));
							userModel.setMobile(dataJson.getJSONObject(0).getString("mobile"));
							userModel.setInformation(dataJson.getJSONObject(0).getString("information"));
							userModel.setNickname(dataJson.getJSONObject(0).getString("nickname"));
							userModel.setEmail(dataJson.getJSONObject(0).getString("email"));
							userModel.setArea(dataJson.getJSONObject(0).getString("area"));
							userModel.setToken(dataJson.getJSONObject(0).getString("token"));
							userModel.setUserid(dataJson.getJSONObject(0).getString("userid"));
							Log.e("成功登陆", "成功登陆");
							// loginInformation and loginError were assigned above, so the Handler
							// sees this reply's values.
							mhandle.sendEmptyMessage(1);
							SharedPreferences share = getApplicationContext().getSharedPreferences("user",MODE_PRIVATE);
							SharedPreferences.Editor editor = share.edit();
							editor.putString("name", "32425");
							editor.commit();
							// The nickname, UserModel and user id are kept in static fields of
							// TheServiceRongQI, where other screens can read them without a
							// database.
							TheServiceRongQI.user_name = dataJson.getJSONObject(0).getString("nickname");
							TheServiceRongQI.userinfo = userModel;
							TheServiceRongQI.user_id = dataJson.getJSONObject(0).getString("userid");
						}else{
							// For a non-"0000" code, the server's own message is shown and the
							// Handler is not messaged.
							ADIWebUtils.showToast(LoginActivity.this, information);
						}
					}catch(Exception e){
						e.printStackTrace();
						ADIWebUtils.closeDialog();
					}
				}
				@Override
				public void responseError(String error) {
					ADIWebUtils.closeDialog();
					
				}
			});
		}
	}
	
	/**
	 * Runs from onCreate, so each time the activity is created, any update.xml in the download
	 * root is removed before AppUpgradeService is started.
	 */
	private void startUpgradeService() {
		//在启动时先删除原先的xml文件
		File file =new File(DownloadManager.getDownloadManager().getRootPath()+"/update.xml");
		if(file.exists()){
			file.delete();
		}
		Intent updateIntent = new Intent(LoginActivity.this, AppUpgradeService.class);
		startService(updateIntent);
	}
	
	 /**
	  * Runs on the calling thread and blocks until the whole reply is read. It returns "" if the
	  * URL is malformed or any IO fails.
	  */
	 public static String sendPost(String url, String param) {  
	        BufferedReader in = null;  
	        String result = "";  
	        Log.e("发送网络请求", "发送网络请求");
	        try {  
	            URL realUrl = new URL(url);  
	            HttpURLConnection httpUrlConn = (HttpURLConnection) realUrl.openConnection();     
	            httpUrlConn.setRequestMethod("POST");  
	            // 请求头部信息  
	            httpUrlConn.setRequestProperty("accept", "*/*");  
	            httpUrlConn.setRequestProperty("connection", "Keep-Alive");  
	            httpUrlConn.setRequestProperty("user-agent", "Mozilla/4.0(compatible; MSIE 6.0;Windows NT 5.1;SV1)");  
	            httpUrlConn.setRequestProperty("Accept-Charset", "UTF-8");  
	  
	            // setDoOutput must be set before getOutputStream, which sends the request body for
	            // this POST.
	            httpUrlConn.setDoOutput(true);  
	            httpUrlConn.setDoInput(true);  
	            OutputStream outputStream = httpUrlConn.getOutputStream();  
	            // The body is form-encoded with URLEncoder in UTF-8, so each value is escaped the
	            // same way a form field would be.
	            String str="user.bu_mobile="+URLEncoder.encode("13800000000", "UTF-8")+"&user.bu_password="+URLEncoder.encode("PASSWORD_PLACEHOLDER", "UTF-8");
	            outputStream.write(str.getBytes());  
	            outputStream.flush();  
	            in = new BufferedReader(new InputStreamReader(  
	                    httpUrlConn.getInputStream()));  
	            String line;  
	            // Each line is prefixed with a newline. For example, the lines "a" and "b" give
	            // "\na\nb", so any non-empty result starts with a newline.
	            while ((line = in.readLine()) != null) {  
	                result += "\n" + line;  
	            }  
	        } catch (MalformedURLException e) {  
	            e.printStackTrace(); 
	            Log.e("---异常111", "---异常111");
	        } catch (IOException e) {  
	        	Log.e("---异常", "---异常");
	            e.printStackTrace();  
	        }   
	        return result;  
	    } 
	
}
