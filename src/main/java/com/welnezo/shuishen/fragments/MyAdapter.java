/*
 * Adapts a list of song entries for a ListView. It inflates item_musiclist rows and reuses them
 * through a ViewHolder kept in each row's tag. The adapter keeps the caller's list object, so
 * changes to that list show after notifyDataSetChanged.
 */
package com.welnezo.shuishen.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnezo.shuishen.Beans.Bean_musicList;
import com.welnezo.shuishen.R;

import java.util.List;

/**
 * Themusiclist's rows: a song a row, the one playing (bofang "1") in another colour and marked 播放中.
 */
public class MyAdapter extends BaseAdapter {
    List<Bean_musicList> mList;
    Context mContext;

    public MyAdapter(Context context, List<Bean_musicList> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with a song when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_musiclist, parent, false);
            hold = new ViewHolder();
            hold.name = (TextView) convertView.findViewById(R.id.music_name);
            hold.playing = (TextView) convertView.findViewById(R.id.music_playing);
            // The holder spares the findViewById lookups when a recycled row comes back as
            // convertView.
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        Bean_musicList bean = mList.get(position);
        boolean playing = "1".equals(bean.getBofang());
        hold.name.setText(bean.getMusic_name());
        // Colour and visibility are set in both cases, because a recycled row may still carry the
        // playing style of the song it showed before.
        hold.name.setTextColor(playing ? Color.rgb(0x33, 0x99, 0xee) : Color.BLACK);
        hold.playing.setVisibility(playing ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView playing;
    }
}
