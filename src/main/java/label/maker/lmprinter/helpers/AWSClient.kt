/*
 * Holds one shared Amazon S3 client built on cached Cognito credentials; callers must run
 * initClient with a Context before using s3Client.
 */
package label.maker.lmprinter.helpers

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client

class AWSClient {

    companion object {
        val shared = AWSClient()
        const val defaultBucket = "sample-assets-bucket"
        const val appName = "LabelMaker"
    }

    /**
     * Stays null until initClient runs, and each later call replaces it with a new client.
     */
    var s3Client: AmazonS3Client? = null

    fun initClient(context: Context) {
        val credentialsProvider = CognitoCachingCredentialsProvider(
            context,
            "us-east-2:00000000-0000-0000-0000-000000000000", // Identity Pool ID
            Regions.US_EAST_2 // Region
        )

        s3Client = AmazonS3Client(credentialsProvider, Region.getRegion("us-east-2"))
    }
}
