/*
 * Shows the terms page from the app's bundled assets in a WebView with JavaScript on, with two
 * consent checkboxes and a start text. The colour and accept behaviour live in listener objects
 * that get this activity, so they can read its public fields.
 */
package com.solnera.bhabhivideochat.Activity

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnera.bhabhivideochat.R

class TermUseActivity : AppCompatActivity() {

    /**
     * These are assigned in onCreate, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareCheckBox: CheckBox
    lateinit var ageCheckBox: CheckBox
    lateinit var webView : WebView
    lateinit var startText : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_term_use)
        shareCheckBox = findViewById <CheckBox>(R.id.chk_share)
        ageCheckBox = findViewById <CheckBox>(R.id.chk_age)
        startText = findViewById<TextView>(R.id.txt_start)
        webView = findViewById<View>(R.id.wv) as WebView
        webView.loadUrl("file:///android_asset/terms.html")
        val webSettings: WebSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        // Each box turns red while unchecked and black once checked.
        shareCheckBox.setOnCheckedChangeListener(TermUseShareColorListener(this))
        ageCheckBox.setOnCheckedChangeListener(TermUseAgeColorListener(this))
        // The accept handler is the only action wired to startText.
        startText!!.setOnClickListener(TermUseAcceptClickListener(this))
    }
}
