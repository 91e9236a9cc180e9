// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferState (AWS SDK for Android,
// S3 transfer utility): the states the app's listeners act on.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    COMPLETED,
    FAILED
}
