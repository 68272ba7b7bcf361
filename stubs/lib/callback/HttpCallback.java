// Stand-in for the app's HTTP request library, handing work to OkHttp.
package callback;

import com.zhouyou.http.exception.ApiException;

public abstract class HttpCallback<T> {
    public void onStart() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    public void onFinish() {
    }
}
