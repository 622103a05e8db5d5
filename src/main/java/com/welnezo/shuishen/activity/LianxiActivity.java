/*
 * Lists the user's customer-service messages and sends new ones. loadList posts the user id to the
 * list endpoint and, on a reply, rebuilds mList in place and refreshes the adapter. send posts the
 * trimmed text; when the reply's error code is "0000", it clears the box and calls loadList again.
 * The user id is read from TheServiceRongQI.user_id at each request.
 */
package com.welnezo.shuishen.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.model.LxkfMode;
import com.welnezo.shuishen.utils.GetPostUtil;
import com.welnezo.shuishen.utils.Urls;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系客服: the user's messages with customer service, and a box to send a new one. After a send
 * the list is fetched again.
 */
public class LianxiActivity extends Activity {
	ListView lianxi_list;
	EditText lianxi_text;
	Button lianxi_send;
	/**
	 * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
	 */
	List<LxkfMode> mList = new ArrayList<LxkfMode>();
	ArrayAdapter<LxkfMode> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianxi);
		lianxi_list = (ListView) findViewById(R.id.lianxi_list);
		lianxi_text = (EditText) findViewById(R.id.lianxi_text);
		lianxi_send = (Button) findViewById(R.id.lianxi_send);
		// A row a message: its content over its time.
		adapter = new ArrayAdapter<LxkfMode>(this, android.R.layout.simple_list_item_2, android.R.id.text1, mList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The super call inflates or recycles the two-line row and sets text1 from the
				// item's toString. Both lines are then overwritten with the message's content and
				// time.
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getResponse_content());
				((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getResponse_time());
				return row;
			}
		};
		lianxi_list.setAdapter(adapter);
		lianxi_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		loadList();
	}

	private void loadList() {
		GetPostUtil.sendPost(this, Urls.USER_RESPONSELIST, "response.bu_id=" + TheServiceRongQI.user_id,
				new GetPostUtil.MyHttpResponse() {
					@Override
					public void responseOk(String json) {
						try {
							// A reply without "datas" leaves datas null. The loop guard then adds
							// nothing, so after the clear the list shows empty.
							JSONArray datas = JSONObject.parseObject(json).getJSONArray("datas");
							mList.clear();
							for (int i = 0; datas != null && i < datas.size(); i++) {
								JSONObject item = datas.getJSONObject(i);
								LxkfMode mode = new LxkfMode();
								mode.setResponse_id(item.getString("response_id"));
								mode.setResponse_content(item.getString("response_content"));
								mode.setResponse_time(item.getString("response_time"));
								mList.add(mode);
							}
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							// A reply that is not a JSON object is only logged here.
							e.printStackTrace();
						}
					}

					@Override
					public void responseError(String error) {
						Toast.makeText(LianxiActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void send() {
		String content = lianxi_text.getText().toString().trim();
		// The check runs after the trim, so a message of only spaces is refused and nothing is
		// sent.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Uri.encode turns spaces, '&' and non-ASCII text such as Chinese into %-escapes, so the
		// content cannot break the form body.
		String params = "response.bu_id=" + TheServiceRongQI.user_id + "&response.response_content=" + Uri.encode(content);
		GetPostUtil.sendPost(this, Urls.ADD_USER_RESPONSE, params, new GetPostUtil.MyHttpResponse() {
			@Override
			public void responseOk(String json) {
				try {
					JSONObject object = JSONObject.parseObject(json);
					// The constant comes first, so a missing error field gives false rather than a
					// NullPointerException. Any other code shows the server's information text.
					if ("0000".equals(object.getString("error"))) {
						lianxi_text.setText("");
						// Reloads from the server instead of appending locally, so the new message
						// appears as the server lists it.
						loadList();
					} else {
						Toast.makeText(LianxiActivity.this, object.getString("information"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void responseError(String error) {
				Toast.makeText(LianxiActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
