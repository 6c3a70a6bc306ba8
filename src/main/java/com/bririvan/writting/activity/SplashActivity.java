/*
 * Shows a first-run guide or forwards a returning user on, deciding by the stored IsChoose flag.
 * On a first run the guide lets the user pick a gender (logged as M or F) and zh_cn or zh_tw, each
 * saved at once through NetworkUtils and AppLanguage, and the start button clears IsChoose so
 * later launches take the other branch. A returning launch shows an interstitial and hands off to
 * a delayed LaunchRunnable. The start button either opens MainActivity or, for a stored or channel
 * id that differs from the device id, asks ApiClient for recommendations and lets StartAppObserver
 * handle the answer.
 */
package com.bririvan.writting.activity;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.MainActivity;
import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.view.CheckSplash;
import com.bririvan.writting.writting.ui.NetActivity;
import com.romangaga.ldccwd.R;

import mvp.BasePresenter;

import analytics.Analytics;

import app.presenter.AppConfigPresenter;

import presenter.AppConfigPresenterImpl;

import app.util.AppHandler;
import app.util.UrlHelper;

import channel.ChannelHelper;

import listener.LaunchRunnable;
import listener.StartAppObserver;

import net.ellazo.ApiClient;
import net.ellazo.DeviceInfo;

import prefs.AppPreferences;
import storage.NetworkUtils;

import app.config.AppLanguage;

