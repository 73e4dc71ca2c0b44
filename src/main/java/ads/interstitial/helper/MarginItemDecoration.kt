/*
 * Gives each RecyclerView item 10-pixel top, left and right margins by editing its layout params,
 * while reporting no extra decoration offsets.
 */
package ads.interstitial.helper

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        outRect.set(0,0, 0, 0)

        // RecyclerView.LayoutParams extends MarginLayoutParams, so this cast holds whenever the
        // earlier one does.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin =  10
        layoutParams.leftMargin =  10
        layoutParams.rightMargin =  10
    }
}
