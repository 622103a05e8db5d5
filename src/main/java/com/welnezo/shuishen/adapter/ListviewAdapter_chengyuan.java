/*
 * Adapter that shows one row per User_pingfen entry, with the entry's name and score and a
 * position-based icon for the first ten rows. getView reuses recycled rows through a holder kept
 * in the view tag, so every call must set all three views, or stale content from an earlier row
 * would remain.
 */
package com.welnezo.shuishen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnezo.shuishen.Beans.User_pingfen;
import com.welnezo.shuishen.R;

import java.util.List;

public class ListviewAdapter_chengyuan extends BaseAdapter {
	/**
	 * The list is held by reference, so changes made by the caller show up only after
	 * notifyDataSetChanged triggers a new layout pass.
	 */
	List<User_pingfen> mList;
	Context mContext;
	public ListviewAdapter_chengyuan(List<User_pingfen> list, Context context) {
		mList = list;
		mContext = context;
		
	}
	@Override
	public int getCount() {
		int size;
		// Both branches return the list size; the non-empty branch also logs it. mList must not be
		// null, since its size is read unconditionally.
		if (mList.size() == 0 ) {
			size = 0;
		}else {
			Log.e("在回调在的额  长度", mList.size()+"");
			
			size = mList.size();
		}
		return size;
	}
	
	@Override
	public Object getItem(int position) {
		
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHole hold;
		// The three views are inflated and looked up only for a new row; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listchengyuan, null);
			hold = new viewHole();
			hold.imageView = (ImageView) convertView.findViewById(R.id.image);
			hold.textviewForName = (TextView) convertView.findViewById(R.id.textview);
			hold.textviewForFenshu = (TextView) convertView.findViewById(R.id.pingfen);
			convertView.setTag(hold);
		}else {
			hold = (viewHole) convertView.getTag();
		}
		// Only positions 0 to 9 have an icon. From position 10 on the image is cleared, so a recycled
		// row does not keep the icon of the row it showed before.
		switch (position) {
		case 0:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.aone));
			break;
		case 1:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.atwo));
			break;
		case 2:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.a33));
			break;
		case 3:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.a55));
			break;
		case 4:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.a66));
			break;
		case 5:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.a77));
			break;
		case 6:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.a88));
			break;
		case 7:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.a99));
			break;
		case 8:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.a1110));
			break;
		case 9:
			hold.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.a120));
			break;
		default:
			hold.imageView.setImageDrawable(null);
			break;
		}
		hold.textviewForName.setText(mList.get(position).getName());
		// Appending "" makes the argument a String, so setText treats it as text rather than as a
		// resource id if getFenshu returns an int.
		hold.textviewForFenshu.setText(mList.get(position).getFenshu()+"");
		
		return convertView;
	}
	/**
	 * Holder stored in each row's tag, so a recycled row's views are reached without searching the
	 * layout again.
	 */
	class viewHole{
		ImageView imageView ;
		TextView textviewForName ;
		TextView textviewForFenshu ;
	}
}
