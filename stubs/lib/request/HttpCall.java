// Stand-in for the app's HTTP request library, handing work to OkHttp.
package request;

import android.os.Handler;
import android.os.Looper;
import callback.HttpCallback;
import com.zhouyou.http.exception.ApiException;
import http.HttpClient;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HttpCall {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    HttpCall(String url) {
        this.url = url;
    }

    public HttpCall params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public HttpCall param(String key, String value) {
        params.put(key, value);
        return this;
    }

    protected abstract Request build();

    @SuppressWarnings("unchecked")
    public <T> void execute(final HttpCallback<T> callback) {
        callback.onStart();
        final Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            finish(callback, null, new ApiException(e, -1));
            return;
        }
        HttpClient.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(callback, null, new ApiException(e, -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // In this stub the raw body text is handed to onSuccess without any parsing,
                    // and a non-2xx status becomes an ApiException that carries only the status
                    // code.
                    String body = response.body() != null ? response.body().string() : "";
                    if (response.isSuccessful()) finish(callback, (T) body, null);
                    else finish(callback, null, new ApiException(null, response.code()));
                } catch (IOException e) {
                    finish(callback, null, new ApiException(e, -1));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void finish(final HttpCallback<T> cb, final T body, final ApiException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (e == null) cb.onSuccess(body);
                    else cb.onError(e);
                } finally {
                    cb.onFinish();
                }
            }
        });
    }
}
