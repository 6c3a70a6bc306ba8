/*
 * Shows a web page inside the screen with the AgentWeb library. start packs the address and the
 * title into URL_LINK and URL_NAME extras; initData reads them back, builds an AgentWeb inside
 * webParent with a progress indicator and an error layout whose retry view is retry_button, and
 * loads the page with per-origin request headers. The back view closes the screen.
 */
package com.bririvan.writting.writting.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;
import com.bririvan.writting.base.BaseActivity;
import com.romangaga.ldccwd.R;

import mvp.BasePresenter;

import i0.HeaderWebClient;
import i0.LoadingDialog;

import java.util.Map;
import java.util.Objects;

import net.ellazo.TypedHolder;

import w0.DatabaseHolder;

public class NetActivity extends BaseActivity {
    @BindView(R.id.webParent)
    public LinearLayout webParent;
    @BindView(butterknife.R.id.title)
    public TextView title;
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, NetActivity.class);
        intent.putExtra("URL_LINK", url);
        intent.putExtra("URL_NAME", title);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("URL_LINK");
        String name= getIntent().getStringExtra("URL_NAME");
        title.setText(name);
        //创建AgentWeb
        AgentWeb.AgentBuilder builder = new AgentWeb.AgentBuilder(this);
            builder.parent = webParent;
            builder.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            builder.showIndicator = true;
            builder.errorLayoutId = R.layout.loading_error;
            builder.retryViewId = R.id.retry_button;
            if (builder.j == 1) {
                Objects.requireNonNull(
                        builder.parent,"ViewGroup is null,Please check your parameters ." );
            }

            PreAgentWeb preAgentWeb = new PreAgentWeb(new AgentWeb(builder, null));
            preAgentWeb.ready();
            if (!preAgentWeb.isReady) {
                preAgentWeb.ready();
            }
            AgentWeb mAgentWeb = preAgentWeb.agentWeb;
            // The url loader must be a HeaderWebClient for the header lookup below, otherwise the
            // cast throws.
            HeaderWebClient loader = (HeaderWebClient) mAgentWeb.urlLoader;
            TypedHolder headers = loader.headers;
            // headers are kept per base url
            String key = headers.extractOrigin(url);
            Map map;
            // The first load for an origin stores an empty ArrayMap under that key, so later loads
            // of the same origin reuse one header map.
            if (((Map) headers.value).get(key) == null) {
                map = new ArrayMap<>();
                ((Map) headers.value).put(key, map);
            } else {
                map = (Map) ((Map) headers.value).get(key);
            }
            loader.loadUrl(url, map);
            // The loading indicator is shown only for a non-empty address and only when both the
            // holder and its dialog exist.
            if (!TextUtils.isEmpty(url)) {
                DatabaseHolder indicatorHolder = mAgentWeb.indicatorHolder;
                if (indicatorHolder != null) {
                    LoadingDialog indicator = (LoadingDialog) indicatorHolder.value;
                    if (indicator != null) {
                        indicator.show();
                    }
                }
            }


    }

    @OnClick(R.id.back)
    public void click(View v) {
        // The id check ties this handler to the back view alone.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

}
