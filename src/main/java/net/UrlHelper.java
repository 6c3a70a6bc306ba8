/*
 * Builds a URL string by appending query parameters, each value URL-encoded as UTF-8.
 */
package net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlHelper {

    /** The url with the parameters appended to its query, each value URL-encoded. */
    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // Continues an existing query with '&', else starts one with '?'; e.g. "/list?p=1" plus
        // q="a b" gives "/list?p=1&q=a+b".
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=');
            try {
                // A null value is written as an empty one, e.g. "q=".
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            separator = '&';
        }
        return sb.toString();
    }
}
