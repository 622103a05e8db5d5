/*
 * Runs as an Android service that scans for BLE devices, connects to one chosen by index, and
 * turns its notifications into shared state in TheServiceRongQI plus broadcasts. The scan callback
 * adds each new device address to TheServiceRongQI.deviceList and announces it with action
 * testGuangbo. An onStartCommand intent with extra dianji picks an index into that list, and
 * clickItem opens the GATT connection. Once connected, service discovery finds the ffe0 service
 * and its ffe6 characteristic, writes the current hour and minute to it, and turns on
 * notifications. Incoming packets are reassembled by their length byte in lengTh and allMessage,
 * then parsed by their first byte into control, music, alarm, fuliziHnaliang or music-list data.
 */
package com.welnezo.shuishen.BlueToothRes0919;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.welnezo.shuishen.Beans.Bean_kongzhi;
import com.welnezo.shuishen.Beans.Bean_music;
import com.welnezo.shuishen.Beans.Bean_musicList;
import com.welnezo.shuishen.Beans.Bean_naozhong;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.utils.Utils;
import com.welnezo.shuishen.utils.Urls;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * mbluetoothgatt and ThetestChat are public static, so every instance and any caller share one
 * connection and one target characteristic.
 */
public class MyBleService extends Service{
	/**
	 * Assigned from connectGatt in clickItem and again when the connection reports connected;
	 * clickItem closes and replaces it on every call.
	 */
	public static BluetoothGatt mbluetoothgatt;
	BluetoothAdapter mBluetoothadapter;
	BluetoothGattService mBluetoothGattService;
	/**
	 * Null until service discovery finds the ffe6 characteristic; onStartCommand checks it for
	 * null before writing to it.
	 */
	public static BluetoothGattCharacteristic ThetestChat;
	/**
	 * Index from the last dianji extra, kept as a string so connection-state changes can reconnect
	 * to the same list entry; it is parsed with Integer.parseInt on each use.
	 */
	String position;
	Bean_kongzhi kongzhi;
	
	
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		// The adapter is fetched once here and later used by startSeach and stopSeach.
		BluetoothManager manager = (BluetoothManager) MyBleService.this.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothadapter = manager.getAdapter();
	 
