// Stand-in for com.amazonaws.auth.AWSCredentialsProvider (AWS SDK for Android core). The local bucket
// folder (see AmazonS3Client) needs no credentials, so nothing is asked of it.
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
