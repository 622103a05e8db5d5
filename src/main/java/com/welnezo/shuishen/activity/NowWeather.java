/*
 * Shows the current air quality and weather for a position, and tints the screen background by the
 * pollution label. onCreate sends one request with fixed coordinates. onStart builds the views, a
 * main-thread Handler and a location client; its listener requests data for each fix, or for the
 * same fixed coordinates when the fix type is 62 or 167. post runs on a worker thread: it sends
 * the coordinates as a form body, parses the "datas" array of the JSON reply into the string
 * fields and sends message 1, and the Handler then copies those fields into the text views. The
 * fields are the only channel between the worker threads and the UI thread.
 */
package com.welnezo.shuishen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.utils.Urls;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NowWeather extends Activity {
	LocationClient mLocationClient;
	RelativeLayout beijing;
	/**
	 * Created in onStart with the no-argument constructor, so it is bound to the main thread's
	 * looper; that is what lets handleMessage touch the views while post runs elsewhere.
	 */
	Handler mHandle ;
	/**
	 * These string fields are written by post on a worker thread and read by the Handler, each
	 * holding one value of the most recently parsed entry.
	 */
	String pm;
	String wuranqingkuang;
	String times;
	TextView tianqi ,wuran,text,time, zhiliang ,zhiliang1,zhiliang2;
	String zhiliangs;
	TextView fanhi;
	String wendu;
	String shidu;
	/**
	 * Raw reply body of the latest request, used only for logging and parsing inside post.
	 */
	String resultForNow;
	String tianqis;

	@Override
	protected void onStart() {
		// Views are looked up again on every start, after onCreate has already set the layout they
		// live in.
		text = (TextView) findViewById(R.id.text);
		wuran = (TextView) findViewById(R.id.wuran);
		time = (TextView) findViewById(R.id.time);
		zhiliang2 = (TextView) findViewById(R.id.zhiliang2);
		tianqi = (TextView) findViewById(R.id.tianqi);
		zhiliang = (TextView) findViewById(R.id.zhiliang);
		zhiliang1 = (TextView) findViewById(R.id.zhiliang1);
		beijing = (RelativeLayout) findViewById(R.id.beijing);
		mHandle = new Handler (){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what = 1) {
				case 1:													//获得当天的天气情况的信息
					text.setText(pm);									//PM2.5的含量
					wuran.setText(wuranqingkuang);						//污染情况
					time.setText(times);								//时间
					zhiliang2.setText(zhiliangs);						//空气质量情况
					tianqi.setText(tianqis);								//天气
					zhiliang.setText(wendu);							//温度
					zhiliang1.setText(shidu);							//湿度
					
					// The background is picked by an exact match of the pollution label against
					// five labels; any other value leaves the current background in place.
					if(wuranqingkuang.equals("优")){					//污染情况
						beijing.setBackground(getResources().getDrawable(R.drawable.you1));
					}else if (wuranqingkuang.equals("良")) {
						beijing.setBackground(getResources().getDrawable(R.drawable.liang1));
					}else if (wuranqingkuang.equals("轻度污染")) {
						beijing.setBackground(getResources().getDrawable(R.drawable.qingdu1));
					}else if (wuranqingkuang.equals("中度污染")) {
						beijing.setBackground(getResources().getDrawable(R.drawable.zhongdua));
					}else if (wuranqingkuang.equals("重度污染")) {
						beijing.setBackground(getResources().getDrawable(R.drawable.zhongdub));
					}
					break;
				}
				super.handleMessage(msg);
			}
			
		};
		/**
		 * 获得我当前的位置
		 */
		mLocationClient = new LocationClient (getApplicationContext());
		// A new client and listener are made on each onStart. With the 1000 ms scan span the
		// listener fires repeatedly, and each call starts its own thread and request.
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(final BDLocation location) {
				// For these two location types the fix is not used: a toast asks the user to check
				// the network, and the request falls back to the fixed coordinates that onCreate
				// also uses.
				if (location.getLocType() == 62 || location.getLocType() == 167) {
					Toast.makeText(getApplicationContext(), "请检查网络情况", Toast.LENGTH_SHORT).show();
					// The request runs off the main thread because post blocks on connecting and
					// on reading the reply.
					new Thread(){
						String data;
						public void run() {
							data = "lng2=121.435923&"+"lat2=31.235999";				//经纬度
							post(data);
						};
					}.start();
				
				}else{

					Log.e("---",""+location.getLatitude()+location.getLongitude());
					new Thread(){
						String data;
						public void run() {
							// For example, longitude 121.4 and latitude 31.2 give the body
							// "lng2=121.4&lat2=31.2".
							data = "lng2="+location.getLongitude()+"&"+"lat2="+location.getLatitude();
							post(data);
						};
					}.start();
				};
			}

		});
		// The options must be set before start so that the client runs with them from its first
		// fix.
		initLocation();
		mLocationClient.start();
		super.onStart();
	}

	@Override
	protected void onStop() {
		mLocationClient.stop();//onStart 每次新建并启动一个
		super.onStop();
	}


	/**
	 *     位置规范
	 */
	private void initLocation(){
		Log.e("-----", "进入到初始化中");
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//可选，设置定位模式，默认高精度
		//LocationMode.Hight_Accuracy：高精度；
		//LocationMode. Battery_Saving：低功耗；
		//LocationMode. Device_Sensors：仅使用设备；

		option.setCoorType("bd09ll");
		//可选，设置返回经纬度坐标类型，默认gcj02
		//gcj02：国测局坐标；
		//bd09ll：百度经纬度坐标；
		//bd09：百度墨卡托坐标；
		//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

		option.setScanSpan(1000);
		//可选，设置发起定位请求的间隔，int类型，单位ms
		//如果设置为0，则代表单次定位，即仅定位一次，默认为0
		//如果设置非0，需设置1000ms以上才有效

		option.setIsNeedAddress(true);
		//可选，设置是否需要地址信息

		option.setOpenGps(true);
		//可选，设置是否使用gps

		option.setLocationNotify(true);
		//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果

		option.setIsNeedLocationDescribe(true);
		//可选，设置是否需要位置语义化结果

		option.setIsNeedLocationPoiList(true);
		//可选，默认false，设置是否需要POI结果，可以在BDLocation

		option.setIgnoreKillProcess(false);
		//可选，默认false，定位SDK内部是一个SERVICE，并放到了独立进程，
		//设置是否在stop的时候杀死这个进程，默认不杀死

		option.SetIgnoreCacheException(false);
		//可选，默认false，设置是否收集CRASH信息，默认收集

		option.setEnableSimulateGps(false);
		//可选，默认false，设置是否需要过滤gps仿真结果，默认需要

		mLocationClient.setLocOption(option);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nowweather);
		
		
			// One request with fixed coordinates is sent when the activity is created, independent
			// of the location client.
			new Thread(){
				String data;
				public void run() {
					data = "lng2=121.435923&"+"lat2=31.235999";				//经纬度
					post(data);
				};
			}.start();
		fanhi = (TextView) findViewById(R.id.a_back);
		fanhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 网络链接
	 * @param data   需要传送的数据的表格
	 * 
	 */
	public void post(String data){
		Log.e("--", "阿斯顿和空间");
		// Any failure, such as an unreachable server, the 5000 ms timeouts or a malformed reply,
		// lands in the catch below, which only prints the stack trace; nothing is shown to the
		// user.
		try{
			URL url = new URL(
					Urls.SELF_NAMESPACE + "/app/user/position_getPW.ysmd?");
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// 准备数据
			// 设置允许输出
			conn.setDoInput(true);
			// Enabling output lets the body be written, which makes HttpURLConnection send the
			// request as a POST.
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// 设置请求消息头
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// The body is the form string built by the caller, written as is with no extra
			// encoding.
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			outStream.write(data.getBytes());
			// 清空缓冲区
			outStream.flush();
			// 关闭数据输出流
			outStream.close();
			if (conn != null) {
				// Reading the response code sends the request and waits for the status line.
				int responseCode = conn.getResponseCode();// 获取服务器返回的响应码
				Log.e("responseCode", "" + responseCode);
				if (responseCode == HttpURLConnection.HTTP_OK) {
					// 如果服务器返回的数据时200的话，就输出服务器返回来的数据
					InputStream inputStream = conn.getInputStream();
					if (inputStream != null) {
						ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
						// The reply is collected in 1024-byte chunks until read returns -1, and
						// decoded only once at the end, so a multi-byte UTF-8 character split
						// across two chunks stays intact.
						byte[] buffer = new byte[1024];
						int len = -1;
						// 读取bye数据保存在缓冲中
						while ((len = inputStream.read(buffer)) != -1) {
							bodyStream.write(buffer, 0, len);
						}
						// 输出字符串
						resultForNow = new String(bodyStream.toByteArray(),
								"UTF-8");
						bodyStream.close();
						inputStream.close();
						Log.e("当天的天气数据", resultForNow);
						
						
						// The reply must be a JSON object holding a "datas" array; each element
						// carries the keys read below.
						JSONArray weatherList = JSONObject.parseObject(resultForNow)
								.getJSONArray("datas");
						if (weatherList.size() != 0) {
							// Each entry overwrites the same fields and sends message 1, so with
							// several entries the views end up showing the last one.
							for (int i = 0; i < weatherList.size(); i++) {
								JSONObject jsonObject = weatherList.getJSONObject(i);
								/**
								 * PM2.5的含量
								 */
								pm = jsonObject.getString("pm25");
								
								/**
								 * 污染情况
								 */
								wuranqingkuang = jsonObject.getString("fouls");
								/**
								 * 时间
								 */
								times = jsonObject.getString("time");
								/**
								 * 空气质量情况
								 */
								zhiliangs = jsonObject.getString("quality");
								/**
								 * 天气
								 */
								tianqis = jsonObject.getString("weather");
								/**
								 * 温度
								 */
								wendu = jsonObject.getString("temperature");
								/**
								 * 湿度
								 */
								shidu = jsonObject.getString("humidity");
								// The message only signals; the data travels through the fields,
								// which is why they are all set before this call.
								mHandle.sendEmptyMessage(1);
							}
						}
					}
				}else {
					Log.e("code不是200","code不是200");
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
