/*
 * Shows yesterday's sleep results for each member of the account and, on request, a seven-day view
 * with a line chart and a per-member average table. Work starts in onStart: a background thread
 * posts the user id with post, which fills the shared member list on TheServiceRongQI and signals
 * the main-thread Handler. The Handler copies the results into the views. The left and right
 * arrows step dangqianzhi through that list, and the day/week switches rerun post or post1 and
 * toggle which layout blocks are visible. mHandle is created in onCreateView, before onStart
 * starts any thread that posts to it.
 */
package com.welnezo.shuishen.fragments;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.welnezo.shuishen.Beans.User_chengyuan;
import com.welnezo.shuishen.Beans.User_pingfen;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.MyView.MyChartView;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.adapter.ListviewAdapter_chengyuan;
import com.welnezo.shuishen.progressbar.CustomProgressDialog;
import com.welnezo.shuishen.utils.Urls;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 睡眠品质的页面
 */
public class ZhiShui extends Fragment {
    /**
     * Created on the main thread, so the messages the worker threads send are handled there.
     * Codes: 1 means day data is ready, 2 means week data is ready, and 11 and 22 mean the day or
     * week request ended with no data or an error.
     */
    Handler mHandle;
    private CircleProgressBar mLineProgressBar;
    private CircleProgressBar mCustomProgressBar5;
    PercentRelativeLayout jindu;
    TextView qichuangshijian;
    TextView text_chengyuan;
    /**
     * Refers to the same list object as TheServiceRongQI.allDataForDayFuwu. It is reassigned in
     * onStart and on message 1, because post replaces the shared list with a new ArrayList rather
     * than filling the old one.
     */
    List<User_chengyuan> listAllUser;
    /**
     * Index into listAllUser of the member being shown. The arrow handlers keep it between 0 and
     * size - 1. It is reset to 0 only in onCreateView, not when the data is fetched again.
     */
    int dangqianzhi;
    ImageView img_left;
    ImageView img_right;
    /**
     * Holds one placeholder name, shown until member data arrives.
     */
    List<String> userName;
    TextView dabaitext;
    TextView onbadtime;
    //深睡眠时间
    TextView shenshuimianz;
    //切换
    LinearLayout qiehuan;
    //周数
    TextView zhoushu;
    //折线图
    LinearLayout zhexiantu;
    //入睡时间
    TextView rushuishijian;
    //睡眠品质
    TextView shuimianzhiskk;
    TextView shuimianfenshu;
    //成员
    RelativeLayout chengyuan;
    //打败
    RelativeLayout dabai;
    //分割线
    TextView textviewLine;
    TextView textviewline2;
    //空白的rel
    RelativeLayout rel_kongbai;
    //平均分
    LinearLayout pingjun;
    //统计
    RelativeLayout tongji;
    //空白
    RelativeLayout kongbai;
    //周平均  日平均
    LinearLayout lin_ri;
    LinearLayout lin_yue;
    MyChartView mychart;
    //每个成员的周评分
    List<User_pingfen> mList;
    //折线图的数据
    List<Map<Integer, Double>> listForMap;
    /**
     * Filled by post1 on the worker thread, then handed to listForMap and the chart by message 2
     * on the main thread.
     */
    List<Map<Integer, Double>> listForMapForService;
    //用户统计表
    ListView mylistview;
    ListviewAdapter_chengyuan adapter;
    /**
     * Kept so that onStart and the handler can look up views after onCreateView has returned.
     */
    View view;
    /**
     * Null whenever no dialog is showing. stopProgressDialog sets it back to null, so the next
     * start builds a fresh dialog.
     */
    private CustomProgressDialog progressDialog = null;

