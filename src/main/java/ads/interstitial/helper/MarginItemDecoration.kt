package ads.interstitial.helper

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration : RecyclerView.l_2() {
    override fun f(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.y
    ) {
        val position: Int = (view.layoutParams as RecyclerView.n_2).a()

        // Offsets stay zero; spacing comes from margins set directly on the child's layout params.
        outRect.set(0,0, 0, 0)

        // Throws ClassCastException if the child's params are not MarginLayoutParams.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Raw pixels, not dp. The bottom margin is left untouched.
        layoutParams.topMargin =  10
        layoutParams.leftMargin =  10
        layoutParams.rightMargin =  10
    }
}
