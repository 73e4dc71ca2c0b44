package ads.interstitial.helper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.ads.AdsDialogFragment
import i.l.b.b0
import i.l.b.p
import j.a.a.a1
import j.a.a.a3
import j.a.a.b_2
import j.a.a.c
import j.a.a.d
import j.a.a.h
import j.a.a.m_2
import j.a.a.n_2
import j.a.a.o0
import j.a.a.s1
import j.a.a.v3
import j.a.a.w3
import j.a.a.x3
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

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
    var ad: m_2? = null

    /**
     * Threshold for showAd. The roll there is 0..100 inclusive, so 15 lets 16 of 101 values
     * through, about 16%.
     */
    private var chancePercent = 15

    var dismissListener: DismissListener? = null
    /**
     * Built with this instance so every SDK callback routes back here.
     */
    var listener: n_2 = InterstitialListener( this)

    init {
        val adColonyAppOptions = h()
        adColonyAppOptions.h("GDPR", true)
        adColonyAppOptions.g("GDPR", "1")
        adColonyAppOptions.h("CCPA", true)
        adColonyAppOptions.g("CCPA", "1")

        // Configure AdColony with the app id and the zone id
        val zoneIds = arrayOf(zoneId)
        // Labelled block: each early exit skips only configuration, and init still reaches
        // requestInterstitial below.
        run configure@{
            if (s1.a(0, null)) {
                j.b.b.a.a.h(0, 1, "Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.", false)
                return@configure
            }
            // Preparing a Looper twice throws, so prepare only when this thread has none.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            // Once configured and not marked reconfigurable, only the same app id with a different
            // zone set gets past this block.
            if (i.p.a.j() && !w3.l(i.p.a.e().s().d, "reconfigurable")) {
                val session: a1 = i.p.a.e()
                if (!session.s().a_3.equals(adColonyUid)) {
                    j.b.b.a.a.h(0, 1, "Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.", false)
                    return@configure
                }
                val previousZoneIds = session.s().b
                // Compared only when exactly one zone was stored, matching the single zone passed
                // here. Sorting makes order irrelevant.
                val sameZoneIds = if (previousZoneIds != null && previousZoneIds.size == 1) {
                    Arrays.sort(zoneIds)
                    Arrays.sort(previousZoneIds)
                    Arrays.equals(zoneIds, previousZoneIds)
                } else {
                    false
                }
                if (sameZoneIds) {
                    j.b.b.a.a.h(0, 1, "Ignoring call to AdColony.configure() as the same zone ids were used during the previous configuration.", false)
                    return@configure
                }
            }
            SimpleDateFormat("HH:mm:ss:SSS", Locale.US).format(Date(System.currentTimeMillis()))
            // Configuration needs a non-empty app id and at least one non-empty zone id.
            var allZoneIdsEmpty = true
            for (id in zoneIds) {
                if (id != "") {
                    allZoneIdsEmpty = false
                }
            }
            if (adColonyUid != "" && !allZoneIdsEmpty) {
                // Set before configuring so requestInterstitial treats the SDK as ready.
                i.p.a.e_2 = true
                adColonyAppOptions.a(adColonyUid)
                adColonyAppOptions.b(zoneIds)
                i.p.a.b(activity, adColonyAppOptions, false)

                // Store the app id and the known zone ids
                val appInfoPath = i.p.a.e().b().b() + "/adc3/AppInfo"
                var appInfo = x3()
                if (File(appInfoPath).exists()) {
                    appInfo = w3.q(appInfoPath)
                }
                val newAppInfo = x3()
                val storedZoneIds: v3
                // Same app id: stored zones are merged, appending only unseen ids, so repeated
                // runs add no duplicates. A different app id discards the old zones.
                if (appInfo.n("appId").equals(adColonyUid)) {
                    storedZoneIds = w3.c(appInfo, "zoneIds")
                    for (id in zoneIds) {
                        var found = false
                        synchronized(storedZoneIds.a) {
                            for (index in 0 until storedZoneIds.a.length()) {
                                if (storedZoneIds.e(index).equals(id)) {
                                    found = true
                                    break
                                }
                            }
                        }
                        if (!found) {
                            storedZoneIds.b(id)
                        }
                    }
                } else {
                    storedZoneIds = v3()
                    for (id in zoneIds) {
                        storedZoneIds.b(id)
                    }
                }
                w3.g(newAppInfo, "zoneIds", storedZoneIds)
                w3.i(newAppInfo, "appId", adColonyUid)
                // The file is rewritten with only appId and zoneIds; other keys from the old file
                // are not carried over.
                w3.s(newAppInfo, appInfoPath)
            } else {
                j.b.b.a.a.h(0, 0, j.b.b.a.a.l("AdColony.configure() called with an empty app or zone id String."), false)
            }
        }

        // Runs even when configuration was skipped. Unconfigured, it logs and takes the fallback
        // call at the end of requestInterstitial.
        requestInterstitial()
    }

    fun requestInterstitial() {
        // Premium users never request ads.
        if (!isPremium) {
            if (!i.p.a.e_2) {
                j.b.b.a.a.h(
                    0,
                    1,
                    j.b.b.a.a.o("Ignoring call to AdColony.requestInterstitial as AdColony has not", " yet been configured."),
                    false
                )
            } else {
                val bundle = Bundle()
                bundle.putString("zone_id", zoneId)
                // A true result skips the request and falls through to the same fallback call as
                // the unconfigured case.
                if (!s1.a(1, bundle)) {
                    val ow = a3.c(i.p.a.e().R)
                    val adRequest = d(
                        listener,
                        zoneId,
                        ow
                    )
                    a3.j(adRequest, ow.b())

                    if (!c.d(
                            b_2(
                                adRequest,
                                zoneId,
                                listener,
                                ow
                            )
                        )) {
                        a3.h(adRequest)
                    }
                    return
                }
            }
            c.c(listener, zoneId)
        }
    }

    fun showAd() {
        // Uniform integer in 0..100 inclusive.
        val randomInt = (Math.random() * (100 + 1 - 0) + 0).toInt()

        if (randomInt <= chancePercent) {
            // Display the ad.
            val _adObj = ad

            if (_adObj != null) {
                var canShow = false

                if (i.p.a.j()) {
                    val sessionPtr: a1 = i.p.a.e()

                    val info = x3()
                    w3.i(info, "zone_id", _adObj.h)
                    w3.m(info, "type", 0)
                    w3.i(info, "id", _adObj.f)

                    // Each refusal records its reason in info, which is still sent with the launch
                    // message below.
                    if (_adObj.k === m_2.c.SHOWN) {
                        w3.m(info, "request_fail_reason", 24)
                        j.b.b.a.a.h(0, 1, "This ad object has already been shown. Please request a new ad via AdColony.requestInterstitial.", false)
                        canShow = false
                    } else if (_adObj.k === m_2.c.EXPIRED) {
                        w3.m(info, "request_fail_reason", 17)
                        j.b.b.a.a.h(0, 1, "This ad object has expired. Please request a new ad via AdColony.requestInterstitial.", false)
                        canShow = false
                    } else if (sessionPtr.z) {
                        w3.m(info, "request_fail_reason", 23)
                        j.b.b.a.a.h(0, 1, "Can not show ad while an interstitial is already active.", false)
                        canShow = false
                    } else {
                        //Note: If a rewarded video is allowed to play, it will decrement the setting used to show the next message
                        val zoneRec = sessionPtr.t.get(_adObj.h)
                        // A missing zone record blocks the show. With a derived value n > 1, only
                        // a zero counter lets it through, and the counter resets to n - 1. For
                        // example, n = 3 passes one attempt in three.
                        var skipShow = true
                        if (zoneRec != null) {
                            if (zoneRec.a(zoneRec.d) > 1) {
                                if (zoneRec.f != 0) {
                                    --zoneRec.f
                                } else {
                                    zoneRec.f = zoneRec.a(zoneRec.d) - 1
                                    skipShow = false
                                }
                            } else {
                                skipShow = false
                            }
                        }

                        if (skipShow) {
                            w3.m(info, "request_fail_reason", 11)
                            canShow = false
                        } else {
                            val currentConnectionType =
                                i.p.a.e().r().b()
                            val networkConnectionAllowed = _adObj.m
                            // Blocked only when a requirement is set and none of these hold: it
                            // equals the current type, it is "all", it is "online" on wifi or
                            // cell, or it is "offline" with "none".
                            if (((networkConnectionAllowed != null) && (networkConnectionAllowed.length != 0)) && (!networkConnectionAllowed.equals(
                                    currentConnectionType
                                ) && !networkConnectionAllowed.equals(
                                    "all"
                                ) && ((!networkConnectionAllowed.equals("online") || (!currentConnectionType.equals(
                                    "wifi"
                                ) && !currentConnectionType.equals(
                                    "cell"
                                ))) && (!networkConnectionAllowed.equals(
                                    "offline"
                                ) || !currentConnectionType.equals("none"))))
                            ) {
                                w3.m(info, "request_fail_reason", 9)
                                j.b.b.a.a.h(0, 1, "Tried to show interstitial ad during unacceptable network conditions.", false)
                                canShow = false
                            } else {
                                canShow = true
                            }
                        }
                    }

                    val adBannerEntry = sessionPtr.t.get(_adObj.h)

                    if (adBannerEntry != null) {
                        if (adBannerEntry.g) {
                            j.b.b.a.a.h(0, 1, j.b.b.a.a.l("Rewarded ad: show() called with no reward listener set."), false)
                        }
                    }

                    // Sent on every attempt while the SDK is configured, whether the show was
                    // allowed or not.
                    o0("AdSession.launch_ad_unit", 1, info).b()
                }

                if (canShow) {
                    val shownAd = ad
                    if (shownAd != null) {
                        // If a() returns false, nothing is dismissed or shown and no new ad is
                        // requested.
                        if (shownAd.a()) {
                            dismissListener?.onDismissed()
                            showDialog()

                            //After showing, request a new interstitial ad
                            requestInterstitial()
                        }
                    }
                    return
                }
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
        // The activity must be a p; any other Activity throws ClassCastException here.
        val fragmentManager: b0 = (activity as p).q()
        val adsFragment = AdsDialogFragment()
        adsFragment.I0(fragmentManager, null)
    }

    interface DismissListener {
        fun onDismissed()
    }
}
