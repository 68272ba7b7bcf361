// Stand-in for the app's HTTP request library, handing work to OkHttp.
package request;

import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends HttpCall {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        return new Request.Builder().url(b.build()).get().build();
    }
}
