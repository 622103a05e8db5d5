/*
 * Adapter for a list view that always reports three rows and fills each one with the same fixed
 * time text and switch background, whatever the list holds; the list is read only by getItem.
 */
package com.welnezo.shuishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnezo.shuishen.R;

import java.util.List;

public class ListviewAdapterForNaozhong extends BaseAdapter {
	List mList;
	Context mContext;
	public ListviewAdapterForNaozhong(Context context ,List list) {
		mContext = context;
		mList = list;
	}
	@Override
	public int getCount() {
		
		
		// The count is fixed at 3 and does not follow the size of mList.
		return 3;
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
		if (convertView == null ) {
			// A row is inflated only when no recycled view is offered, and its views are cached in
			// the tag so that later calls skip findViewById.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_naozhong, null);
			hold = new viewHole();
			hold.textviewForTime = (TextView) convertView.findViewById(R.id.time);
			hold.textviewForKaiguan = (TextView) convertView.findViewById(R.id.kaiguan);
			convertView.setTag(hold);					//新建亲持有者专门for 优化
		}else {
			hold = (viewHole) convertView.getTag();
		}
		hold.textviewForTime.setText("12 : 30");		//时间
		hold.textviewForKaiguan.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.kaiguan_zuo));	//开关情况
		return convertView;
	}

	/**
	 * 持有者for 优化
	 *
	 */
	class viewHole{
		TextView textviewForTime ;
		TextView textviewForKaiguan ;
	}
}
