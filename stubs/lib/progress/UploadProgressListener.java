// Stand-in for the app's HTTP request library, handing work to OkHttp.
package progress;

public interface UploadProgressListener {
    void onProgress(long currentBytes, long totalBytes, boolean done);
}
