package ads.interstitial.helper

import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterstitialListener(private val owner: AdColonyInterstitial) : AdColonyInterstitialListener() {

    /**
     * Requests the next ad before notifying, so one is already loading when the caller continues.
     */
    override fun onClosed(ad: com.adcolony.sdk.AdColonyInterstitial) {
        owner.requestInterstitial()
        owner.dismissListener?.onDismissed()
    }

    override fun onRequestFilled(ad: com.adcolony.sdk.AdColonyInterstitial) {
        // Store and use the ad object for e.g. showing the ad, checking its status, etc.
        owner.ad = ad
    }

    /**
     * Each call schedules exactly one more request 5 seconds later on a background dispatcher;
     * calls that repeat keep retrying at that pace.
     */
    override fun onRequestNotFilled(zone: AdColonyZone) {
        CoroutineScope(Dispatchers.Default).launch {  // launch a new coroutine in background and continue
            delay(5000) //5 seconds
            owner.requestInterstitial()
        }
    }
}
