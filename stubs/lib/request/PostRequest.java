// Stand-in for the app's HTTP request library, handing work to OkHttp.
package request;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import progress.UploadProgressListener;

public class PostRequest extends HttpCall {
    private String fileKey, fileName;
    private RequestBody fileBody;

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public PostRequest params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    @Override
    public PostRequest param(String key, String value) {
        super.param(key, value);
        return this;
    }

    public PostRequest fileParam(String key, File file, String fileName, MediaType type,
                                 UploadProgressListener listener) {
        this.fileKey = key;
        this.fileName = fileName;
        this.fileBody = new ProgressBody(RequestBody.create(type, file), listener);
        return this;
    }

    @Override
    protected Request build() {
        RequestBody body;
        if (fileBody != null) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) b.addFormDataPart(e.getKey(), e.getValue());
            body = b.addFormDataPart(fileKey, fileName, fileBody).build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) b.add(e.getKey(), e.getValue());
            body = b.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadProgressListener listener;

        ProgressBody(RequestBody body, UploadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink out = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long count) throws IOException {
                    super.write(source, count);
                    written += count;
                    report(written, total);
                }
            });
            body.writeTo(out);
            out.flush();
        }

        private void report(final long current, final long total) {
            if (listener == null) return;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(current, total, current == total);
                }
            });
        }
    }
}
