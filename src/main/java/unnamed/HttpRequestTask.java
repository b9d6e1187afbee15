/*
 * Runnable that makes one HTTP request on a worker thread and passes the outcome back through
 * deliver. deliver wraps the status code, exception, body and headers in an HttpResponseTask and
 * hands it to the service's zzau().zzh. The connection comes from the service's zzd for the stored
 * URL, and the body is read fully into memory in 1024-byte chunks. On success, on I/O failure and
 * on any other throwable, run disconnects any opened connection and then calls deliver.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

@WorkerThread
public final class HttpRequestTask implements Runnable {
    public final HttpResponseCallback callback;
    public final String name;
    public final URL url;
    public final zzic service;

    /**
     * Only the name, URL and callback are checked and kept. The name must be non-empty and the URL
     * and callback non-null, or construction throws.
     */
    public HttpRequestTask(zzic service, String str, URL url, byte[] bArr, Map<String, String> map, HttpResponseCallback callback, byte[] bArr2) {
        this.service = service;
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.callback = callback;
        this.name = str;
    }

    public final void deliver(final int statusCode, final Exception exception, final byte[] bytes, final Map<String, List<String>> headers) {
        this.service.zzx.zzau().zzh(new HttpResponseTask(this, statusCode, exception, bytes, headers));
    }

    @Override
    public final void run() {
        this.service.zzav();
        // statusCode stays 0 and headers stays null if the failure happens before they are read,
        // and deliver receives those values.
        int statusCode = 0;
        HttpURLConnection connection = null;
        Map<String, List<String>> headers = null;
        byte[] body;
        try {
            connection = this.service.zzd(this.url);
            statusCode = connection.getResponseCode();
            headers = connection.getHeaderFields();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream input = null;
            try {
                input = connection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // read returns -1 at end of stream; a return of 0 also ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                body = output.toByteArray();
            } finally {
                if (input != null) {
                    input.close();
                }
            }
        } catch (IOException e) {
            // An IOException is delivered as the exception with a null body, and run then returns
            // normally.
            if (connection != null) {
                connection.disconnect();
            }
            deliver(statusCode, e, null, headers);
            return;
        } catch (Throwable t) {
            if (connection != null) {
                connection.disconnect();
            }
            deliver(statusCode, null, null, headers);
            // Any other throwable is delivered with no exception and no body, then rethrown to the
            // thread running the task.
            throw t;
        }
        connection.disconnect();
        deliver(statusCode, null, body, headers);
    }
}
