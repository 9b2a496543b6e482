package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.garmerex.gdpc.fa.databinding.ActivityWebViewBinding
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils

class WebViewActivity : AppCompatActivity() {

  // UI
  private lateinit var binding: ActivityWebViewBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityWebViewBinding.inflate(layoutInflater)
    setContentView(binding.root)
    with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
    EdgeToEdgeUtils.addBothPaddings(binding.root)

    // The safe call skips this when the theme provides no action bar.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    populateUi()
  }

  /* UI */
  private fun populateUi() = binding.apply {

    val url = this@WebViewActivity.intent?.getStringExtra(EXTRA_KEY_URL)
    if (url != null) {

      // Shown before loadUrl so the bar is visible even before onPageStarted fires.
      showProgress(true)

      webView.settings.javaScriptEnabled = true
      webView.settings.domStorageEnabled = true
      // The client is set before loadUrl so the first page's callbacks reach it.
      webView.webViewClient = CustomWebViewClient()
      webView.loadUrl(url)
    }

    buttonBack.setOnClickListener {
      finish()
    }
  }

  /* Private functions */
  private fun showProgress(isShow: Boolean) {
    binding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
  }

  private fun handleUrl(view: WebView?, url: Uri?) {
    view?.loadUrl("$url".replace("http://", "https://"))
  }

  /* Inner classes */
  private inner class CustomWebViewClient : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)
      showProgress(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      showProgress(false)
    }

    override fun onReceivedError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceError?
    ) {
      super.onReceivedError(view, request, error)
      // Hiding the bar here too stops it from staying up after a failed load.
      showProgress(false)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
      // Every navigation is reloaded through handleUrl with http rewritten to https, and true
      // stops the WebView from going on with the original request too.
      handleUrl(view, request?.url)
      return true
    }
  }

  /* Companion functions */
  companion object {
    /**
     * This key is shared by getIntent, which writes it, and populateUi, which reads it.
     */
    private const val EXTRA_KEY_URL = "extra_key_url"

    fun getIntent(context: Context, url: String): Intent {
      return Intent(context, WebViewActivity::class.java).also {
        it.putExtra(EXTRA_KEY_URL, url)
      }
    }
  }
}
