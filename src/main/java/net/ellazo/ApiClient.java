/*
 * Builds calls to the book server and returns them as RxJava Observables. Each method makes a
 * Retrofit instance through RetrofitFactory, which reuses one shared OkHttp client, creates an
 * ApiService proxy and calls one endpoint. Most methods only adjust their arguments.
 * fetchSignedChapterContent adds a time-bound MD5 token and device and app parameters to the
 * chapter URL before the request is made.
 */
package net.ellazo;

import com.google.gson.Gson;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.ChapterContentResponse;
import com.bririvan.writting.model.ChapterResponse;
import com.bririvan.writting.model.RecommendList;
import com.bririvan.writting.model.contact.TalkusPost;
import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.remote.PostData;
import com.bririvan.writting.model.remote.PostItem;
import com.bririvan.writting.model.remote.PostResponse;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

import app.config.AppLanguage;
import io.reactivex.Observable;
import kotlin.text.Charsets;
import net.UrlHelper;
import storage.NetworkUtils;

public class ApiClient extends RetrofitFactory {

    public Observable<ChapterResponse> fetchChapterResponse(Book book, String cacheCode) {
        // The literal "1" fills the https query; cacheCode goes in unchanged as the cache query.
        return buildRetrofit("https://api.bookserver.example").create(ApiService.class).fetchChapterList(book._id, "1", cacheCode);
    }

    public Observable<ChapterContentResponse> fetchSignedChapterContent(String chapterUrl) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Token: MD5 of the last path segment, a 10-second time bucket and the second-to-last segment
            String[] split = chapterUrl.split("/");
            // For ".../abc/123" at 1700000012345 ms, this gives 1700000012345 / 10000 = 170000001,
            // plus 5 is 170000006, so the input is "123170000006abc". A URL with no "/" splits
            // into one part and throws ArrayIndexOutOfBoundsException. String.split drops trailing
            // empty parts, so a trailing slash is ignored.
            String tokenInput = split[split.length - 1] + ((currentTimeMillis / 10000) + 5) + split[split.length - 2];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = tokenInput.getBytes(Charsets.UTF_8);
            byte[] digest = md5.digest(bytes);
            StringBuilder sb = new StringBuilder();
            int length = digest.length;
            int i = 0;
            while (i < length) {
                byte b = digest[i];
                i++;
                // Each byte is masked to 0..255 and written as two lowercase hex digits, so the
                // 16-byte MD5 digest gives a 32-character token.
                sb.append(String.format("%02x", b & 255));
            }
            String token = sb.toString();
            HashMap hashMap = new HashMap();
            hashMap.put("dev_id", DeviceInfo.getDeviceId());
            // ts is the same millisecond value that went into the token, so the server can rebuild
            // the time bucket.
            hashMap.put("ts", String.valueOf(currentTimeMillis));
            hashMap.put("app_vc", String.valueOf(212));
            hashMap.put("app_name", "com.example.bookapp");
            hashMap.put("app_vn", "2.1.2");
            hashMap.put("token", token);
            return buildRetrofit("https://api.bookserver.example").create(ApiService.class).fetchChapterContent(UrlHelper.buildUrl(chapterUrl, hashMap));
        } catch (Throwable th) {
            // Checked exceptions such as NoSuchAlgorithmException leave the method as they are,
            // without being wrapped.
            throw rethrowUnchecked(th);
        }
    }

    public Observable<RecommendList> fetchRecommendations(String recoverCode) {
        String devId = recoverCode.replace("dev_copy_qz_", "");
        // The reader's gender: 0 male, 1 female.
        int type = !NetworkUtils.isMale() ? 1 : 0;
        return buildRetrofit("https://api.bookserver.example").create(ApiService.class).fetchRecommendList(type, devId, AppLanguage.language);
    }

    public Observable<PostResponse> backupPosts(List<PostItem> list) {
        PostData postData = new PostData();
        postData.dev_id = DeviceInfo.getDeviceId();
        // Creates the shared holder on first use, with double-checked locking on the class. Type 0
        // holds a Gson instance.
        if (TypedHolder.sharedInstance == null) {
            synchronized (TypedHolder.class) {
                if (TypedHolder.sharedInstance == null) {
                    TypedHolder.sharedInstance = new TypedHolder(0);
                }
            }
        }
        // The whole list is sent as one JSON string inside PostData, not as a nested object.
        postData.data = ((Gson) TypedHolder.sharedInstance.value).toJson(list);
        return buildRetrofit("https://api.bookserver.example").create(ApiService.class).backupBookshelf(postData);
    }

    public Observable<TalkusResult> submitFeedbackPost(TalkusPost talkusPost) {
        // Throws NullPointerException if fankui is null.
        talkusPost.fankui = talkusPost.fankui.trim();
        return buildRetrofit("https://api.bookserver.example").create(ApiService.class).submitFeedback(talkusPost);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause. The RuntimeException return type lets callers write "throw
        // rethrowUnchecked(th)", so the compiler sees that the branch ends.
        throw (T) th;
    }
}
