// Stand-in for com.amazonaws.services.s3.AmazonS3Client (AWS SDK for Android, S3), which can't reach
// the S3 bucket here. Buckets are local folders: the object <key> of bucket <bucketName> is the file
// <root>/<bucketName>/<key>, where <root> is the system property `labelmaker.bucket` (default
// stubs/bucket, relative to the working directory). Only the members the app calls.
package com.amazonaws.services.s3;

import android.net.Uri;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

import java.io.File;

public class AmazonS3Client {

    private final AWSCredentialsProvider credentialsProvider;
    private final Region region;

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider, Region region) {
        this.credentialsProvider = credentialsProvider;
        this.region = region;
    }

    // The URL of the object, whether or not it exists, as the SDK gives it: here a file:// URL
    public String getResourceUrl(String bucketName, String key) {
        File root = new File(System.getProperty("labelmaker.bucket", "stubs/bucket"));
        return Uri.fromFile(new File(root.getAbsoluteFile(), bucketName + "/" + key)).toString();
    }
}
