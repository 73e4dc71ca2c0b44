package ads.interstitial.helper

import android.app.Activity
import android.content.Context
import app.ads.AdsDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitialListener

/**
 * Wraps one interstitial zone. It configures the SDK once in init, requests an ad right away, and
 * shows an ad on a random share of showAd calls.
 */
class AdColonyInterstitial(
    private val activity: Activity,
    adColonyUid: String,
    private val zoneId: String
) {
    /**
     * Read once at construction, so a later premium change does not reach this instance until it
     * is rebuilt.
     */
    private val prefs = activity.application.getSharedPreferences("the_app", Context.MODE_PRIVATE).apply { edit() }
    private val isPremium: Boolean = prefs.getBoolean("is_premium",false)

    /** Ad passed back in the request filled callback  */
    var ad: com.adcolony.sdk.AdColonyInterstitial? = null

    /**
     * Threshold for showAd. The roll there is 0..100 inclusive, so 15 lets 16 of 101 values
     * through, about 16%.
     */
    private var chancePercent = 15

    @JvmField
    var dismissListener: DismissListener? = null
    /**
     * Built with this instance so every SDK callback routes back here.
     */
    var listener: AdColonyInterstitialListener = InterstitialListener( this)

    init {
        val adColonyAppOptions = AdColonyAppOptions()
        adColonyAppOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, true)
        adColonyAppOptions.setPrivacyConsentString(AdColonyAppOptions.GDPR, "1")
        adColonyAppOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.CCPA, true)
        adColonyAppOptions.setPrivacyConsentString(AdColonyAppOptions.CCPA, "1")

        // Configure AdColony with the app id and the zone id
        val zoneIds = arrayOf(zoneId)
        AdColony.configure(activity, adColonyAppOptions, adColonyUid, *zoneIds)

        requestInterstitial()
    }

    fun requestInterstitial() {
        // Premium users never request ads.
        if (!isPremium) {
            AdColony.requestInterstitial(zoneId, listener)
        }
    }

    fun showAd() {
        // Uniform integer in 0..100 inclusive.
        val randomInt = (Math.random() * (100 + 1 - 0) + 0).toInt()

        if (randomInt <= chancePercent) {
            // Display the ad.
            val loadedAd = ad
            if (loadedAd != null && loadedAd.show()) {
                // If isExpired is false, nothing is dismissed or shown and no new ad is
                // requested.
                if (loadedAd.isExpired) {
                    dismissListener?.onDismissed()
                    showDialog()

                    //After showing, request a new interstitial ad
                    requestInterstitial()
                }
                return
            }
            // No loaded ad or a refused show: the dismiss callback still fires and the app's own
            // dialog appears instead.
            dismissListener?.onDismissed()
            showDialog()
        }
        else {
            // Missed roll: only the dismiss callback runs, with no dialog.
            dismissListener?.onDismissed()
        }

    }

    fun showDialog() {
        // The activity must be a FragmentActivity; any other Activity throws ClassCastException
        // here.
        val fragmentManager: FragmentManager = (activity as FragmentActivity).supportFragmentManager
        val adsFragment = AdsDialogFragment()
        adsFragment.show(fragmentManager, null)
    }

    interface DismissListener {
        fun onDismissed()
    }
}
