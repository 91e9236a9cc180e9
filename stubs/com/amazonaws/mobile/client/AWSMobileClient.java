// Stand-in for com.amazonaws.mobile.client.AWSMobileClient (AWS SDK for Android, mobile client): hands
// out the configuration that TransferUtility.Builder takes. Only the members the app calls.
package com.amazonaws.mobile.client;

import com.amazonaws.mobile.config.AWSConfiguration;

public class AWSMobileClient {

    private static AWSMobileClient instance;

    private final AWSConfiguration configuration = new AWSConfiguration();

    private AWSMobileClient() {
    }

    public static synchronized AWSMobileClient getInstance() {
        if (instance == null) instance = new AWSMobileClient();
        return instance;
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }
}
