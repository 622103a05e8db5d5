/*
 * Turns a list of found Bluetooth devices into list rows. Each row is built fresh, given a height
 * of one tenth of the screen, and shows the device address. A device named exactly "Morpheus"
 * shows that name and hides the edit control. Any other device shows a blank name and an edit
 * control that opens UpdateName with the device's address.
 */
package com.welnezo.shuishen.BlueToothRes0919;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnezo.shuishen.R;
import com.welnezo.shuishen.activity.UpdateName;

import java.util.List;

/**
 * Holds the caller's list by reference, so rows reflect whatever that list contains when the list
 * view asks for them.
 */
public class DeviceListAdapter extends BaseAdapter {
    Context mcontext;
    List<BluetoothDevice> mlist;

    public DeviceListAdapter(Context mcontext, List<BluetoothDevice> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new row and replaces the recycled one.
        convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_devicelist,null);
        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        //输入高度动态布局listview的条目高度
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
        // For a display 1920 pixels tall, each row is 1920/10 = 192 pixels high.
        param.height = height/10;
        convertView.setLayoutParams(param);
        TextView bianji = (TextView) convertView.findViewById(R.id.bianji);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView id = (TextView) convertView.findViewById(R.id.id);
        // Calling equals on the literal means a device with a null name falls into the else branch
        // instead of throwing.
        if ("Morpheus".equals(mlist.get(position).getName())){
            name.setText(mlist.get(position).getName());
            bianji.setVisibility(View.INVISIBLE);
        }else {
            name.setText("");
            // position is final so the listener can capture it; the address is read from mlist at
            // click time, not when the row was built.
            bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent inten = new Intent(mcontext.getApplicationContext(), UpdateName.class);
                    inten.putExtra("address",mlist.get(position).getAddress());
                    mcontext.startActivity(inten);
                }
            });
        }
        id.setText(mlist.get(position).getAddress());
        return convertView;
    }
}