		// Runs for each advertisement while a scan is active, and the same device can be reported
		// many times, so it checks addresses before broadcasting.
		mLescanCallBack = new BluetoothAdapter.LeScanCallback() {

				
				@SuppressWarnings("deprecation")
				@Override
				public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
					
					// For one named device only the raw advertisement is logged as hex; every
					// device, matching or not, then goes through the list update below.
					if("YosemiteTEST".equals(device.getName()) || device.getAddress().equals("")){
						Log.e("找到Yosemite", "找到Yosemite");
							String hs = "";
							// Each byte is masked with 0xFF so negative values become 0..255, then
							// padded to two digits; for example byte -1 gives ff and byte 5 gives
							// 05.
							for (int n = 0; n < scanRecord.length; n++) {
								String stmp = java.lang.Integer.toHexString(scanRecord[n] & 0xFF);
								if (stmp.length() == 1) 
									
									hs = hs + "0" + stmp;
								else 
									hs = hs + stmp;
							}
							Log.e("", hs);
							
					} 
					
						
						// Devices are compared by address rather than by object, so a device
						// already listed is skipped and no second broadcast is sent for it.
						if(TheServiceRongQI.deviceList.size()!=0){//这一块应该是重新分装成一个方符
							List<String> ipS = new ArrayList<String>();
							for(BluetoothDevice known : TheServiceRongQI.deviceList){
								ipS.add(known.getAddress());
							}
							if(!ipS.contains(device.getAddress())){
								TheServiceRongQI.deviceList.add(device);
								Intent mIntent = new Intent();
								// BluetoothDevice is Parcelable, so the receiver can read the
								// device back from the value extra.
								mIntent.putExtra("value", device);
								mIntent.setAction("testGuangbo");
								sendBroadcast(mIntent);
								Log.e("---", "发现一台设备病发送广播");
							}
						}else{
							// With an empty list the first device is added without any check.
							TheServiceRongQI.deviceList.add(device);
							Intent mIntent = new Intent();
							mIntent.putExtra("value", device);
							mIntent.setAction("testGuangbo");
							sendBroadcast(mIntent);
							Log.e("---", "发现一台设备病发送广播");
						}
						
				}
			};
			
		// These callbacks run on a Bluetooth binder thread rather than the main thread, and they
		// update static fields that other code reads.
		mBluetoothGattCallback = new BluetoothGattCallback() {

			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status,
					int newState) {
					
					Log.e("连接状态改变大头大头", ""+newState);
					// Discovery is started first and its result arrives later in
					// onServicesDiscovered; the gatt given here replaces the static reference so
					// later writes target this connection.
					if(newState == BluetoothProfile.STATE_CONNECTED){
						gatt.discoverServices();
						Log.e("", "");
						MyBleService.mbluetoothgatt = gatt;
						Intent mIntent = new Intent();
						mIntent.putExtra("value", "");
						mIntent.setAction("kongzhiGuangbo");
						MyBleService.this.sendBroadcast(mIntent);
					}else if(newState == BluetoothProfile.STATE_CONNECTING){
						// While connecting, and again after a disconnect below, clickItem closes
						// the current gatt and opens a new connection to the device at position.
						clickItem(Integer.parseInt(position));
						Intent mIntent = new Intent();
						mIntent.putExtra("value", "");
						mIntent.setAction("kongzhiGuangbo");
						MyBleService.this.sendBroadcast(mIntent);
						Log.e("", "正在连接上了");
					}else if(newState == BluetoothProfile.STATE_DISCONNECTED){
						// 断开后重新连接
						clickItem(Integer.parseInt(position));
						// The value extra carries a status text for kongzhiGuangbo receivers; the
						// connected and connecting cases send an empty one.
						Intent mIntent = new Intent();
						mIntent.putExtra("value", "连接断开,正在重连");
						mIntent.setAction("kongzhiGuangbo");
						MyBleService.this.sendBroadcast(mIntent);
						Log.e("", "");
					}

			}
			

			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status) {
				Log.e("服务的连接状态", "----"+status);
				// TheServiceRongQI.MyGatt is set only on success, but the service search below
				// runs whatever the status is.
				if(status == BluetoothGatt.GATT_SUCCESS){
					Log.e("服务连接成功", "服务连接成功");
					TheServiceRongQI.MyGatt = gatt;
				}
				List<BluetoothGattService> listServices = gatt.getServices();
				for(BluetoothGattService service : listServices){
					// UUIDs are compared as lowercase strings, the form UUID.toString returns.
					if((service.getUuid().toString()).equals("0000ffe0-0000-1000-8000-00805f9b34fb")){
						Log.e("----", "找到测试的服务器了");
						Log.e("----", "找到存储控制信息的服务器");
						// Keeping the matched service lets the check after the loop tell whether
						// it was found.
						mBluetoothGattService = service;
						List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
						for(BluetoothGattCharacteristic cha: characteristics){
							if(cha.getUuid().toString().equals("0000ffe6-0000-1000-8000-00805f9b34fb")){
								TheServiceRongQI.MyCharacter = cha;
								// Hour and minute are zero-padded to two characters before
								// Utils.minuteJz turns each into one byte; at 9:05 the strings are
								// 09 and 05.
								Calendar c = Calendar.getInstance();
								int hour = c.get(Calendar.HOUR_OF_DAY);
								int minute = c.get(Calendar.MINUTE);
								String shi ;
								if(hour>9){
									shi = "" + hour;
								}else{
									shi = "0" + hour;
								}
								String fen ;
								if(minute>9){
									fen = "" + minute;
								}else{
									fen = "0" + minute;
								}
								
								// 把当前时间写给设备
								byte TheShi = Utils.minuteJz(shi);
								byte  TheFen = Utils.minuteJz(fen);
								// Five bytes: 1, 5, 0, hour, minute. The second byte equals the
								// frame length, the same length-in-second-byte layout that
								// onCharacteristicChanged reads from incoming packets.
								byte[] frame = {(byte)1, (byte)5,(byte)0, TheShi, TheFen};
								Log.e("", String.valueOf(frame));
								cha.setValue(frame);
								// The write goes through the static mbluetoothgatt, already set to
								// this gatt on connect; its completion in onCharacteristicWrite
								// triggers the descriptor write.
								mbluetoothgatt.writeCharacteristic(cha);
								Log.e("----", "找到测试的属性了");
								ThetestChat = cha;
								// This only enables local delivery of notifications; the device
								// starts sending once the descriptor is written in
								// onCharacteristicWrite.
								mbluetoothgatt.setCharacteristicNotification(ThetestChat, true);
								
							}
						}
					}
				}
				// When no matching service was found, an empty testGuangbo broadcast is sent.
				if(mBluetoothGattService==null || mBluetoothGattService.equals("")){
					Intent mIntent = new Intent();
					mIntent.putExtra("value", "");
					mIntent.setAction("testGuangbo");
					sendBroadcast(mIntent);
				}
				
			}
		    
			
			

			// Each call delivers one packet. lengTh is 0 when no message is in progress; otherwise
			// it holds the expected total, and allMessage holds the bytes collected so far.
			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt,
					BluetoothGattCharacteristic characteristic) {
				super.onCharacteristicChanged(gatt, characteristic);
				Log.e("----", "");
				
				byte[] bytes = characteristic.getValue();
				if(bytes == null){
					return;
				}
				Log.e("返回的数据的长度byte", ""+bytes.length);
				String hs = "";
				for (int n = 0; n < bytes.length; n++) {
					String stmp = java.lang.Integer.toHexString(bytes[n] & 0xFF);
					if (stmp.length() == 1) 
						
						hs = hs + "0" + stmp;
					else 
						hs = hs + stmp;
				}
				Log.e(characteristic.getUuid().toString()+"数值变化后的数据", hs);
				// 第二个字节是整条消息的长度，不够长时先缓存，等后续分包拼接
				if(lengTh == 0){
					if(bytes.length < 2){
						return;
					}
					// Hex characters 2 to 4 are the second byte; a packet starting 01 05 declares
					// a length of 5.
					String sLength = hs.substring(2,4);
					Log.e("", sLength);
					int changdu = Integer.parseInt(sLength, 16);
					// A packet whose size equals its length byte is parsed now; any other size,
					// larger or smaller, is stored as the start of a multi-packet message.
					if(bytes.length == changdu){
						String shuju = Utils.byteToHexstring(bytes);
						Log.e("数据只有一条", Utils.byteToHexstring(bytes));
						// The first byte selects the message type, and each branch checks the hex
						// length so substring stays in range. For type 01, bytes 2, 3 and 4 become
						// Dianliang, Switch and FenShan in decimal; 01 05 64 01 02 gives 100, 1
						// and 2.
						if(shuju.substring(0, 2).equals("01") && shuju.length() >= 10){//控制属性的
							TheServiceRongQI.Kongzhi = new Bean_kongzhi();
							TheServiceRongQI.Kongzhi.setDianliang(""+Integer.parseInt(shuju.substring(4, 6),16));
							TheServiceRongQI.Kongzhi.setFenShan(""+Integer.parseInt(shuju.substring(8, 10),16));
							TheServiceRongQI.Kongzhi.setSwitch(""+Integer.parseInt(shuju.substring(6, 8),16));
							Log.e("deng", TheServiceRongQI.Kongzhi.getSwitch()+"");
							Log.e("fengshan", TheServiceRongQI.Kongzhi.getFenShan()+"");
							Log.e("dainliang", TheServiceRongQI.Kongzhi.getDianliang()+"");
							Intent MyIntent = new Intent();
							MyIntent.putExtra("value", "123");
							MyIntent.setAction("kongzhiGuangbo");
							sendBroadcast(MyIntent);
						}else if(shuju.substring(0, 2).equals("04") && shuju.length() >= 14){
							
							Log.e("", Utils.byteToHexstring(bytes));
							Log.e("", sLength);
							int changdu11 = Integer.parseInt(sLength, 16);
							Log.e("", changdu11 + "");
							// Type 04 reads status, mode and progress from bytes 2 to 4, a
							// two-byte id from bytes 5 and 6, and the rest, up to the length byte,
							// as a GBK-encoded name. The id goes both into the bean and into
							// TheServiceRongQI.music_id.
							TheServiceRongQI.music = new Bean_music();
							TheServiceRongQI.music.setStatue(""+Integer.parseInt(shuju.substring(4, 6),16));
							TheServiceRongQI.music.setModel(""+Integer.parseInt(shuju.substring(6, 8),16));
							TheServiceRongQI.music.setMusicProgress(""+Integer.parseInt(shuju.substring(8, 10),16));
							TheServiceRongQI.music.setMusicid(Integer.parseInt(shuju.substring(10, 14),16));
							Log.e("", ""+Integer.parseInt(shuju.substring(10, 14),16));
							TheServiceRongQI.music.setMusicName(Utils.hexToStringGBK(shuju.substring(14, changdu11*2 )));
							TheServiceRongQI.music_id = Integer.parseInt(shuju.substring(10, 14),16);
							Log.e("", Utils.hexToStringGBK(shuju.substring(14, changdu11 * 2 )));
							Intent mIntent = new Intent();
							mIntent.setAction("");
							sendBroadcast(mIntent);
						}else if(shuju.substring(0, 2).equals("03") && shuju.length() >= 16){
							Log.e("", shuju);
							// Type 03 holds two hour, minute and switch triples: bytes 2 to 4 go
							// to naozhong, and bytes 5 to 7 go to naozhongColse.
							TheServiceRongQI.naozhong = new Bean_naozhong();
							TheServiceRongQI.naozhong.setHour("" + Integer.parseInt(shuju.substring(4, 6), 16));
							TheServiceRongQI.naozhong.setMinute(""+Integer.parseInt(shuju.substring(6, 8), 16));
							TheServiceRongQI.naozhong.setKaiguan(""+Integer.parseInt(shuju.substring(8, 10), 16));
							TheServiceRongQI.naozhongColse = new Bean_naozhong();
							TheServiceRongQI.naozhongColse.setHour("" +Integer.parseInt(shuju.substring(10, 12), 16));
							TheServiceRongQI.naozhongColse.setMinute(""+Integer.parseInt(shuju.substring(12, 14), 16));
							TheServiceRongQI.naozhongColse.setKaiguan(""+Integer.parseInt(shuju.substring(14, 16), 16));
							Log.e("", ""+Integer.parseInt(shuju.substring(4, 6), 16)+Integer.parseInt(shuju.substring(6, 8), 16)+Integer.parseInt(shuju.substring(8, 10), 16));
							
							Intent mIntent = new Intent();
							mIntent.setAction("naozhongGuangbo");
							sendBroadcast(mIntent);
						}else if(shuju.substring(0, 2).equals("02") && shuju.length() >= 8){
							Log.e("负离子含量的数据", shuju);
							// Only byte 3 is read into fuliziHnaliang; byte 2 is skipped.
							TheServiceRongQI.fuliziHnaliang = Integer.parseInt(shuju.substring(6, 8), 16);
							Intent mIntent = new Intent();
							mIntent.setAction("fuliziGuangbo");
							sendBroadcast(mIntent);
						}else if(shuju.substring(0, 2).equals("05")){
							if(shuju.length() >= 14){
								// Type 05 replaces the whole list. Byte 2 picks the entry marked
								// bofang 1, bytes 3 and 4 give the total, bytes 5 and 6 give the
								// id of the first entry, and the rest is GBK text; each piece
								// produced by split becomes one entry.
								TheServiceRongQI.list_musicList = new ArrayList<Bean_musicList>();
								int zhengzaibof = Integer.parseInt(shuju.substring(4, 6),16);
								int total = Integer.parseInt(shuju.substring(6, 10), 16);
								Log.e("total", total+"total");
								int id = Integer.parseInt(shuju.substring(10, 14), 16);
								Log.e("", id+"");
								shuju.substring(14, shuju.length());//本次数据开始的位置。首个数据的位置14
								Log.e("收到的所有音乐1111", shuju.substring(14, shuju.length()));
								String allMusic = Utils.hexToStringGBK(shuju.substring(14, shuju.length()));
								Log.e("收到的所有音乐String", allMusic);
								String[] allName = allMusic.split("");
								for(int i=0;i<allName.length;i++){
									Bean_musicList bean = new Bean_musicList();
									// Ids count up from the first id, so with id 10 the third
									// entry gets 12.
									bean.setMusic_id(String.valueOf(i+id));
									bean.setMusic_zongshu(String.valueOf(total));
									bean.setMusic_name(allName[i]);
									// i is 0-based, so a zhengzaibof of 1 marks the first entry
									// and 0 marks none.
									if((i+1) == zhengzaibof){
										bean.setBofang("1");
									}else{
										bean.setBofang("0");
									}
									TheServiceRongQI.list_musicList.add(bean);	
								}
								Log.e("所有歌曲的长度", TheServiceRongQI.list_musicList.size()+"KKK");
								Intent mIntent = new Intent();
								mIntent.setAction("musicListGuangbo");
								sendBroadcast(mIntent);
							}
						}
					}else{
						Log.e("", "changdu" + lengTh);
						// The first fragment is kept whole, and its length byte becomes the target
						// in lengTh.
						allMessage = bytes;
						lengTh = Integer.parseInt(sLength, 16);
						Log.e("", lengTh + "");
					}
				}else{
					// Each later packet is appended with Utils.bytes2Bytes. The message is parsed
					// once the collected size reaches lengTh, so a last packet that overshoots is
					// kept whole.
					allMessage = Utils.bytes2Bytes(allMessage,bytes);
					Log.e("", "changdu" + lengTh + "mess" + allMessage.length);
					Log.e("二次接受到的长度", lengTh + "");
					if(allMessage.length >= lengTh ){
						Log.e("length不等于0，但是小鱼38", "length不等于0，但是小鱼38");
						String shuju = Utils.byteToHexstring(allMessage);
						// Same per-type byte layouts as the single-packet branch, applied to the
						// joined bytes.
						if(shuju.substring(0, 2).equals("01") && shuju.length() >= 10){//控制属性的
							Log.e("", "");
							TheServiceRongQI.Kongzhi = new Bean_kongzhi();
							TheServiceRongQI.Kongzhi.setDianliang(""+Integer.parseInt(shuju.substring(4, 6),16));
							TheServiceRongQI.Kongzhi.setFenShan(""+Integer.parseInt(shuju.substring(8, 10),16));
							TheServiceRongQI.Kongzhi.setSwitch(""+Integer.parseInt(shuju.substring(6, 8),16));
							Log.e("deng", TheServiceRongQI.Kongzhi.getSwitch()+"");
							Log.e("fengshan", TheServiceRongQI.Kongzhi.getFenShan()+"");
							Log.e("dainliang", TheServiceRongQI.Kongzhi.getDianliang()+"");
							Intent MyIntent = new Intent();
							MyIntent.setAction("kongzhiGuangbo");
							sendBroadcast(MyIntent);
						}else if(shuju.substring(0, 2).equals("04") && shuju.length() >= 14){
							Log.e("", "");
							TheServiceRongQI.music = new Bean_music();
							TheServiceRongQI.music.setStatue(""+Integer.parseInt(shuju.substring(4, 6),16));
							TheServiceRongQI.music.setModel(""+Integer.parseInt(shuju.substring(6, 8),16));
							TheServiceRongQI.music.setMusicProgress(""+Integer.parseInt(shuju.substring(8, 10),16));
							TheServiceRongQI.music.setMusicid(Integer.parseInt(shuju.substring(10, 14),16));
							TheServiceRongQI.music_id = Integer.parseInt(shuju.substring(10, 14),16);
							Log.e("", ""+Integer.parseInt(shuju.substring(10, 14),16));
							Log.e("", "");
							Log.e("", lengTh+"");
							// Unlike the single-packet branch, the name runs to the end of
							// allMessage rather than to the length byte.
							TheServiceRongQI.music.setMusicName(Utils.hexToStringGBK(shuju.substring(14, allMessage.length * 2 )));
							Log.e("", "");
							Log.e("", Utils.hexToStringGBK(shuju.substring(14, allMessage.length * 2 )));
							Intent mIntent = new Intent();
							mIntent.setAction("");
							sendBroadcast(mIntent);
						}else if(shuju.substring(0, 2).equals("03") && shuju.length() >= 16){
							Log.e("", shuju);
							TheServiceRongQI.naozhong = new Bean_naozhong();
							TheServiceRongQI.naozhong.setHour("" + Integer.parseInt(shuju.substring(4, 6), 16));
							TheServiceRongQI.naozhong.setMinute(""+Integer.parseInt(shuju.substring(6, 8), 16));
							TheServiceRongQI.naozhong.setKaiguan(""+Integer.parseInt(shuju.substring(8, 10), 16));
							TheServiceRongQI.naozhongColse = new Bean_naozhong();
							TheServiceRongQI.naozhongColse.setHour("" +Integer.parseInt(shuju.substring(10, 12), 16));
							TheServiceRongQI.naozhongColse.setMinute(""+Integer.parseInt(shuju.substring(12, 14), 16));
							TheServiceRongQI.naozhongColse.setKaiguan(""+Integer.parseInt(shuju.substring(14, 16), 16));
							Log.e("", ""+Integer.parseInt(shuju.substring(4, 6), 16)+Integer.parseInt(shuju.substring(6, 8), 16)+Integer.parseInt(shuju.substring(8, 10), 16));
							
							Intent mIntent = new Intent();
							mIntent.setAction("naozhongGuangbo");
							sendBroadcast(mIntent);
						}else if(shuju.substring(0, 2).equals("05")){//先把数据赋值到list_musicList里面，然后发广播。
							if(shuju.length() >= 14){
								TheServiceRongQI.list_musicList = new ArrayList<Bean_musicList>();
								int zhengzaibof = Integer.parseInt(shuju.substring(4, 6),16);
								int total = Integer.parseInt(shuju.substring(6, 10), 16);
								Log.e("total", total+"total");
								int id = Integer.parseInt(shuju.substring(10, 14), 16);
								Log.e("", id+"");
								shuju.substring(14, allMessage.length*2);//本次数据开始的位置。首个数据的位置14
								String allMusic = Utils.hexToStringGBK(shuju.substring(14, allMessage.length*2));
								Log.e("收到的所有音乐String", allMusic);
								String[] allName = allMusic.split("");
								for(int i=0;i<allName.length;i++){
									Bean_musicList bean = new Bean_musicList();
									bean.setMusic_id(String.valueOf(i+id));
									bean.setMusic_zongshu(String.valueOf(total));
									bean.setMusic_name(allName[i]);
									if((i+1) == zhengzaibof){
										bean.setBofang("1");
									}else{
										bean.setBofang("0");
									}
									TheServiceRongQI.list_musicList.add(bean);	
								}
								Log.e("所有歌曲的长度", TheServiceRongQI.list_musicList.size()+"KKK");
								Intent mIntent = new Intent();
								mIntent.setAction("musicListGuangbo");
								sendBroadcast(mIntent);
							}
						}
						// Resetting both fields returns the parser to waiting for a new message;
						// this happens after any complete message, whatever its type.
						lengTh = 0;
						allMessage=null;
					}else{
						allMessage = allMessage;
					}
										
				}
				
			}

			

			// Only logs the descriptor UUIDs and the value as hex; no shared state changes here.
			@Override
			public void onCharacteristicRead(BluetoothGatt gatt,
					BluetoothGattCharacteristic characteristic, int status) {
				Log.e("", "");
				List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
				for(BluetoothGattDescriptor descriptor : descriptors){
					Log.e("", descriptor.getUuid().toString());
				}
				if(status==BluetoothGatt.GATT_SUCCESS){
					Log.e("", "");
				}else{
					Log.e("", "");
				}
				byte[] bytes = characteristic.getValue();
				String hs = "";
				for (int n = 0; n < bytes.length; n++) {
					String stmp = java.lang.Integer.toHexString(bytes[n] & 0xFF);
					if (stmp.length() == 1) 
						
						hs = hs + "0" + stmp;
					else 
						hs = hs + stmp;
				}
				Log.e(characteristic.getUuid().toString()+"第一次读取的数据", hs);
				
			}
			// Returns null for null or empty input rather than an empty string; otherwise it gives
			// two lowercase hex digits per byte, so {0x0A, 0xFF} gives 0aff.
			public String bytesToHexString(byte[] src){   
		        StringBuilder stringBuilder = new StringBuilder("");   
		        if (src == null || src.length <= 0) {   
		            return null;   
		        }   
		        for (int i = 0; i < src.length; i++) {   
		            int v = src[i] & 0xFF;   
		            String hv = Integer.toHexString(v);   
		            if (hv.length() < 2) {   
		                stringBuilder.append(0);   
		            }   
		            stringBuilder.append(hv);   
		        }   
		        return stringBuilder.toString();   
		    }
			

			// Runs after every characteristic write. The descriptor is written only while its
			// cached value is not yet the enable value, so later writes don't repeat it; a missing
			// descriptor is skipped.
			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt,
					BluetoothGattCharacteristic characteristic, int status) {
				
				// 时间帧写完后再写通知描述符0x2902，设备才会发来数据（同一时刻只能有一个GATT操作）
				BluetoothGattDescriptor cccd = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
				if(cccd != null && !Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)){
					cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					gatt.writeDescriptor(cccd);
				}
				if(status == BluetoothGatt.GATT_SUCCESS){
					Log.e("", "");
				}else{
					Log.e("", "");
				}
				Log.e("", "");
				
			}
			
		};
		
		super.onCreate();
	}


	/**
	 * Extras are checked in the order kongzhi, dianji, musicList, and only the first non-empty one
	 * acts. lengTh is reset on every start, which drops any partly collected message.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		lengTh = 0;
		Log.e("onStartCommand--", "onStartCommand");
		 
		if(intent == null){
			// 系统重启服务时intent为空
		}else if(intent.getStringExtra("kongzhi")!=null && !intent.getStringExtra("kongzhi").equals("")){
			Log.e("", "");
			if(intent.getStringExtra("kongzhi").equals("1")){
				Log.e("---", "控制界面的产地");
			}else if(intent.getStringExtra("kongzhi").equals("stop")){
				// stop ends the scan started by startSeach, using the same callback object.
				stopSeach();
				Log.e("---", "other");
			}
			
		}else if(intent.getStringExtra("dianji")!=null && !intent.getStringExtra("dianji").equals("")){
			Log.e("", "");
			// position is stored before connecting so reconnects from onConnectionStateChange
			// reuse it.
			position = intent.getStringExtra("dianji");
			clickItem(Integer.parseInt(intent.getStringExtra("dianji")));
		}else if(intent.getStringExtra("musicList")!=null && !intent.getStringExtra("musicList").equals("") && ThetestChat != null){
			Log.e("", "");
			ThetestChat.setValue(new byte[]{});
			mbluetoothgatt.writeCharacteristic(ThetestChat);
			
		}else{
			Log.e("", "");
		}
		
		return super.onStartCommand(intent, flags, startId);
		
	}


	/**
	 * Returning null means clients cannot bind, so the service is driven only through start
	 * intents.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
public MyBleService() {
		
	}
	BluetoothGattCharacteristic DianLiang;
	BluetoothGattCharacteristic FenShan;
	BluetoothGattCharacteristic Deng;
	BluetoothGattCharacteristic DengKaiGuan;
	BluetoothGattCharacteristic ChongDianTianShu;
	BluetoothGattCharacteristic FuLiZi;
	BluetoothGattCharacteristic NongZhong;
	BluetoothGattCharacteristic NongZhongXiuGai;
	BluetoothGattCharacteristic FenShanTiaoZheng;
	BluetoothGattCharacteristic GeQuTiaoZheng;
	BluetoothGattCharacteristic GeQuLieBiao;
	BluetoothGattCharacteristic GeQuMoShi;
	BluetoothGattCharacteristic FuLiZiTiaoZheng;
	BluetoothGattCharacteristic GeQuJinDu;
	
	
	
	
	
	
	/**
	 * Writes an empty value to ThetestChat, as the musicList branch of onStartCommand does;
	 * service discovery must already have set ThetestChat and mbluetoothgatt.
	 */
	public void startKongzhi(){
		ThetestChat.setValue(new byte[]{});
		mbluetoothgatt.writeCharacteristic(ThetestChat);
	}
	
	/**
	 * Closes any previous gatt first, so only one connection is open. position indexes
	 * TheServiceRongQI.deviceList as filled by the scan callback, and autoConnect false makes a
	 * direct connection attempt.
	 */
	public void clickItem(int position){
			if(MyBleService.mbluetoothgatt != null){
				MyBleService.mbluetoothgatt.close();
			}
			MyBleService.mbluetoothgatt = TheServiceRongQI.deviceList.get(position).connectGatt(getApplicationContext(),false, mBluetoothGattCallback);
	}
	/**
	 * Both callbacks are created in onCreate, so startSeach, stopSeach and clickItem need onCreate
	 * to have run first.
	 */
	BluetoothAdapter.LeScanCallback mLescanCallBack;
	BluetoothGattCallback mBluetoothGattCallback;
	/**
	 * stopLeScan must receive the same callback instance that was passed to startLeScan, which is
	 * why a single instance is kept in a field.
	 */
	public void stopSeach(){
		Log.e("stopSeach", "stopSeach");
		mBluetoothadapter.stopLeScan(mLescanCallBack);
	}
	public void startSeach(){
		mBluetoothadapter.startLeScan(mLescanCallBack);
	}
	
	
	
	/**
	 * Sends data as the raw POST body to a fixed path under Urls.SELF_NAMESPACE with 5-second
	 * timeouts; the response body is never read, and any exception is printed and swallowed. The
	 * call blocks, so Android requires it off the main thread.
	 */
	public void post(String data){
		Log.e("--", "阿斯顿和空间");
		try {
			URL url = new URL(Urls.SELF_NAMESPACE + "/app/user/sleepDevice_addSleepDevice.ysmd?");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setDoInput(true);// 允许输入流，对方有数据回了
			conn.setDoOutput(true);// 允许输出流，即发送的请求信息
			conn.setUseCaches(false);// 不允许使用缓存
			conn.setRequestProperty ("accept", "*/*"); 
			conn.setRequestProperty ("connection", "Keep-Alive");    
			conn.setRequestProperty ("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");        
	        // 将要传递的参数写入数据输出流
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			outStream.write(data.getBytes());
			// 输出缓冲区的内容到流，并清空缓冲区
			outStream.flush();
			// 关闭流
			outStream.close();
			// 读取响应码，请求才真正发出
			conn.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 通知消息栏
	 */
	@SuppressWarnings("deprecation")
	private void improvePriority(){
		// startForeground with id 1 promotes the service to the foreground, using the notification
		// built here.
		NotificationManager manager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher, "Foreground Service Started.", System.currentTimeMillis());

		Intent notificationIntent = new Intent(this,MyBleService.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		this.startForeground(1, notification);
	}
	
	
	
	/**
	 * Expected byte count of the message being reassembled; 0 means none is in progress.
	 */
	int lengTh ;
	/**
	 * Bytes gathered so far for that message; null between messages.
	 */
	byte[] allMessage;
}
