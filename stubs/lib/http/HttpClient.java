// Stand-in for the app's HTTP request library, handing work to OkHttp.
package http;

import okhttp3.OkHttpClient;
import request.GetRequest;
import request.PostRequest;

public class HttpClient {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    private static String baseUrl = "";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String url(String url) {
        if (url.matches("(?i)https?://.*")) return url;
        return baseUrl.endsWith("/") && url.startsWith("/") ? baseUrl + url.substring(1) : baseUrl + url;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url(url));
    }

    public static GetRequest get(String url) {
        return new GetRequest(url(url));
    }
}
