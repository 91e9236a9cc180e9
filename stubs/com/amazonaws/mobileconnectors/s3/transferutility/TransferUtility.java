// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility (AWS SDK for Android,
// S3 transfer utility), which can't reach the S3 bucket here. A download copies the object from the
// local bucket folder (<root>/<bucketName>/<key>, <root> = system property `labelmaker.bucket`,
// default stubs/bucket; see AmazonS3Client) to the given file on a background thread, then reports, on
// the main thread, the progress and COMPLETED; for a missing key, onError and FAILED, as the SDK does.
// Only the members the app calls.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private TransferUtility() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver download(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(nextId.getAndIncrement(), key);
        File root = new File(System.getProperty("labelmaker.bucket", "stubs/bucket"));
        File source = new File(root, bucket + "/" + key);
        Thread worker = new Thread(() -> {
            try {
                if (!source.isFile()) {
                    throw new FileNotFoundException("The specified key does not exist: " + bucket + "/" + key);
                }
                Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                observer.reportProgress(file.length(), file.length());
                observer.reportState(TransferState.COMPLETED);
            } catch (Exception e) {
                file.delete();
                observer.reportError(e);
                observer.reportState(TransferState.FAILED);
            }
        }, "TransferUtility-download");
        worker.setDaemon(true);
        worker.start();
        return observer;
    }

    public static class Builder {

        private Builder() {
        }

        public Builder context(Context context) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility();
        }
    }
}