import ads.AdManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity {
	@BindView(R.id.itemGirl)
	public CheckSplash itemGirl;

	@BindView(R.id.itemBoy)
	public CheckSplash itemBoy;

	@BindView(R.id.guideItem)
	public RelativeLayout guideItem;

	@BindView(R.id.tvChinese)
	public TextView tvChinese;
	
	@BindView(R.id.tvpolicy)
	public TextView tvpolicy;
	
	@BindView(R.id.tvTrodition)
	public TextView tvTrodition;
	
	public static final int NONE=0;
	public String TAG=SplashActivity.class.getSimpleName();
	
	@Override
    public BasePresenter createPresenter() {
        return new AppConfigPresenterImpl();
    }

	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	public void initData() {

	}

    @Override
    public void initViews() {
		Spanned policy=Html.fromHtml(getResources().getString(R.string.app_policy));
		tvpolicy.setText(policy);
		// IsChoose defaults to true, so a launch with no stored value takes the first-run path.
		if (AppPreferences.getInstance().preferences.getBoolean("IsChoose", true)) {
			Analytics.logEvent("first_select_show");
            ((AppConfigPresenter) presenter).registerDevice();
            ((AppConfigPresenter) presenter).fetchRelatedApps();
            ((AppConfigPresenter) presenter).syncAppConfig();
			// The launch time in milliseconds is stored under KEY_APP_TIME only on the first-run
			// path.
			long appTime = System.currentTimeMillis();
			AppPreferences timePrefs = AppPreferences.getInstance();
			timePrefs.editor.putLong("KEY_APP_TIME", appTime);
			timePrefs.editor.commit();
			guideItem.setVisibility(View.VISIBLE);
			// Requests POST_NOTIFICATIONS with request code 100 only while notifications are
			// currently disabled.
			if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
				String notification="android.permission.POST_NOTIFICATIONS";
				ActivityCompat.requestPermissions(this,new String[]{notification},100);
			}
		} else {
			AdManager.getInstance().showInterstitial(this, false, "in_insert_back_show");
			// When this activity is not the root of its task, only the launch runnable is posted,
			// after 1000 ms with NONE; the counters, flags and presenter calls are skipped.
			if (!isTaskRoot()) {
				AppHandler.handler.postDelayed(new LaunchRunnable(this,NONE), 1000);
			} else {
				// Example: a stored START_COUNT of 3 becomes 4; an absent one becomes 1.
				int startCount = AppPreferences.getInstance().preferences.getInt("START_COUNT", 0) + 1;
				AppPreferences countPrefs = AppPreferences.getInstance();
				countPrefs.editor.putInt("START_COUNT", startCount);
				countPrefs.editor.commit();
				AppPreferences firstPrefs = AppPreferences.getInstance();
				firstPrefs.editor.putBoolean("KEY_START_FIRST", false);
				firstPrefs.editor.commit();
				((AppConfigPresenter) presenter).registerDevice();
				((AppConfigPresenter) presenter).fetchRelatedApps();
				((AppConfigPresenter) presenter).syncAppConfig();
                guideItem.setVisibility(View.GONE);
				// Hands off after 1500 ms with argument 1.
				AppHandler.handler.postDelayed(new LaunchRunnable(this,1), 1500);
				AppPreferences initPrefs = AppPreferences.getInstance();
				initPrefs.editor.putBoolean("KEY_APP_INIT", false);
				initPrefs.editor.commit();
			}
		}
		// Runs after either branch, so the guide's selections show the stored gender and language.
		boolean isMale= NetworkUtils.isMale();
		boolean traditional=AppLanguage.isTraditional();
        itemBoy.setItemSelected(isMale);
        itemGirl.setItemSelected(!isMale);
		tvTrodition.setSelected(traditional);
		tvChinese.setSelected(!traditional);
	}

	@OnClick({R.id.itemBoy, R.id.itemGirl, R.id.startApp,R.id.tvChinese,R.id.tvTrodition,R.id.tvpolicy})
	public void guideClick(View view) {
		switch (view.getId()) {
			// Each pair of options keeps exactly one side selected, and the choice is saved right
			// away, before startApp is pressed.
			case R.id.itemBoy:
				Analytics.logEvent("first_select_click","data","M");
				NetworkUtils.setMale(true);
				itemBoy.setItemSelected(true);
				itemGirl.setItemSelected(false);
				break;
			case R.id.itemGirl:
				Analytics.logEvent("first_select_click","data","F");
				NetworkUtils.setMale(false);
				itemGirl.setItemSelected(true);
				itemBoy.setItemSelected(false);
				break;
			case R.id.tvChinese:
				Analytics.logEvent("first_select_click","data", "zh_cn");
				AppLanguage.setLanguage(this,"zh_cn");
				tvChinese.setSelected(true);
				tvTrodition.setSelected(false);
				break;
			case R.id.tvTrodition:
				Analytics.logEvent("first_select_click","data", "zh_tw");
				AppLanguage.setLanguage(this,"zh_tw");
				tvTrodition.setSelected(true);
				tvChinese.setSelected(false);
				break;
			case R.id.tvpolicy:
				Analytics.logEvent("first_select_click","data","policy");
				NetActivity.start(this,"https://app.example/policy",getString(R.string.app_privacy_policy));
				break;
			case R.id.startApp:
				Analytics.logEvent("first_select_start");
				AppPreferences choosePrefs = AppPreferences.getInstance();
				// IsChoose is cleared before navigating, so the next launch skips the guide even
				// if the request below fails.
				choosePrefs.editor.putBoolean("IsChoose", false);
				choosePrefs.editor.commit();
				String cachedId= NetworkUtils.getSavedUrl();
				// The value "-1" goes straight to MainActivity; an empty value falls back to the
				// install channel with stripDevPrefix applied.
				if (cachedId.equals("-1"))
					goToMain();
				else{
					if(cachedId.isEmpty()){
						cachedId= ChannelHelper.getChannel(this);
						cachedId= UrlHelper.INSTANCE.stripDevPrefix(cachedId);
					}
					// An id still empty after that fallback, or equal to the device's own id, also
					// goes to MainActivity.
					if(cachedId.isEmpty())goToMain();
					else if(cachedId.equals(DeviceInfo.getDeviceId())) goToMain();
					else {
						// The request runs on the io scheduler and its result is delivered on the
						// main thread to a StartAppObserver that holds this activity.
						new ApiClient().fetchRecommendations(cachedId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
								.subscribe(new StartAppObserver(this));
					}
				}
				break;
		}
	}

	/**
	 * finish removes this screen from the back stack, so pressing back in MainActivity does not
	 * return here.
	 */
	public final void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
