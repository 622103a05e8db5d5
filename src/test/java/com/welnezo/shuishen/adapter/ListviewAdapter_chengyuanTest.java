/*
 * Checks that ListviewAdapter_chengyuan clears the icon for rows from index 10 on, even when it is
 * handed a view recycled from row 0.
 */
package com.welnezo.shuishen.adapter;

import android.view.View;
import android.widget.ImageView;

import com.welnezo.shuishen.Beans.User_pingfen;
import com.welnezo.shuishen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNull;

/** The averages list: rows from the eleventh on have no icon, also when their view is recycled. */
@RunWith(RobolectricTestRunner.class)
public class ListviewAdapter_chengyuanTest {
    @Test
    public void recycledEleventhRowShowsNoIcon() {
        List<User_pingfen> members = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            members.add(new User_pingfen());
        }
        ListviewAdapter_chengyuan adapter = new ListviewAdapter_chengyuan(members, RuntimeEnvironment.getApplication());
        // Row 0 is built first so that its view, which may hold an icon, is passed back as
        // convertView for position 10; the icon must then be null.
        View row = adapter.getView(0, null, null);
        adapter.getView(10, row, null);
        assertNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
    }
}
