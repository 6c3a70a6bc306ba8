/*
 * Logs failed pulls to Analytics with the URL and either the HTTP code or the exception message.
 * After an exception it sends the request once more.
 */
package net.ellazo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import analytics.Analytics;

/**
 * Reports unsuccessful responses and failed calls; after an exception the request is sent once more.
 */
public class PullFailLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        try {
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                // The failed response is still returned to the caller after it is logged.
                Analytics.logEvent("api_pull_fail", "err", url + " = " + response.code());
            }
            return response;
        } catch (Exception e) {
            Analytics.logEvent("api_pull_fail", "err", url + " = " + e.getMessage());
            // If this second attempt throws too, the exception goes to the caller and is not
            // logged again.
            return chain.proceed(request);
        }
    }
}
