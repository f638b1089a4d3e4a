// Stand-in for Fetch2's download manager, which no registry here serves: it downloads each
// request's URL to its file on a background thread and reports start, progress, completion and
// errors to its listeners on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface Fetch {

    Fetch addListener(FetchListener listener);

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    /** The stand-in never pauses a download, so there is nothing to resume. */
    Fetch resumeAll();

    /** Stops the downloads and drops the listeners; this instance is not used again. */
    void close();

    class Impl implements Fetch {
        private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ExecutorService executor;

        private Impl(FetchConfiguration configuration) {
            executor = Executors.newFixedThreadPool(configuration.concurrentLimit, runnable -> {
                Thread thread = new Thread(runnable, "fetch");
                thread.setDaemon(true);
                return thread;
            });
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Impl(configuration);
        }

        @Override
        public Fetch addListener(FetchListener listener) {
            listeners.add(listener);
            return this;
        }

        @Override
        public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
            Download download = new Download(request);
            if (func != null) {
                main.post(() -> func.call(request));
            }
            executor.execute(() -> download(download, func2));
            return this;
        }

        @Override
        public Fetch resumeAll() {
            return this;
        }

        @Override
        public void close() {
            listeners.clear();
            executor.shutdownNow();
        }

        private void download(Download download, Func<Error> func2) {
            long start = System.currentTimeMillis();
            try {
                URLConnection connection = new URL(download.getRequest().getUrl()).openConnection();
                if (connection instanceof HttpURLConnection
                        && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                    fail(download, Error.REQUEST_NOT_SUCCESSFUL, null, func2);
                    return;
                }
                long total = connection.getContentLengthLong();
                main.post(() -> {
                    for (FetchListener listener : listeners) {
                        listener.onStarted(download, Collections.emptyList(), 1);
                    }
                });
                long done = 0;
                byte[] buffer = new byte[16384];
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(download.getRequest().getFile())) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : -1;
                        if (progress != download.progress) {
                            download.progress = progress;
                            long elapsed = Math.max(1, System.currentTimeMillis() - start);
                            long perSecond = done * 1000 / elapsed;
                            long eta = total > 0 && perSecond > 0 ? (total - done) * 1000 / perSecond : -1;
                            main.post(() -> {
                                for (FetchListener listener : listeners) {
                                    listener.onProgress(download, eta, perSecond);
                                }
                            });
                        }
                    }
                }
                download.progress = 100;
                main.post(() -> {
                    for (FetchListener listener : listeners) {
                        listener.onCompleted(download);
                    }
                });
            } catch (IOException e) {
                fail(download, Error.UNKNOWN_IO_ERROR, e, func2);
            }
        }

        private void fail(Download download, Error error, Throwable throwable, Func<Error> func2) {
            main.post(() -> {
                for (FetchListener listener : listeners) {
                    listener.onError(download, error, throwable);
                }
                if (func2 != null) {
                    func2.call(error);
                }
            });
        }
    }
}
