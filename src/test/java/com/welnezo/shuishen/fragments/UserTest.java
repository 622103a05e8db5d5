/*
 * Covers the User tab of TheMainActivity and the screens it opens, against the test server. A user
 * and one support message are created through ZhiShuiTest.post before the tab is built; the about,
 * contact and exit rows are then clicked in turn. The contact list is awaited both after it loads
 * and after a send, since each goes through the server. A separate test places a large JPEG at the
 * camera path and feeds the camera result code to check how the avatar is sampled.
 */
package com.welnezo.shuishen.fragments;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;
import com.welnezo.shuishen.activity.GuanyuActivity;
import com.welnezo.shuishen.activity.LianxiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.welnezo.shuishen.fragments.ZhiShuiTest.post;
import static com.welnezo.shuishen.fragments.ZhiShuiTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User shows the nickname; 关于, 联系客服 (messages listed, a new one sent), 退出, and the avatar's toast. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    @Test
    public void profileAboutContactExit() throws Exception {
        // user_addUser answers with the new id in datas[0].userid; the message below is stored
        // under it, so the contact list starts with one entry.
        String id = JSONObject.parseObject(post("user_addUser", "user.bu_mobile=t4user20&user.bu_password=x"))
                .getJSONArray("datas").getJSONObject(0).getString("userid");
        post("response_addUserResponse", "response.bu_id=" + id + "&response.response_content=早上好");
        // These static session fields are read by the User tab and the contact screen, so they
        // must be set before the activity is built.
        TheServiceRongQI.user_id = id;
        TheServiceRongQI.user_name = "小明";
        TheMainActivity main = Robolectric.buildActivity(TheMainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        View user = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        assertEquals("昵称: 小明", text(user, R.id.name));
        user.findViewById(R.id.iv_touxiang).performClick();
        // Only the prefix is compared, so the rest of the toast text is free.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("功能尚未开放"));

        user.findViewById(R.id.lin_guanyu).performClick();
        // Robolectric does not launch started activities, so each screen is built from the intent
        // that main recorded.
        GuanyuActivity about = Robolectric.buildActivity(GuanyuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("睡神 版本号: 1.0", text(about, R.id.guanyu_name) + " " + text(about, R.id.guanyu_version));

        user.findViewById(R.id.lin_lianxi).performClick();
        LianxiActivity contact = Robolectric.buildActivity(LianxiActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) contact.findViewById(R.id.lianxi_list);
        // The stored message loads asynchronously; one row means the message posted above.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        ((EditText) contact.findViewById(R.id.lianxi_text)).setText("灯不亮了");
        contact.findViewById(R.id.lianxi_send).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        // After a send the input is emptied and the list reloads, with the earlier message first.
        assertEquals("", text(contact, R.id.lianxi_text));
        assertEquals("早上好 灯不亮了", message(list, 0) + " " + message(list, 1));

        user.findViewById(R.id.lin_tuichu).performClick();
        // The exit row finishes the main activity.
        assertTrue(main.isFinishing());
    }

    /** 联系客服: an empty message is not sent; one the server refuses (no such user) toasts its words and is kept. */
    @Test
    public void emptyAndRefusedMessage() throws Exception {
        TheServiceRongQI.user_id = "t4user20none";
        LianxiActivity contact = Robolectric.buildActivity(LianxiActivity.class).setup().get();
        contact.findViewById(R.id.lianxi_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.lianxi_text)).setText("你好");
        contact.findViewById(R.id.lianxi_send).performClick();
        // The refusal arrives asynchronously with the server's own words; the typed text must stay
        // in the field.
        TestSupport.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你好", text(contact, R.id.lianxi_text));
    }

    /** A 4000×3000 camera photo is decoded sampled down to no less than its 400×400 target, then scaled by 0.23 and cut round. */
    @Test
    public void cameraPhotoDecodedNearTarget() throws Exception {
        // Writes an all-black 4000×3000 JPEG with ImageIO on the JVM, at the path the fragment
        // reads after a camera result.
        File photo = new File(Environment.getExternalStorageDirectory(), "mymy/imageTest.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TheMainActivity main = Robolectric.buildActivity(TheMainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        Fragment user = main.getSupportFragmentManager().findFragmentByTag("tab2");
        // Request code 2000 with RESULT_OK and no data is treated as a camera photo ready at that
        // path.
        user.onActivityResult(2000, Activity.RESULT_OK, null);
        ImageView avatar = (ImageView) user.getView().findViewById(R.id.iv_touxiang);
        int side = ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth();
        // Scaling the full 3000 short side would give about 690, far above the 184 bound.
        assertTrue(side + "", side >= 92 && side < 184); // 0.23 of a short side from 400 to 800, not of 3000
    }

    private static String message(ListView list, int i) {
        // Builds row i afresh from the adapter and reads the platform text1 view of its layout.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString();
    }
}
