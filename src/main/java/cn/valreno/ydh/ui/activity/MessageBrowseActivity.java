/*
 * Shows a single message in a WebView. init reads the id extra, asks the server for that message,
 * and on response sets the toolbar title and loads the HTML body. The response is a BaseResult
 * whose data string is JSON in its own right, so it is parsed a second time into a Message.
 */
package cn.valreno.ydh.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import cn.valreno.ydh.R;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.Message;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.base.BaseActivity;

import com.google.gson.Gson;

import java.util.HashMap;

public class MessageBrowseActivity extends BaseActivity {
    private String message_content = "";
    private WebView content;
    private String title = "";

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_message_browse);
    }

    @Override
    public void init() {
        super.init();
        content = (WebView) findViewById(R.id.message_browse_content);
        // SINGLE_COLUMN lays the HTML out in one column no wider than the view, so message text
        // wraps to the screen.
        content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        content.getSettings().setJavaScriptEnabled(true);
        getMessage();
    }

    @Override
    public void bind() {
        super.bind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelHttp();
        // Loading an empty URL while the activity is destroyed drops the page the WebView was
        // showing.
        content.loadUrl("");
    }

    public void getMessage() {
        HashMap<String, String> params = CommParams.getCommParams(this);
        params.put("id", getId());
        Biz biz = new Biz(this, params);
        biz.queryMessage();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                BaseResult br = gson.fromJson(response, BaseResult.class);
                String data = br.getData();
                Message message = gson.fromJson(data, Message.class);
                if (message != null) {
                    getToolbar().setTitle(message.getTitle());
                    try {
                        // The body is loaded as UTF-8 HTML with an empty base URL and an empty
                        // history URL; any exception here shows a toast saying the body cannot be
                        // parsed instead.
                        content.loadDataWithBaseURL("",  message.getContent(), "text/html", "utf-8", "");
                    } catch (Exception e) {
                        Toast.makeText(MessageBrowseActivity.this, "无法解析的正文", Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * getStringExtra returns null when the launching intent has no id extra, and that null is then
     * sent as the id parameter.
     */
    public String getId() {
        return getIntent().getStringExtra("id");
    }
}
