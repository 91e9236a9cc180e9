// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferListener (AWS SDK for Android,
// S3 transfer utility; see TransferUtility). Java, as in the SDK: the app's listeners override it with
// both nullable and non-null parameter types.
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {

    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
