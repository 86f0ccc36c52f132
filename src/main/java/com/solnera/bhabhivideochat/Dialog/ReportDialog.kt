/*
 * Non-cancelable dialog for reporting content. A spinner backed by CategoryAdapter lists the
 * categories, tapping the category text opens that spinner, and each selection updates both the
 * text and selectedCategory. Submit passes the selected category and the remark text to
 * onSubmitReport, and cancel calls onCancelReport; subclasses implement both.
 */
package com.solnera.bhabhivideochat.Dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.setOnClickAction
import com.solnera.bhabhivideochat.model.ReportContentCategoryModel

abstract class ReportDialog(
    context: Context,
data: List<ReportContentCategoryModel.Category>
) : Dialog(context, R.style.MyCustomDialog) {
    /**
     * Stays null until the spinner reports a selection, and submit does nothing while it is null.
     */
    var selectedCategory:ReportContentCategoryModel.Category? = null
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = this.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(R.layout.dialog_report_layout)
        setCancelable(false)



        setOnClickAction(
            findViewById(R.id.tvDialogBtnOk) as LinearLayout
        ) {

            selectedCategory?.also {
                val remark = findViewById<TextInputEditText>(R.id.edtRemark).text.toString()
                onSubmitReport(it, remark)
            }
        }
        findViewById<TextView>(R.id.tvCategory).setOnClickListener(SpinnerOpenClickListener(this))
        setOnClickAction(
            findViewById(R.id.tvDialogBtnCancel) as LinearLayout
        ) {
            onCancelReport()
        }
        val spinner = findViewById(R.id.spinnerCategory) as Spinner
        // Spinner positions match indexes in data because the adapter is built from the same list,
        // which onItemSelected relies on when it reads data[i].
        spinner.adapter = CategoryAdapter(context,data)

        (findViewById(R.id.spinnerCategory) as Spinner).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                // A Spinner normally reports its first position once it is laid out, so with a
                // non-empty list selectedCategory can be set before any tap.
                findViewById<TextView>(R.id.tvCategory)?.text = data[i].reportCategory
   selectedCategory =data[i]
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                //do nothing
            }
        }
    }


    abstract fun onSubmitReport(category: ReportContentCategoryModel.Category,remark:String)
    abstract fun onCancelReport()

}
