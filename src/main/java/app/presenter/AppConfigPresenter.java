/*
 * Fetches remote settings and stores them on the device for other code to read. One request caches
 * the related-apps list in CacheManager. A second request writes share settings, credential
 * strings, update details and paging values into AppPreferences. A third request sends device
 * details to the server and ignores the reply. Each request builds a new Retrofit service, runs on
 * the io scheduler and delivers results on the Android main thread. Each onError is empty, so a
 * failed request leaves any earlier stored values in place, and no view is ever called.
 */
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

public class AppConfigPresenter extends BasePresenter2<Object> implements AppConfigContract {
    @Override
    public void fetchRelatedApps() {
        // The service is rebuilt on every call, and the request always sends the same fixed
        // argument.
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class).callRelatedApps("xz-name")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                RelApps relApps = (RelApps) o;
                // Overwrites whatever was cached earlier under CACHE_APPLIST; if the request
                // fails, the previous entry stays.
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
        // Sends a fixed channel string, the package name, the platform and the current AppLanguage
        // value.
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
                    String voiceRes = data.voice_res;
                    AppPreferences prefs = AppPreferences.getInstance();
                    // voice_res is written even when it is null or empty, unlike the credential
                    // strings below. Each value is committed straight after it is put, so every
                    // key is saved on its own rather than in one batch.
                    prefs.editor.putString("KEY_MUSIC_URL", voiceRes);
                    prefs.editor.commit();
                    OwnerShare ownerShare = ownerRoot.data.app_share;
                    if (ownerShare != null) {
                        // Type 0 stores the fixed store-listing URL for this package. Any other
                        // type, for example 1, stores the url sent in the response instead.
                        if (ownerShare.type == 0) {
                            prefs.editor.putString("KEY_SHARE_LINK",
                                    "https://play.google.com/store/apps/details?id=com.romangaga.ldccwd");
                            prefs.editor.commit();
                        } else {
                            String shareUrl = ownerShare.url;
                            prefs.editor.putString("KEY_SHARE_LINK", shareUrl);
                            prefs.editor.commit();
                        }
                        // Reads the same app_share object again as ownerShare. The formatted text
                        // is stored whatever the share type is.
                        String formatText = TextFormatter.formatText(ownerRoot.data.app_share.text, true);
                        prefs.editor.putString("KEY_SHARE_CONTENT", formatText);
                        prefs.editor.commit();
                    }
                    OwnerInfos ownerInfos = ownerRoot.data.app_info;
                    if (ownerInfos != null) {
                        String appId = ownerInfos.ts_appid;
                        // A null or empty id, key or secret is skipped, so the value saved by an
                        // earlier sync is kept.
                        if (!TextUtils.isEmpty(appId)) {
                            prefs.editor.putString("KEY_MUSIC_ID", appId);
                            prefs.editor.commit();
                        }
                        String appKey = ownerRoot.data.app_info.ts_appkey;
                        if (!TextUtils.isEmpty(appKey)) {
                            prefs.editor.putString("KEY_MUSIC_KEY", appKey);
                            prefs.editor.commit();
                        }
                        String secret = ownerRoot.data.app_info.ts_secret;
                        if (!TextUtils.isEmpty(secret)) {
                            prefs.editor.putString("KEY_MUSIC_SECRECT", secret);
                            prefs.editor.commit();
                        }
                        // up_type, vr_code, up_info and up_url are written with no emptiness
                        // check, so each sync replaces them.
                        int upType = ownerRoot.data.app_info.up_type;
                        prefs.editor.putInt("KEY_CLOUD_TYPE", upType);
                        prefs.editor.commit();
                        int vrCode = ownerRoot.data.app_info.vr_code;
                        prefs.editor.putInt("KEY_CLOUD_VERSION", vrCode);
                        prefs.editor.commit();
                        String upInfo = ownerRoot.data.app_info.up_info;
                        prefs.editor.putString("KEY_CLOUD_DESC", upInfo);
                        prefs.editor.commit();
                        String upUrl = ownerRoot.data.app_info.up_url;
                        prefs.editor.putString("KEY_CLOUD_LIND", upUrl);
                        prefs.editor.commit();
                        String upName = ownerRoot.data.app_info.up_name;
                        // Only up_name is guarded among the update fields, so an empty name keeps
                        // the previous one.
                        if (!TextUtils.isEmpty(upName)) {
                            prefs.editor.putString("KEY_CLOUD_NAME", upName);
                            prefs.editor.commit();
                        }
                        // rest_page and read_ad_page belong to data itself, not to app_info. Even
                        // so, they are saved only when app_info is present.
                        int restPage = ownerRoot.data.rest_page;
                        prefs.editor.putInt("SERVERPAGE", restPage);
                        prefs.editor.commit();
                        int readAdPage = ownerRoot.data.read_ad_page;
                        prefs.editor.putInt("KEY_READ_AD_PAGE", readAdPage);
                        prefs.editor.commit();
                        OwnerData ownerData = ownerRoot.data;
                        // The whole data object, including fields that are not copied into keys of
                        // their own above, is kept as Gson JSON under APP_SYNC_01.
                        String json = new Gson().toJson(ownerData);
                        prefs.editor.putString("APP_SYNC_01", json);
                        prefs.editor.commit();
                        boolean switchStar = ownerRoot.data.switch_star;
                        prefs.editor.putBoolean("SWITCH_Good", switchStar);
                        prefs.editor.commit();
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
        // Sends the device id, platform, language, the default TimeZone ID, a fixed token string,
        // the package name and the result of detectVpnOrProxy. Nothing is read from the response.
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class)
                .registerDevice(DeviceInfo.getDeviceId(), "android", AppLanguage.language,
                        TimeZone.getDefault().getID(), "TOKEN", "com.romangaga.ldccwd",
                        NetworkStateDetector.detectVpnOrProxy(MMApp.instance))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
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

    /**
     * No Disposable from onSubscribe is kept, so detaching does not stop a request that is still
     * running.
     */
    @Override
    public void onDetach() {
    }
}
