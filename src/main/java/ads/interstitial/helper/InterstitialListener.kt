package ads.interstitial.helper

import j.a.a.m_2
import j.a.a.n_2
import j.a.a.o_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterstitialListener(private val owner: AdColonyInterstitial) : n_2() {

    /**
     * Requests the next ad before notifying, so one is already loading when the caller continues.
     */
    override fun a(ad: m_2) {
        owner.requestInterstitial()
        owner.dismissListener?.onDismissed()
    }

    override fun b(ad: m_2) {
        // Store and use the ad object for e.g. showing the ad, checking its status, etc.
        owner.ad = ad
    }

    /**
     * Each call schedules exactly one more request 5 seconds later on a background dispatcher;
     * calls that repeat keep retrying at that pace.
     */
    override fun c(zone: o_2) {
        CoroutineScope(Dispatchers.Default).launch {  // launch a new coroutine in background and continue
            delay(5000) //5 seconds
            owner.requestInterstitial()
        }
    }
}
