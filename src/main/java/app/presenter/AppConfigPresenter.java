package app.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.remote.OwnerData;
import com.bririvan.writting.model.remote.OwnerInfos;
import com.bririvan.writting.model.remote.OwnerRoot;
import com.bririvan.writting.model.remote.OwnerShare;
import com.bririvan.writting.model.remote.RelApps;
import com.bririvan.writting.model.remote.ZhuCeBean;

import app.base.BasePresenter2;
import app.common.EmptyObserver;
import app.config.AppLanguage;
import app.contract.AppConfigContract;
import prefs.AppPreferences;
import app.cache.CacheManager;
import app.text.TextFormatter;
import app.util.NetworkStateDetector;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import net.ellazo.DeviceInfo;

import java.util.TimeZone;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Fetches server-side configuration and stores it in preferences. No view is updated.
 */
public class AppConfigPresenter extends BasePresenter2<Object> implements AppConfigContract {
    @Override
    public void fetchRelatedApps() {
        // The response is cached under CACHE_APPLIST. Errors are ignored, so any earlier cached
        // list stays.
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class).callRelatedApps("xz-name")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                RelApps relApps = (RelApps) o;
                CacheManager.getInstance(MMApp.instance).put("CACHE_APPLIST", relApps);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    @Override
    public void syncAppConfig() {
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class)
                .fetchOwnerConfig("store-gp", "com.romangaga.ldccwd", "android", AppLanguage.language)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver() {
            @Override
            public void onNext(Object o) {
                OwnerRoot ownerRoot = (OwnerRoot) o;
                OwnerData data = ownerRoot.data;
                // Everything is skipped without data; app_share and app_info are each stored
                // when present.
                if (data != null) {
                    // voice_res is stored even when empty, replacing any previous value.
                    String str = data.voice_res;
                    AppPreferences prefs1 = AppPreferences.getInstance();
                    prefs1.editor.putString("KEY_MUSIC_URL", str);
                    prefs1.editor.commit();
                    OwnerShare ownerShare = ownerRoot.data.app_share;
                    if (ownerShare != null) {
                        // Type 0 uses the fixed store page link. Any other type stores the server
                        // URL as it is.
                        if (ownerShare.type == 0) {
                            AppPreferences prefs2 = AppPreferences.getInstance();
                            prefs2.editor.putString("KEY_SHARE_LINK",
                                    "https://play.google.com/store/apps/details?id=com.romangaga.ldccwd");
                            prefs2.editor.commit();
                        } else {
                            String str2 = ownerShare.url;
                            AppPreferences prefs3 = AppPreferences.getInstance();
                            prefs3.editor.putString("KEY_SHARE_LINK", str2);
                            prefs3.editor.commit();
                        }
                        String formatText = TextFormatter.formatText(ownerRoot.data.app_share.text, true);
                        AppPreferences prefs4 = AppPreferences.getInstance();
                        prefs4.editor.putString("KEY_SHARE_CONTENT", formatText);
                        prefs4.editor.commit();
                    }
                    OwnerInfos ownerInfos = ownerRoot.data.app_info;
                    if (ownerInfos != null) {
                        // The three credentials are written only when non-empty, so an empty value
                        // keeps the one stored earlier.
                        String str3 = ownerInfos.ts_appid;
                        if (!TextUtils.isEmpty(str3)) {
                            AppPreferences prefs5 = AppPreferences.getInstance();
                            prefs5.editor.putString("KEY_MUSIC_ID", str3);
                            prefs5.editor.commit();
                        }
                        String str4 = ownerRoot.data.app_info.ts_appkey;
                        if (!TextUtils.isEmpty(str4)) {
                            AppPreferences prefs6 = AppPreferences.getInstance();
                            prefs6.editor.putString("KEY_MUSIC_KEY", str4);
                            prefs6.editor.commit();
                        }
                        String str5 = ownerRoot.data.app_info.ts_secret;
                        if (!TextUtils.isEmpty(str5)) {
                            AppPreferences prefs7 = AppPreferences.getInstance();
                            prefs7.editor.putString("KEY_MUSIC_SECRECT", str5);
                            prefs7.editor.commit();
                        }
                        // Unlike the credentials, the update type, version, description and link
                        // are written unconditionally, so 0 or empty values overwrite earlier
                        // ones.
                        int upType = ownerRoot.data.app_info.up_type;
                        AppPreferences prefs8 = AppPreferences.getInstance();
                        prefs8.editor.putInt("KEY_CLOUD_TYPE", upType);
                        prefs8.editor.commit();
                        int vrCode = ownerRoot.data.app_info.vr_code;
                        AppPreferences prefs9 = AppPreferences.getInstance();
                        prefs9.editor.putInt("KEY_CLOUD_VERSION", vrCode);
                        prefs9.editor.commit();
                        String str6 = ownerRoot.data.app_info.up_info;
                        AppPreferences prefs10 = AppPreferences.getInstance();
                        prefs10.editor.putString("KEY_CLOUD_DESC", str6);
                        prefs10.editor.commit();
                        String str7 = ownerRoot.data.app_info.up_url;
                        AppPreferences prefs11 = AppPreferences.getInstance();
                        prefs11.editor.putString("KEY_CLOUD_LIND", str7);
                        prefs11.editor.commit();
                        String str8 = ownerRoot.data.app_info.up_name;
                        if (!TextUtils.isEmpty(str8)) {
                            AppPreferences prefs12 = AppPreferences.getInstance();
                            prefs12.editor.putString("KEY_CLOUD_NAME", str8);
                            prefs12.editor.commit();
                        }
                        // rest_page and read_ad_page come from data but sit inside the app_info
                        // check, so they are saved only when app_info is present.
                        int restPage = ownerRoot.data.rest_page;
                        AppPreferences prefs13 = AppPreferences.getInstance();
                        prefs13.editor.putInt("SERVERPAGE", restPage);
                        prefs13.editor.commit();
                        int readAdPage = ownerRoot.data.read_ad_page;
                        AppPreferences prefs14 = AppPreferences.getInstance();
                        prefs14.editor.putInt("KEY_READ_AD_PAGE", readAdPage);
                        prefs14.editor.commit();
                        OwnerData ownerData = ownerRoot.data;
                        AppPreferences prefs15 = AppPreferences.getInstance();
                        // The whole data object is also stored as JSON under APP_SYNC_01,
                        // including fields that are not saved under their own keys.
                        String json = new Gson().toJson(ownerData);
                        prefs15.editor.putString("APP_SYNC_01", json);
                        prefs15.editor.commit();
                        // Each setting is committed on its own. If a later commit fails, the keys
                        // written before it stay changed.
                        boolean z = ownerRoot.data.switch_star;
                        AppPreferences prefs16 = AppPreferences.getInstance();
                        prefs16.editor.putBoolean("SWITCH_Good", z);
                        prefs16.editor.commit();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    @Override
    public void registerDevice() {
        // Sends the device id, platform, language, time zone id and a VPN/proxy detection result.
        // The response is read and discarded, and errors are ignored.
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class)
                .registerDevice(DeviceInfo.getDeviceId(), "android", AppLanguage.language,
                        TimeZone.getDefault().getID(), "TOKEN", "com.romangaga.ldccwd",
                        NetworkStateDetector.detectVpnOrProxy(MMApp.instance))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                ZhuCeBean zhuCeBean = (ZhuCeBean) o;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    @Override
    public void onDetach() {
    }
}
