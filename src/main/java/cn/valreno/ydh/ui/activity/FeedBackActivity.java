/*
 * Collects free-text feedback, shows a live character count against a 500-character limit, and
 * hands valid text to an email app. The text watcher only updates the counter and the error label.
 * The submit handler checks the length again before building an ACTION_SENDTO intent.
 */
package cn.valreno.ydh.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.valreno.ydh.R;
import cn.valreno.ydh.ui.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {
	private static final int MAX = 500;
	private EditText mFeedbackEd;
	private Button mCommit;
	private TextView mErrorMsg;
	private TextView mCount;
	/**
	 * Login name read from the "user" preferences, empty if absent; used only in the mail subject.
	 */
	String name;

	@Override
	public void setView() {
		super.setView();
		setContentView(R.layout.activity_feed_back);
	}

	@Override
	public void init() {
		super.init();
		this.setToolbarTitle("意见反馈");
		name = getSharedPreferences("user", MODE_PRIVATE).getString(
				"login_name", "");
		mFeedbackEd = (EditText) findViewById(R.id.feedback_input);
		mCommit = (Button) findViewById(R.id.commit_feedback);
		mErrorMsg = (TextView) findViewById(R.id.error_msg);
		mCount = (TextView) findViewById(R.id.max_counter);
		mFeedbackEd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Example: 501 characters shows "501/500" and the error label; deleting back to
				// 500 hides the label.
				if (s.length() <= MAX) {
					if (mErrorMsg.getVisibility() == View.VISIBLE) {
						mErrorMsg.setVisibility(View.GONE);
					}
					mCount.setText(s.length() + "/" + MAX);
				} else {
					mErrorMsg.setVisibility(View.VISIBLE);
					mCount.setText(s.length() + "/" + MAX);
				}
			}
		});
	}

	@Override
	public void bind() {
		super.bind();
		/**
		 * 提交意见反馈
		 */
		mCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The length is checked here because the watcher never blocks typing, so text over
				// the limit can still be present.
				if (mFeedbackEd.getText().length() > MAX) {
					Toast.makeText(FeedBackActivity.this, "字数超出限制",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent data = new Intent(Intent.ACTION_SENDTO);
					data.setData(Uri.parse("mailto:feedback@mail.example"));
					data.putExtra(Intent.EXTRA_SUBJECT, "意见反馈-" + name);
					data.putExtra(Intent.EXTRA_TEXT, mFeedbackEd.getText()
							.toString());
					// When no app handles mailto URIs, startActivity throws, and a toast reports
					// it instead.
					try {
						startActivity(data);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(FeedBackActivity.this, "未找到可发送邮件的应用",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
}
