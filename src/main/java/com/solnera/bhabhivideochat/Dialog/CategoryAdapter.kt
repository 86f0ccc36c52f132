/*
 * BaseAdapter that shows each report category's name in a spinner row. It inflates
 * lets_item_spinner only when no recycled view is given, and stores the row's TextView in an
 * ItemHolder kept as the view's tag, so reused views skip findViewById.
 */
package com.solnera.bhabhivideochat.Dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.model.ReportContentCategoryModel

class CategoryAdapter(val context: Context, dataSource: List<ReportContentCategoryModel.Category>) :
    BaseAdapter() {


    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    var categories: List<ReportContentCategoryModel.Category> = dataSource

    override fun getCount(): Int {
        return categories.size
    }

    override fun getItem(position: Int): Any {
        return categories[position]
    }

    /**
     * Item ids are just positions, so they do not stay tied to a category if the categories list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var itemHolder: ItemHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lets_item_spinner, parent, false)
            itemHolder = ItemHolder(convertView)
            convertView.tag = itemHolder
        } else {
            // A recycled view must have been created by this adapter, because its tag is cast
            // straight to ItemHolder.
            itemHolder = convertView.tag as ItemHolder
        }
        itemHolder.nameText.text = categories[position].reportCategory

        return convertView!!
    }

    class ItemHolder(view: View) {
        val nameText: TextView = view.findViewById(R.id.txt_name) as TextView

    }

}
