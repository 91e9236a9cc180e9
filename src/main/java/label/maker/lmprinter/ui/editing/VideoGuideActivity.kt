/*
 * Shows a guide video in a WebView. The extra picks both the heading and the object name, and the
 * end of the page load hides the spinner. The URL comes from the shared S3 client; with no client
 * nothing loads and the spinner stays.
 */
package label.maker.lmprinter.ui.editing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityVideoGuideBinding
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants

/**
 * Plays the short guide video of one background eraser tool (extra Constants.BgVideoGuideOption:
 * "AutoErase", "ExtractErase", "Eraser" or "Restore"); the video is served from the bucket as the
 * app's other images are (LabelMaker/BgEraserGuide/<option>.mp4).
 */
class VideoGuideActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoGuideBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Any value other than the three named ones, including none, gets the eraser tool heading;
        // the same value is still used in the video path.
        val option = intent.getStringExtra(Constants.BgVideoGuideOption) ?: ""
        binding.headingTitle.setText(
            when (option) {
                "AutoErase" -> R.string.auto_erase_guide
                "ExtractErase" -> R.string.extract_guide
                "Restore" -> R.string.restore_guide
                else -> R.string.eraser_tool_guide
            }
        )
        binding.backBtn.setOnClickListener { onBackPressed() }

        // Lets the video start without a tap on the page.
        binding.web.settings.mediaPlaybackRequiresUserGesture = false
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.indicator.visibility = View.GONE
            }
        }
        AWSClient.shared.s3Client?.getResourceUrl("abtechsdk", "LabelMaker/BgEraserGuide/$option.mp4")
            ?.let { binding.web.loadUrl(it.toString()) }
    }
}
