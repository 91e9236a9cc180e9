// Stand-in for com.amazonaws.mobile.config.AWSConfiguration (AWS SDK for Android, mobile client): the
// local bucket folder (see AmazonS3Client) needs no settings, so it holds none.
package com.amazonaws.mobile.config;

public class AWSConfiguration {
}
