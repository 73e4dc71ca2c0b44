/*
 * Makes a DialogFragment's window span the full screen width at content height, over a transparent
 * background inset by 20 pixels.
 */
package ads.interstitial.helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

abstract class FullWidthDialog(style:Int):DialogFragment(style) {

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params

        // The 20-pixel inset leaves a transparent border, so the dialog content stops short of the
        // screen edges.
        window.setBackgroundDrawable(
            InsetDrawable(ColorDrawable(Color.TRANSPARENT) , 20)
        )
    }
}
