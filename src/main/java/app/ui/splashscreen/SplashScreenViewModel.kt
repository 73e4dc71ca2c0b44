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
    val premium: MutableLiveData<Boolean> = MutableLiveData(false)
    val premiumLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    lateinit var cBilling: BillingViewModel

    private var splashStarted = false

    fun savePremium(boolean: Boolean) {
        preferences.editor.putBoolean("is_premium", boolean)
        preferences.editor.apply()
        runSplashTimer()
    }

    fun setupBilling() {
        if (premium.value!!) premium.postValue(false)
        cBilling.listener = object: BillingViewModel.BillingCallbacks() {
            override fun onBillingReady() {
                runSplashTimer()
            }

            override fun onPurchaseHistory(skuType: String, purchaseHistory: List<PurchaseHistoryRecord>) {
                if (skuType == "inapp") {
                    cBilling.queryPurchaseHistory("subs")
                } else {
                    cBilling.checkOwnedPurchase("inapp", "awan_premium")
                }
            }

            override fun onOwnedPurchase(skuName: String) {
                if (skuName == "awan_premium") {
                    cBilling.checkOwnedPurchase("subs", "awan_subs")
                } else {
                    savePremium(false)
                }
            }

            override fun onPurchaseOwned(purchase: Purchase) {
                if (purchase.isAcknowledged) {
                    savePremium(true)
                } else {
                    cBilling.acknowledgePurchase(purchase)
                }
            }

            override fun onSkuTypeEmpty(skuType: String) {
                if (skuType == "inapp") {
                    cBilling.queryPurchaseHistory("subs")
                } else {
                    cBilling.checkOwnedPurchase("inapp", "awan_premium")
                }
            }

            override fun onPurchaseAcknowledged() {
                savePremium(true)
            }

            override fun onPurchaseAcknowledgeFailed() {
                savePremium(false)
            }

            override fun onQueryProducts() {
                cBilling.queryPurchaseHistory("subs")
            }
        }

        cBilling.billingClient.startConnection(cBilling)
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