    /**
     * Only inflates the layout, sets the date title and creates the Handler. The child views are
     * looked up later in onStart, so the Handler must not receive a message before onStart has
     * run.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dangqianzhi = 0;
        view = inflater.inflate(R.layout.zhishui, null);
        zhoushu = (TextView) view.findViewById(R.id.zhoushu);
        // Day title, for example "2024年3月5日". getMonth already turns Calendar's zero-based month
        // into a 1-12 number.
        zhoushu.setText(getYear() + "年" + getMonth() + "月" + getRi() + "日");

        //相关通信的操作
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {


                // Each case dismisses the progress dialog first, so every result of a request,
                // whether data, no data or an error, ends the loading state.
                switch (msg.what) {
                    case 1:
                        stopProgressDialog();

                        //把获取到的服务器上的成员数据显示到对应的控件上
                        listAllUser = TheServiceRongQI.allDataForDayFuwu;
                        // Shows the member at the current index. If a new fetch returned fewer
                        // members than before, the kept index can point past the end of the list.
                        text_chengyuan.setText(listAllUser.get(dangqianzhi).getName());
                        // Animates both ring bars from 0 up to the member's score over 4 seconds.
                        // The score string must hold an integer for parseInt to succeed, for
                        // example "85" gives an animation of 0→85.
                        ValueAnimator animator = ValueAnimator.ofInt(0,
                                Integer.parseInt(listAllUser.get(dangqianzhi).getFenshu()));
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int progress = (int) animation.getAnimatedValue();
                                mLineProgressBar.setProgress(progress);
                                mCustomProgressBar5.setProgress(progress);
                            }
                        });
                        animator.setDuration(4000);
                        animator.start();

                        shenshuimianz.setText(listAllUser.get(dangqianzhi).getShenshuimian());
                        onbadtime.setText(listAllUser.get(dangqianzhi).getOnbad());
                        // The beat percentage is placed inside a fixed sentence, so a value of
                        // "62" reads as beating 62% of users nationwide.
                        dabaitext.setText("您昨天已击败全国" + listAllUser.get(dangqianzhi).getDabai() + "%的用户,继续保持");
                        shuimianfenshu.setText(listAllUser.get(dangqianzhi).getFenshu());
                        qichuangshijian.setText(listAllUser.get(dangqianzhi).getQilai());
                        shuimianzhiskk.setText(listAllUser.get(dangqianzhi).getShuimiam_quality());
                        rushuishijian.setText(listAllUser.get(dangqianzhi).getToSleep());
                        break;
                    // Day request returned nothing or failed. Only the dialog is closed, so the
                    // placeholders or the earlier data stay on screen.
                    case 11:
                        stopProgressDialog();
                        break;
                    case 22:
                        stopProgressDialog();
                        break;
                    // Week data is ready. mList and listForMapForService were replaced by post1
                    // before this message was sent, so a new adapter is bound to the new list and
                    // the ListView height is measured again.
                    case 2:
                        stopProgressDialog();
                        mychart = (MyChartView) view.findViewById(R.id.mychart);
                        Log.e("撒打开了--------------", "" + mList.size());
                        adapter.notifyDataSetChanged();
                        adapter = new ListviewAdapter_chengyuan(mList, getActivity());
                        mylistview.setAdapter(adapter);
                        setListViewHeightBasedOnChildren(mylistview);

                        // Keeps the data in listForMap so that onResume can give it back to the
                        // chart after onPause clears it.
                        listForMap = listForMapForService;

                        Log.e("sadjkashjdkjask", "" + listForMap.size());
                        // The chart reads myList when it draws, so invalidate is needed to redraw
                        // it with the new series.
                        mychart.myList = listForMap;
                        mychart.invalidate();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        return view;
    }

    /**
     * Safe to call when no dialog exists. Every handler case calls it, including replies to
     * requests that started no dialog.
     */
    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds the dialog only when none exists, then shows it. Calling it twice before a stop shows
     * the same instance again.
     */
    private void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(getActivity());
            progressDialog.setMessage("正在连接");

        }
        progressDialog.show();

    }

    /**
     * Runs each time the fragment becomes visible. It starts the day request again, binds all
     * views and resets them to the day layout with placeholder text.
     */
    @Override
    public void onStart() {
        // The network call runs off the main thread, and its result reaches the UI only through
        // mHandle messages.
        new Thread() {
            @Override
            public void run() {
                String data = "sleepDevice.user_id=" + TheServiceRongQI.user_id;
                post(data);
            }
        }.start();

        // The dialog is shown after the thread starts. A reply that came very fast would find
        // progressDialog still null at stop time.
        startProgressDialog();
        dabaitext = (TextView) view.findViewById(R.id.dabaitext);
        dabaitext.setText("尚无数据");
        shuimianfenshu = (TextView) view.findViewById(R.id.shuimianfenshu);
        shuimianfenshu.setText("0");
        text_chengyuan = (TextView) view.findViewById(R.id.text_chengyuan);
        img_left = (ImageView) view.findViewById(R.id.img_left);
        img_right = (ImageView) view.findViewById(R.id.img_right);
        // Takes whatever member list is already held on TheServiceRongQI, so the arrow buttons can
        // work on earlier data before the new reply arrives.
        listAllUser = TheServiceRongQI.allDataForDayFuwu;

        onbadtime = (TextView) view.findViewById(R.id.onbadtime);
        onbadtime.setText("尚无数据");
        // A fresh list each time, with one placeholder entry that serves as the member name until
        // data arrives.
        userName = new ArrayList<>();
        userName.add("未连接");
        shenshuimianz = (TextView) view.findViewById(R.id.shenshuimianz);
        shenshuimianz.setText("尚无数据");

        qichuangshijian = (TextView) view.findViewById(R.id.qichuangshijian);
        qichuangshijian.setText("尚无数据");
        //切换背景的
        zhexiantu = (LinearLayout) view.findViewById(R.id.zhexiantu);
        qiehuan = (LinearLayout) view.findViewById(R.id.qiehuan);
        jindu = (PercentRelativeLayout) view.findViewById(R.id.jindu);
        chengyuan = (RelativeLayout) view.findViewById(R.id.chengyuan);
        dabai = (RelativeLayout) view.findViewById(R.id.dabai);
        tongji = (RelativeLayout) view.findViewById(R.id.tongji);
        kongbai = (RelativeLayout) view.findViewById(R.id.kongbai);
        rushuishijian = (TextView) view.findViewById(R.id.rushuishijian);
        rushuishijian.setText("尚无数据");
        shuimianzhiskk = (TextView) view.findViewById(R.id.shuimianzhiskk);
        shuimianzhiskk.setText("尚无数据");
        textviewLine = (TextView) view.findViewById(R.id.textviewLine);
        textviewline2 = (TextView) view.findViewById(R.id.textviewline2);
        rel_kongbai = (RelativeLayout) view.findViewById(R.id.rel_kongbai);
        pingjun = (LinearLayout) view.findViewById(R.id.pingjun);
        lin_ri = (LinearLayout) view.findViewById(R.id.lin_ri);
        lin_yue = (LinearLayout) view.findViewById(R.id.lin_yue);
        mychart = (MyChartView) view.findViewById(R.id.mychart);

        //折线图先用空列表
        listForMap = new ArrayList<>();
        Map<Integer, Double> m1 = new HashMap<>();
        m1.put(1, 0.0);
        m1.put(2, 0.0);
        m1.put(3, 0.0);
        m1.put(4, 0.0);
        m1.put(5, 0.0);
        m1.put(6, 0.0);
        m1.put(7, 0.0);
        // The chart starts with an empty series list, so nothing is plotted before week data
        // loads.
        mychart.myList = listForMap;

        mylistview = (ListView) view.findViewById(R.id.mylistview);
        mList = new ArrayList<>();
        User_pingfen pingfen = new User_pingfen();
        pingfen.setName("12");
        // Binds an empty adapter, so the table starts with no rows and a measured height of one
        // negative divider.
        adapter = new ListviewAdapter_chengyuan(mList, getActivity());
        mylistview.setAdapter(adapter);
        //手动设置ListView的高度
        setListViewHeightBasedOnChildren(mylistview);
        //给listview的选项中中间加一条分割线
        mylistview.setDivider(new ColorDrawable(Color.parseColor("#7fffffff")));
        // A 1-pixel divider, half-transparent white (alpha 0x7f). setListViewHeightBasedOnChildren
        // counts this height once per gap between rows.
        mylistview.setDividerHeight(1);

        mLineProgressBar = (CircleProgressBar) view.findViewById(R.id.line_progress);
        mCustomProgressBar5 = (CircleProgressBar) view.findViewById(R.id.custom_progress5);
        // An animation from 0 to 0 sets both ring bars back to zero, clearing any score left from
        // an earlier visit.
        ValueAnimator animator = ValueAnimator.ofInt(0, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                mLineProgressBar.setProgress(progress);
                mCustomProgressBar5.setProgress(progress);
            }
        });
        animator.setDuration(4000);
        animator.start();
        // Shows the placeholder name until message 1 replaces it.
        text_chengyuan.setText(userName.get(0));


        initOnclick();


        // Puts the screen into day mode: the weekly chart, table and average blocks are hidden,
        // and the daily ring, member switcher and stats are shown.
        textviewLine.setVisibility(View.GONE);
        textviewline2.setVisibility(View.GONE);
        rel_kongbai.setVisibility(View.GONE);
        pingjun.setVisibility(View.GONE);
        mychart.setVisibility(View.GONE);
        zhexiantu.setVisibility(View.GONE);
        mylistview.setVisibility(View.GONE);
        jindu.setVisibility(View.VISIBLE);
        chengyuan.setVisibility(View.VISIBLE);
        dabai.setVisibility(View.VISIBLE);
        tongji.setVisibility(View.VISIBLE);
        kongbai.setVisibility(View.VISIBLE);

        super.onStart();
    }

    /**
     * Raw UTF-8 body of the last week reply, kept only for logging and parsing.
     */
    String resultForWeek;

    /**
     * Runs on a worker thread. It posts the form body to the weekly endpoint and turns each
     * member's seven daily scores into one chart series and one table row with an average. It ends
     * by sending message 2 on success, or 22 when there is no data, the status is not 200, or
     * anything throws.
     */
    public void post1(String data) {
        Log.e("--", "请求七天的数据");
        // The trailing "?" carries no query. The parameters travel in the POST body.
        String urll = Urls.SELF_NAMESPACE + "/yosemite/user/sleepDevice_findByWeek.ysmd?";
        try {
            URL url = new URL(urll);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading each time out after 5 seconds. A timeout throws into the
            // catch below and becomes message 22.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            // setDoOutput(true) above turns this into a POST. The body is the data string in the
            // platform's default charset, such as "sleepDevice.user_id=…".
            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            outStream.write(data.getBytes());
            outStream.flush();
            outStream.close();

            if (conn != null) {
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = conn.getInputStream();
                    if (input != null) {
                        // Reads the whole body in chunks of up to 1024 bytes before decoding, so a
                        // multibyte UTF-8 character split across two chunks is still decoded
                        // correctly.
                        ByteArrayOutputStream outStream1 = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = input.read(buffer)) != -1) {
                            outStream1.write(buffer, 0, len);
                        }
                        resultForWeek = new String(outStream1.toByteArray(), "UTF-8");
                        outStream1.close();
                        input.close();
                        Log.e("七天的数据",resultForWeek);

                        JSONObject jsonObject = JSONObject.parseObject(resultForWeek);
                        // The reply must be a JSON object with a "datas" array. If the array is
                        // missing, the size call below throws and the result is message 22.
                        JSONArray allData = jsonObject.getJSONArray("datas");

                        //这个list是折线图的数据   在这里进行一次清空操作
                        listForMapForService = new ArrayList<>();
                        mList = new ArrayList<>();
                        Log.e("datas的长度", "" + allData.size());
                        // Both lists have already been replaced with empty ones here, but no
                        // message 2 follows, so the chart and table keep their earlier contents.
                        if (allData.size() == 0) {
                            Log.e("------", "没有数据");
                            mHandle.sendEmptyMessage(22);
                            return;
                        } else {
                            Log.e("------", "有数据");
                            // Fields "one" to "seven" are score strings. Double.valueOf throws on
                            // a missing or non-numeric value, which abandons the whole reply and
                            // sends message 22.
                            for (int i = 0; i < allData.size(); i++) {
                                JSONObject user = allData.getJSONObject(i);
                                User_pingfen pingfen = new User_pingfen();
                                pingfen.setName(user.getString("deviceName"));
                                pingfen.setOne(Double.valueOf(user.getString("one")));
                                pingfen.setTwo(Double.valueOf(user.getString("two")));
                                pingfen.setThree(Double.valueOf(user.getString("three")));
                                pingfen.setFour(Double.valueOf(user.getString("four")));
                                pingfen.setFive(Double.valueOf(user.getString("five")));
                                pingfen.setSix(Double.valueOf(user.getString("six")));
                                pingfen.setServcen(Double.valueOf(user.getString("seven")));

                               // One map per member, with keys 1-7 for the days in order. The raw
                               // List collects the same seven values for the average loop.
                               Map<Integer,Double> map=new HashMap<>();
                               List dayScores = new ArrayList<>();
                                dayScores.add(pingfen.getOne());
                                    map.put(1, pingfen.getOne());

                                map.put(2, pingfen.getTwo());
                                map.put(3, pingfen.getThree());
                                map.put(4, pingfen.getFour());
                                map.put(5, pingfen.getFive());
                                map.put(6, pingfen.getSix());
                                map.put(7, pingfen.getServcen());
                                listForMapForService.add(map);
                                dayScores.add(pingfen.getTwo());
                                dayScores.add(pingfen.getThree());
                                dayScores.add(pingfen.getFour());
                                dayScores.add(pingfen.getFive());
                                dayScores.add(pingfen.getSix());
                                dayScores.add(pingfen.getServcen());
                                // count starts at 7 and drops by one for each day whose score
                                // equals 0.0, so days without a recording do not lower the
                                // average.
                                int count = 7;
                                double sum = 0;
                                //平均分(零分的天不计)
                                for (int k = 0; k < dayScores.size(); k++) {
                                    // Double.equals compares exact values, so only a score of
                                    // exactly 0.0 is skipped. Zero days add nothing to sum anyway,
                                    // so only the divisor changes.
                                    if (Double.valueOf("0").equals(dayScores.get(k))) {
                                        count--;
                                    }
                                    double dou = (Double) (dayScores.get(k));
                                    sum += dou;
                                }
                                // Example: 80, 0, 90, 0, 70, 0, 0 gives sum 240 and count 3, so
                                // the average is 80.00. With all seven days at zero, count is 0
                                // and the average is 0 instead of a division by zero.
                                BigDecimal b = new BigDecimal(count == 0 ? 0 : sum / count);
                                double average = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                pingfen.setFenshu(average);

                                mList.add(pingfen);
                            }

                            Log.e("统计表中的数据长度", "" + listForMapForService.size());
                            Log.e("mlist的长度", "" + mList.size());
                            // Sent only after both lists are complete, so the Handler never sees a
                            // half-built list.
                            mHandle.sendEmptyMessage(2);
                        }
                    }
                } else {
                    // Any status other than 200 counts as no data.
                    mHandle.sendEmptyMessage(22);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors, timeouts and I/O errors all end the same way as an empty reply.
            mHandle.sendEmptyMessage(22);
        }

    }

    /**
     * Raw UTF-8 body of the last day reply, kept for logging and parsing.
     */
    String resultForNow;

    /**
     * Runs on a worker thread. It posts the form body to the daily endpoint and rebuilds
     * TheServiceRongQI.allDataForDayFuwu with one entry per member, including a quality label
     * derived from the score. It sends message 1 on success, or 11 when there is no data, the
     * status is not 200, or anything throws.
     */
    public void post(String data) {
            Log.e("--", "阿斯顿和空间");
        String urll = Urls.SELF_NAMESPACE + "/yosemite/user/sleepDevice_findByYes.ysmd?";
        try {
            URL url = new URL(urll);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            outStream.write(data.getBytes());
            outStream.flush();
            outStream.close();

            if (conn != null) {
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = conn.getInputStream();
                    if (input != null) {
                        ByteArrayOutputStream outStream1 = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = input.read(buffer)) != -1) {
                            outStream1.write(buffer, 0, len);
                        }
                        resultForNow = new String(outStream1.toByteArray(), "UTF-8");
                        outStream1.close();
                        input.close();
                        Log.e("当天的数据",resultForNow);

                        JSONObject jsonObject = JSONObject.parseObject(resultForNow);
                        JSONArray allUser = jsonObject.getJSONArray("datas");
                        // An empty reply sets isLocal to 1 and leaves the old shared list
                        // untouched.
                        if(allUser.size()==0){
                           TheServiceRongQI.isLocal=1;
                            mHandle.sendEmptyMessage(11);
                            return;
                        }else{
                            // A non-empty reply sets isLocal to 0 and replaces the shared list
                            // with a new one that listAllUser picks up on message 1.
                            TheServiceRongQI.isLocal=0;
                            TheServiceRongQI.allDataForDayFuwu = new ArrayList<>();
                            for (int i = 0; i < allUser.size(); i++) {
                                JSONObject jsonObject1 = allUser.getJSONObject(i);
                                User_chengyuan user = new User_chengyuan();
                                user.setOnbad(jsonObject1.getString("bed_time"));
                                user.setFenshu(jsonObject1.getString("sleep_point"));
                                user.setDabai(jsonObject1.getString("sleep_dabai"));
                                user.setName(jsonObject1.getString("device_name"));
                                user.setToSleep(jsonObject1.getString("fall_sleep_time"));
                                user.setRushui(jsonObject1.getString("fall_sleep_time"));
                                user.setQilai(jsonObject1.getString("get_up_time"));
                                user.setShenshuimian(jsonObject1.getString("deep_sleep_time"));
                                user.setFenshu(jsonObject1.getString("sleep_point"));
                                // Score bands: 90 and up is 非常好, 70-89 is 良好, 60-69 is 有待改善, and
                                // anything lower is 继续改善. For example, "75" gives 良好. A score that
                                // is not an integer makes parseInt throw, which discards the whole
                                // reply as message 11.
                                if (Integer.parseInt(jsonObject1.getString("sleep_point")) >= 90) {
                                    user.setShuimiam_quality("非常好");
                                } else if (Integer.parseInt(jsonObject1.getString("sleep_point")) < 90 && Integer.parseInt(jsonObject1.getString("sleep_point")) >= 70) {
                                    user.setShuimiam_quality("良好");
                                } else if (Integer.parseInt(jsonObject1.getString("sleep_point")) < 70 && Integer.parseInt(jsonObject1.getString("sleep_point")) >= 60) {
                                    user.setShuimiam_quality("有待改善");
                                } else {
                                    user.setShuimiam_quality("继续改善");
                                }
                                TheServiceRongQI.allDataForDayFuwu.add(user);

                            }
                            // Sent once, after every member has been added.
                            mHandle.sendEmptyMessage(1);

                        }
                    }
                } else {
                    // Any status other than 200 is treated like an empty reply.
                    mHandle.sendEmptyMessage(11);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandle.sendEmptyMessage(11);
        }

    }

    /**
     * Sets the ListView's layout height to the full height of all its rows, so it shows every row
     * without scrolling inside its parent. It returns early when the view or its adapter is null.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            // pre-condition
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Builds every row through the adapter once, just to measure it. With n items this makes n
        // full view inflations.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A MeasureSpec of 0 means UNSPECIFIED with size 0, so each row reports the height it
            // wants.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Example: 3 rows of 60 px with a 1 px divider give 180 + 1 × 2 = 182 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Binds the member arrows and the day/week switches. It must run after onStart has looked up
     * the views it uses.
     */
    public void initOnclick() {
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The left arrow moves back one member and refreshes every stat and the ring
                    // animation. At index 0 it shows a "none left" toast instead.
                    if (dangqianzhi > 0) {
                        dangqianzhi = dangqianzhi - 1;
                        text_chengyuan.setText(listAllUser.get(dangqianzhi).getName());
                        ValueAnimator animator = ValueAnimator.ofInt(0,
                                Integer.parseInt(listAllUser.get(dangqianzhi).getFenshu()));
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int progress = (int) animation.getAnimatedValue();
                                mLineProgressBar.setProgress(progress);
                                mCustomProgressBar5.setProgress(progress);
                            }
                        });
                        animator.setDuration(4000);
                        animator.start();


                        onbadtime.setText(listAllUser.get(dangqianzhi).getOnbad());
                        shuimianfenshu.setText(listAllUser.get(dangqianzhi).getFenshu());
                        dabaitext.setText("您昨天已击败全国" + listAllUser.get(dangqianzhi).getDabai() + "%的用户,继续保持");
                        rushuishijian.setText(listAllUser.get(dangqianzhi).getToSleep());
                        qichuangshijian.setText(listAllUser.get(dangqianzhi).getQilai());
                        shenshuimianz.setText(listAllUser.get(dangqianzhi).getShenshuimian());
                        shuimianzhiskk.setText(listAllUser.get(dangqianzhi).getShuimiam_quality());
                    } else {
                        // At the boundary the current name is shown again. If the list is empty or
                        // unset, this get throws, the empty catch ignores it, and no toast
                        // appears.
                        text_chengyuan.setText(listAllUser.get(dangqianzhi).getName());
                        Toast.makeText(getActivity(), "没有啦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {

                }
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The right arrow moves forward one member, up to the last index size - 1.
                    if (dangqianzhi < listAllUser.size() - 1) {
                        dangqianzhi = dangqianzhi + 1;
                        text_chengyuan.setText(listAllUser.get(dangqianzhi).getName());
                        ValueAnimator animator = ValueAnimator.ofInt(0,
                                Integer.parseInt(listAllUser.get(dangqianzhi).getFenshu()));
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int progress = (int) animation.getAnimatedValue();
                                mLineProgressBar.setProgress(progress);
                                mCustomProgressBar5.setProgress(progress);
                            }
                        });
                        animator.setDuration(4000);
                        animator.start();
                        onbadtime.setText(listAllUser.get(dangqianzhi).getOnbad());
                        Log.e("--funshu--", listAllUser.get(dangqianzhi).getFenshu());
                        listAllUser.get(dangqianzhi).getFenshu();

                        dabaitext.setText("您昨天已击败全国" + listAllUser.get(dangqianzhi).getDabai() + "%的用户,继续保持");
                        shuimianfenshu.setText(listAllUser.get(dangqianzhi).getFenshu());
                        rushuishijian.setText(listAllUser.get(dangqianzhi).getToSleep());
                        qichuangshijian.setText(listAllUser.get(dangqianzhi).getQilai());
                        shenshuimianz.setText(listAllUser.get(dangqianzhi).getShenshuimian());
                        shuimianzhiskk.setText(listAllUser.get(dangqianzhi).getShuimiam_quality());

                    } else {
                        text_chengyuan.setText(listAllUser.get(dangqianzhi).getName());
                        Toast.makeText(getActivity(), "没有啦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {

                }


            }
        });
        // Switches to week mode. A loading dialog appears while post1 runs, and the layout
        // switches at once to the chart and table blocks, which show earlier data until message 2
        // arrives.
        lin_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startProgressDialog();
                Log.e("------","进入打破右侧的点击了");

                // A new thread on each tap, so quick repeated taps can run several requests at
                // once, each of which rewrites mList and listForMapForService.
                Thread t1 = new Thread() {
                    public void run() {
                        String data = "sleepDevice.user_id=" + TheServiceRongQI.user_id;
                        post1(data);
                    }
                };

                t1.start();
                // Week title, for example "2024年第10周". The number comes from Calendar.WEEK_OF_YEAR
                // under the default locale.
                zhoushu.setText(getYear() + "年第" + getWeek() + "周");

                qiehuan.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhou));
                zhexiantu.setVisibility(View.VISIBLE);
                textviewLine.setVisibility(View.VISIBLE);
                textviewline2.setVisibility(View.VISIBLE);
                rel_kongbai.setVisibility(View.VISIBLE);
                pingjun.setVisibility(View.VISIBLE);
                mychart.setVisibility(View.VISIBLE);
                mylistview.setVisibility(View.VISIBLE);
                jindu.setVisibility(View.GONE);
                chengyuan.setVisibility(View.GONE);
                dabai.setVisibility(View.GONE);
                tongji.setVisibility(View.GONE);
                kongbai.setVisibility(View.GONE);
            }
        });
        // Switches back to day mode. It reruns post and restores the day layout without showing a
        // progress dialog.
        lin_ri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("------","进入打破右侧的点击了");
                // Fetches the day data again, and message 1 updates the member on show.
                Thread t1 = new Thread() {
                    public void run() {
                        String data = "sleepDevice.user_id=" + TheServiceRongQI.user_id;
                        post(data);
                    }
                };

                t1.start();
                // Puts the date title back in the same format as onCreateView.
                zhoushu.setText(getYear() + "年" + getMonth() + "月" + getRi() + "日");
                qiehuan.setBackgroundDrawable(getResources().getDrawable(R.drawable.ri));
                zhexiantu.setVisibility(View.GONE);
                textviewLine.setVisibility(View.GONE);
                textviewline2.setVisibility(View.GONE);
                rel_kongbai.setVisibility(View.GONE);
                pingjun.setVisibility(View.GONE);
                mychart.setVisibility(View.GONE);
                mylistview.setVisibility(View.GONE);
                jindu.setVisibility(View.VISIBLE);
                chengyuan.setVisibility(View.VISIBLE);
                dabai.setVisibility(View.VISIBLE);
                tongji.setVisibility(View.VISIBLE);
                kongbai.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Removes the tab background drawable and detaches the chart's data while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        qiehuan.setBackgroundDrawable(null);
        // Cleared here and restored in onResume from listForMap, which still holds the last
        // series.
        mychart.myList = null;
    }

    /**
     * Gives the chart back the last series it was shown, which is the empty list until week data
     * has arrived.
     */
    @Override
    public void onResume() {
        super.onResume();
        mychart.myList = listForMap;
    }

    /**
     * Week number of today, as a string, using the default locale's first-day and minimal-days
     * rules.
     */
    public String getWeek() {
        Calendar c = Calendar.getInstance();
        int week = c.get(Calendar.WEEK_OF_YEAR);
        return "" + week;
    }

    /**
     * Current month as a 1-12 string.
     */
    public String getMonth() {
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so March gives 2 and becomes "3".
        month++;
        return "" + month;
    }

    /**
     * Current four-digit year as a string.
     */
    public String getYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return "" + year;
    }

    /**
     * Day of the current month, 1-31, as a string.
     */
    public String getRi() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        return "" + day;
    }
}
