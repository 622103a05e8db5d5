/*
 * Shows the user page: the nickname, a round avatar and three rows that open the about screen,
 * open the contact screen or close the host activity. The rows go through the fragment's own
 * onClick, while the avatar has its own listener that shows a toast. The photo path runs from
 * showCustomAlertDialog to either systemPhoto or cameraPhoto. Both are started for a result, and
 * onActivityResult tells them apart by request code, decodes the image, keeps it in bitmap_chuan
 * and passes it to showImgs.
 */
package com.welnezo.shuishen.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.activity.GuanyuActivity;
import com.welnezo.shuishen.activity.LianxiActivity;
import com.welnezo.shuishen.circleimageview.CircleImageView;
import com.welnezo.shuishen.utils.ViewUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class User extends Fragment implements View.OnClickListener {
	/**
	 * Inflates the page layout and wires it through init before returning it, so every listener is
	 * set when the view first appears.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_user, null);
		init(view);
		return view;
	}

	/**
	 * Filled once in init from TheServiceRongQI.user_name, so a later change to that value shows
	 * only when the view is recreated.
	 */
	TextView name;// 昵称
	private CircleImageView iv_touxiang;// 头像
	/**
	 * Request code for the gallery pick. It must differ from CAMERA_CARD_REQUEST, because
	 * onActivityResult picks its branch by this code alone.
	 */
	private final int SYS_INTENT_REQUEST = 2;
	private PercentLinearLayout lin_guanyu;
	private PercentLinearLayout lin_lianxi;
	private PercentLinearLayout lin_tuichu;
	View view;

	private Bitmap bitmap_chuan;
	/**
	 * Decodes the image file at the given path. Returns null when the file cannot be opened or
	 * decoded, because the IOException is only printed.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		Bitmap bitmap=null;
		FileInputStream fis;
		try {
			fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Deletes any earlier temp.jpeg under /sdcard/ and writes the bitmap there at JPEG quality 5
	 * of 100. It then stores the path in SharedPreferences under the key "name". The fragment must
	 * be attached, because getActivity() supplies the preferences. Write failures are only logged.
	 */
	private void saveCroppedImage(Bitmap bmp) {
		Log.e("保存图片", "保存图片");
		File f = new File("/sdcard/", "temp.jpeg");
		if (f.exists()) {
			Log.e("已经存在删除", "已经存在删除");
			f.delete();
		}
		try {

			Log.e("开始写入", "开始写入");
			FileOutputStream out = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.JPEG, 5, out);
			out.flush();
			out.close();
			Log.i("已经保存", "已经保存");
			String newFilePath = f.getPath(); // 保存文件新位置
			Log.e("保存时候的路径", newFilePath);
			SharedPreferences share = getActivity().getSharedPreferences("hahaha", Context.MODE_PRIVATE);// 获取SharedPreferences对象用于存储数据
			SharedPreferences.Editor editor = share.edit();
			editor.putString("name", newFilePath);
			editor.commit();
		} catch (FileNotFoundException e) {
			Log.e("-----2222", "2222");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("-----11111", "111111111111");
			e.printStackTrace();
		}
	}

	/**
	 * 初始化view
	 * 
	 * @param view
	 */
	public void init(View view) {
		// Must be given the view from onCreateView, since every lookup uses that layout's ids. A
		// missing id makes the next setText or setOnClickListener throw.
		name = (TextView) view.findViewById(R.id.name);// 昵称
		name.setText("昵称: " + TheServiceRongQI.user_name);
		// 头像
		iv_touxiang = (CircleImageView) view.findViewById(R.id.iv_touxiang);
		// Avatar taps reach this listener, which shows a "not yet available" toast; they do not go
		// to the fragment's onClick.
		iv_touxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(getActivity(), "功能尚未开放，敬请期待", Toast.LENGTH_SHORT).show();
			}
		});

		// 设置格子
		lin_guanyu = (PercentLinearLayout) view.findViewById(R.id.lin_guanyu);
		lin_guanyu.setOnClickListener(this);
		lin_lianxi = (PercentLinearLayout) view.findViewById(R.id.lin_lianxi);
		lin_lianxi.setOnClickListener(this);
		lin_tuichu = (PercentLinearLayout) view.findViewById(R.id.lin_tuichu);
		lin_tuichu.setOnClickListener(this);
	}

	/**
	 * Matches the clicked view by identity against the fields set in init. The exit row finishes
	 * the whole host activity, not just this fragment.
	 */
	@Override
	public void onClick(View v) {
		if (v == iv_touxiang) {
			showCustomAlertDialog();
		} else if (v == lin_guanyu) {
			startActivity(new Intent(getActivity(), GuanyuActivity.class));
		} else if (v == lin_lianxi) {
			startActivity(new Intent(getActivity(), LianxiActivity.class));
		} else if (v == lin_tuichu) {
			getActivity().finish();
		}
	}

	/**
	 * 自定义dialog
	 */
	private void showCustomAlertDialog() {
		// Builds an empty dialog, shows it, then swaps its window content for R.layout.dialog at
		// the bottom centre. The button lookups must follow setContentView, or they find nothing.
		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.create();
		alertDialog.show();
		Window win = alertDialog.getWindow();
		win.getAttributes();
		win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		win.setContentView(R.layout.dialog);
		Button cancelBtn = (Button) win.findViewById(R.id.camera_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.cancel();
			}
		});
		Button camera_phone = (Button) win.findViewById(R.id.camera_phone);
		camera_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 系统相册
				systemPhoto();
				alertDialog.cancel();
			}
		});
		Button camera_camera = (Button) win.findViewById(R.id.camera_camera);
		camera_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 拍照
				cameraPhoto();
				alertDialog.cancel();
			}
		});
	}

	// 从系统相册中选择照片
	private void systemPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK); // 使用ACTION_PICK: 1. 启动系统图库; 2. 得到返回的图片数据.
		startActivityForResult(intent, SYS_INTENT_REQUEST);
	}

	private static final int CAMERA_CARD_REQUEST = 2000;

	/**
	 * Starts the camera only when external storage is mounted. EXTRA_OUTPUT points to
	 * getPhotopath(), so the photo lands in that file, and onActivityResult reads the same path
	 * instead of the returned intent.
	 */
	private void cameraPhoto() {
		// 判断存储卡是否可以用，可用进行存储
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intentPhote = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE); // 拍照后图片数据的Action
			intentPhote.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			File out = new File(getPhotopath());
			Uri uri = Uri.fromFile(out); // get uri
			// 保存照片到指定路径
			intentPhote.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intentPhote, CAMERA_CARD_REQUEST);
		} else {
			Toast.makeText(getActivity(), "SD卡不可用！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the capture path mymy/imageTest.jpg on external storage and creates the folder if
	 * needed. Every call returns the same file, so each new photo overwrites the last.
	 */
	private String getPhotopath() {
		// 照片全路径
		String fileName = "";
		// 文件夹路径
		String pathUrl = Environment.getExternalStorageDirectory() + "/mymy/";
		String imageName = "imageTest.jpg";
		File file = new File(pathUrl);
		file.mkdirs();// 创建文件夹
		fileName = pathUrl + imageName;
		return fileName;
	}

	/**
	 * The two request codes differ, so at most one branch runs. A cancelled pick or capture skips
	 * both, because resultCode is not RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 从系统相册返回
		if (requestCode == SYS_INTENT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
			try {
				// 直接选择系统文件管理器所选择的相片跳到此处
				Uri uri = data.getData(); // get image's data from system
				// intent event
				ContentResolver cr = this.getActivity()
						.getContentResolver();
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr,
						uri);
				bitmap_chuan = bitmap;
				Log.e("返回解码的", "返回解码的");
				this.showImgs(bitmap, false);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 拍照后return
		if (CAMERA_CARD_REQUEST == requestCode && resultCode == Activity.RESULT_OK) {
			Log.i("TEST", "!=null");
			Bitmap bitmap = this.getBitmapFromUrl(getPhotopath(), 400,
					400);
			this.bitmap_chuan = bitmap;
			this.showImgs(bitmap, true);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The file is decoded sampled down to no less than w_Screen×h_Screen, then both sides are
	 * scaled by 0.23. decodeFile returns null for an unreadable file, and bitmap.getWidth() then
	 * throws.
	 */
	private Bitmap getBitmapFromUrl(String url, double w_Screen,
			double h_Screen) {
		// The first pass reads only the size into outWidth and outHeight, and the second decodes
		// with a sample size. For example, a 3000 by 4000 photo with a 400 by 400 target gives
		// min(7.5, 10) = 7.5, cast to 7. A picture smaller than the target gives a ratio below 1,
		// which max raises to 1.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = (int) Math.max(1, Math.min(options.outWidth / w_Screen, options.outHeight / h_Screen));
		Bitmap bitmap = BitmapFactory.decodeFile(url, options);
		int mWidth = bitmap.getWidth();
		int mHeight = bitmap.getHeight();

		Matrix matrix = new Matrix();
		float scale = 0.23f;
		// A 750 by 1000 decode becomes about 172 by 230 after this scale.
		matrix.postScale(scale, scale);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight,
				matrix, true);
		// The scaled result is a separate bitmap, so the full decode can be recycled at once to
		// free its memory.
		bitmap.recycle();
		return newBitmap;
	}

	/**
	 * Clears the image first, then shows what ViewUtil.getCirlceBitmap returns for the given
	 * bitmap.
	 */
	private void showImgs(Bitmap bitmap, boolean isSysUp) {
		iv_touxiang.setImageBitmap(null);
		iv_touxiang.setImageBitmap(ViewUtil.getCirlceBitmap(bitmap));
	}

	/**
	 * Takes the bitmap from the intent's "data" extra and saves it at JPEG quality 100 under
	 * myImage/. The file name is a 17-digit timestamp down to milliseconds plus .jpg. The bitmap
	 * is then shown as the avatar.
	 */
	private void cameraCamera(Intent data) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String name = formatter.format(System.currentTimeMillis()) + ".jpg";
		Log.i("user.photo", "image name:" + name);
		Bitmap bp = (Bitmap) data.getExtras().get("data");
		FileOutputStream fos = null;
		String path = "storage/sdcard0"; // 内存卡路径
		File file = new File(path + "/myImage/");
		if (!file.exists() && !file.isDirectory()) {
			file.mkdirs();
		}
		String url = file.getPath() + "/" + name;
		try {
			fos = new FileOutputStream(url);
			bp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			BitmapFactory.decodeFile(url);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// 文件未能打开时不显示图片
			if (fos == null) {
				return;
			}
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		showImgs(bp, true);
	}

}
