package com.solnera.bhabhivideochat.Activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnera.bhabhivideochat.R

class TermUseActivity : AppCompatActivity() {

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
        // The terms page is bundled in the app's assets, so it loads without a network connection.
        webView.loadUrl("file:///android_asset/terms.html")
        val webSettings: WebSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        // Checked boxes are tinted blue and unchecked ones white, making the consent state visible
        // against the screen background.
        shareCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            var color:Int?
            if (isChecked) {
                color = resources.getColor(R.color.blue)
                shareCheckBox.buttonTintList =  ColorStateList.valueOf(color)
            }
            else{
                color = resources.getColor(R.color.white)
                shareCheckBox.buttonTintList =  ColorStateList.valueOf(color)
            }
        }

        // Same tint rule as the share box, kept per box so each reflects its own state.
        ageCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            var color:Int?
            if (isChecked) {
                color = resources.getColor(R.color.blue)
                ageCheckBox.buttonTintList =  ColorStateList.valueOf(color)
            } else{
                color = resources.getColor(R.color.white)
                ageCheckBox.buttonTintList =  ColorStateList.valueOf(color)
            }
        }

        startText!!.setOnClickListener(View.OnClickListener {
            // Both boxes must be checked to continue; if either is unchecked, both shake,
            // whichever one is missing.
            if (!shareCheckBox!!.isChecked() || !ageCheckBox!!.isChecked()) {
                shareCheckBox!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.vibrate
                    )
                )
                ageCheckBox!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.vibrate
                    )
                )
            } else {
                // This activity is not finished here, so Back from MainActivity returns to the
                // terms screen.
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            }
        })
    }
}
