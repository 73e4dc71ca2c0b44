/*
 * Sets the premium flag during the splash screen and then ends the splash. setupBilling wires
 * callbacks that walk the purchase checks in a fixed chain, from purchase history to owned in-app
 * and subscription products. Each callback that ends the chain calls savePremium, or
 * runSplashTimer directly on disconnect. The timer posts splashDone once, a second after its first
 * call.
 */
package app.ui.splashscreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ads.interstitial.helper.BillingViewModel
import app.repository.AppPreferences
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashScreenViewModel(application: Application): AndroidViewModel(application) {

    val preferences = AppPreferences(application)
    val splashDone: MutableLiveData<Boolean> = MutableLiveData(false)
    val showPolicyDialog: MutableLiveData<Boolean> = MutableLiveData(false)
    val policyDeclined: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Must be assigned before setupBilling is called, because reading a lateinit property earlier
     * throws.
     */
    lateinit var billing: BillingViewModel

    /**
     * Guards runSplashTimer so only its first call schedules splashDone, and later calls do
     * nothing.
     */
    private var splashStarted = false

    /**
     * Writes is_premium on every call, but only the first call overall starts the splash timer.
     */
    fun savePremium(isPremium: Boolean) {
        preferences.editor.putBoolean("is_premium", isPremium)
        preferences.editor.apply()
        runSplashTimer()
    }

    fun setupBilling() {
        if (showPolicyDialog.value!!) showPolicyDialog.postValue(false)
        billing.listener = object: BillingViewModel.BillingCallbacks() {
            override fun onBillingDisconnected() {
                runSplashTimer()
            }

            // Example with nothing bought: the subs history arrives, so awan_premium is checked as
            // inapp. It is not owned, so awan_subs is checked as subs. That is not owned either,
            // and savePremium(false) ends the chain.
            override fun onPurchaseHistory(skuType: String, purchaseHistory: List<PurchaseHistoryRecord>) {
                if (skuType == "inapp") {
                    billing.queryPurchaseHistory("subs")
                } else {
                    billing.checkOwnedPurchase("inapp", "awan_premium")
                }
            }

            override fun onPurchaseNotOwned(skuName: String) {
                if (skuName == "awan_premium") {
                    billing.checkOwnedPurchase("subs", "awan_subs")
                } else {
                    savePremium(false)
                }
            }

            // An unacknowledged purchase is acknowledged first, and its result callbacks below
            // then set the premium flag.
            override fun onPurchaseOwned(purchase: Purchase) {
                if (purchase.isAcknowledged) {
                    savePremium(true)
                } else {
                    billing.acknowledgePurchase(purchase)
                }
            }

            override fun onSkuTypeEmpty(skuType: String) {
                if (skuType == "inapp") {
                    billing.queryPurchaseHistory("subs")
                } else {
                    billing.checkOwnedPurchase("inapp", "awan_premium")
                }
            }

            override fun onPurchaseAcknowledged() {
                savePremium(true)
            }

            override fun onPurchaseAcknowledgeFailed() {
                savePremium(false)
            }

            override fun onQueryProducts() {
                billing.queryPurchaseHistory("subs")
            }
        }

        billing.billingClient.startConnection(billing)
    }

    fun runSplashTimer() {
        if (!splashStarted) {
            splashStarted = true
            CoroutineScope(Dispatchers.Default).launch {
                delay(1000)
                splashDone.postValue(true)
            }
        }
    }

}
