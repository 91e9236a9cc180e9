// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver (AWS SDK for Android,
// S3 transfer utility; see TransferUtility): one download. Its reports reach the listener on the main
// thread, in order; those made before a listener is set wait for it.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class TransferObserver {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Consumer<TransferListener>> undelivered = new ArrayList<>();
    private final int id;
    private final String key;
    private TransferListener listener;

    TransferObserver(int id, String key) {
        this.id = id;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setTransferListener(TransferListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
        mainHandler.post(this::deliver);
    }

    void reportProgress(long bytesCurrent, long bytesTotal) {
        report(l -> l.onProgressChanged(id, bytesCurrent, bytesTotal));
    }

    void reportState(TransferState state) {
        report(l -> l.onStateChanged(id, state));
    }

    void reportError(Exception ex) {
        report(l -> l.onError(id, ex));
    }

    private void report(Consumer<TransferListener> event) {
        synchronized (this) {
            undelivered.add(event);
        }
        mainHandler.post(this::deliver);
    }

    private void deliver() {
        TransferListener current;
        List<Consumer<TransferListener>> events;
        synchronized (this) {
            if (listener == null) return;
            current = listener;
            events = new ArrayList<>(undelivered);
            undelivered.clear();
        }
        for (Consumer<TransferListener> event : events) event.accept(current);
    }
}
