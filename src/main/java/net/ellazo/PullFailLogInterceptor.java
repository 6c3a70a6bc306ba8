package net.ellazo;

import b4.b0_2;
import b4.t_2;
import b4.x;

import java.io.IOException;

import analytics.Analytics;

/**
 * Reports unsuccessful responses and failed calls; after an exception the request is sent once more.
 */
public class PullFailLogInterceptor implements t_2 {
    @Override
    public b0_2 intercept(t_2.a_2 chain) throws IOException {
        x request = chain.request();
        String str = request.a.i;
        try {
            b0_2 response = chain.proceed(request);
            // A non-successful response is logged and still returned unchanged.
            if (!response.c()) {
                Analytics.logEvent("api_pull_fail", "err", str + " = " + response.d);
            }
            return response;
        } catch (Exception e) {
            Analytics.logEvent("api_pull_fail", "err", android.support.v4.media.a_2.D(str, " = ").append(e.getMessage()).toString());
            // This retries only once. If the second attempt also throws, the exception reaches the
            // caller, and only the first failure is logged.
            return chain.proceed(request);
        }
    }
}
