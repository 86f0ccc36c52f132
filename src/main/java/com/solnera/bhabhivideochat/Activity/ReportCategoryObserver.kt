/*
 * Observer for report-category results. When a result reports success and carries a non-empty
 * category list, it pauses the player activity's media playback and shows a ReportCategoryDialog
 * with those categories. Failed results and empty lists are ignored.
 */
package com.solnera.bhabhivideochat.Activity

import androidx.lifecycle.Observer
import com.solnera.bhabhivideochat.model.ReportContentCategoryModel

class ReportCategoryObserver(
    private val player: MainPlayerActivity
) : Observer<ReportContentCategoryModel> {

    override fun onChanged(model: ReportContentCategoryModel) {
        if (model.status) {
            if (model.categories != null && model.categories!!
                    .isNotEmpty()
            ) {
                player.player?.setPlayWhenReady(false)
                val reportCategoryDialog = ReportCategoryDialog(
                    player, model.categories!!
                )
                reportCategoryDialog.show()
            }
        }
    }
}
