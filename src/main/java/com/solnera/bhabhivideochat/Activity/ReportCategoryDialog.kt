package com.solnera.bhabhivideochat.Activity

import com.solnera.bhabhivideochat.Dialog.ReportDialog
import com.solnera.bhabhivideochat.model.ReportContentCategoryModel

/**
 * Binds ReportDialog to the player activity with the given categories and adds no behaviour of its
 * own.
 */
class ReportCategoryDialog(private val activity: MainPlayerActivity, categories: List<ReportContentCategoryModel.Category>) : ReportDialog(activity, categories)
