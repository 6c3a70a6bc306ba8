package interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import storage.NetworkUtils;

/**
 * Fails a call at once when the device has no network, and sends the book server's calls to the
 * host that the setting `bookserver.url` names (a system property, e.g. http://127.0.0.1:8080);
 * without it they go to the app's own host.
 */
public class ContextInterceptor implements Interceptor {
    public static final String BOOK_HOST = "api.bookserver.example";
    public final Context context;

    public ContextInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.isConnected()) {
            throw new IOException("No network");
        }
        Request request = chain.request();
        String server = System.getProperty("bookserver.url");
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target != null && BOOK_HOST.equals(request.url().host())) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
