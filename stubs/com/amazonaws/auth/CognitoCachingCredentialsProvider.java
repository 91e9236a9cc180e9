// Stand-in for com.amazonaws.auth.CognitoCachingCredentialsProvider (AWS SDK for Android, Cognito
// identity), which can't reach Cognito here; the local bucket folder (see AmazonS3Client) needs no
// credentials, so it only records the identity pool and region it was made for.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {

    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
