/*
 * Shows either an adaptive AdMob banner or a native ad inside a FrameLayout, choosing which one
 * from remote config values. Those values are read through getRemoteValue, which uses a
 * SharedPreferences cache when the remote value is empty. setupBanner is the entry point: it sets
 * the config keys, checks the on/off switch and may style the container as a padded, colored
 * border with loading text. It then dispatches to loadBannerAd or to the native path. The computed
 * ad width and the last loaded native ad live in the companion object, so every instance shares
 * them.
 */
package com.solnevex.profilepictureborder.customAd

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.solnevex.profilepictureborder.R
import com.solnevex.profilepictureborder.application.MyApplication

import app.ads.AdRequestFactory

import utils.DpUtil

import logging.LogUtil

class CustomBanner  constructor(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    lateinit var activity: Activity
    var bannerTypeKey: String? = null
    var bannerIdKey: String? = null
    var nativeIdKey: String? = null

    init {
        // The cast means the view can only be created from an Activity context; any other context
        // throws ClassCastException here.
        this.activity = (context) as Activity
    }

    private fun getAdSize(): AdSize {
        // The banner width is computed once from the screen width and cached
        if (adWidth == 0) {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidthDp = (adWidthPixels / density).toInt()
            // For example, 1080 px at density 2.75 gives 392 dp after truncation, and subtracting
            // 2 stores 390.
            adWidth = adWidthDp - 2
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity,
            adWidth
        )
    }

    fun loadBannerAd() {
        if (isAdDisabled) return
        try {
            // bannerIdKey must already be set, as setupBanner does; if it is null, the !! throws
            // and the catch below swallows it.
            val bannerId = getRemoteValue(bannerIdKey!!)
            val thisView = AdView(activity)
            thisView.setAdSize(getAdSize())
            if (bannerId.isNotEmpty()) {
                thisView.setAdUnitId(bannerId)
            }
            removeView(thisView)
            addView(thisView)
            thisView.loadAd(AdRequestFactory.buildRequest())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadNativeAd(mainLayer: FrameLayout, nativeId: String) {
        val builder = AdLoader.Builder(activity, nativeId)
        // The loaded ad is stored in the shared companion field so that a later type "4" setup can
        // show it without another request.
        builder.forNativeAd { ad ->
            nativeAd = ad
            showNativeAd(mainLayer)
        }
        builder.withAdListener(object : AdListener() {})
        val adLoader = builder.build()
        adLoader.loadAd(AdRequestFactory.buildRequest())
    }

    fun getRemoteValue(key: String): String {
        val application =
            MyApplication.instance
        var adBanner = application!!.getConfigValue(key).plus("")
        val prefs = activity.getSharedPreferences("custom_ads", Context.MODE_PRIVATE)
        // A non-empty remote value overwrites the cached copy, while an empty one falls back to
        // the last cached value or to "".
        if (adBanner.isNullOrEmpty()) {
            adBanner = prefs.getString(key, "").toString()
        } else {
            prefs.edit().putString(key, adBanner).apply()
        }
        LogUtil.log("$key CustomBanner value $adBanner")
        return adBanner.toString()
    }

    val isAdDisabled: Boolean
        get() {
            val ads = getRemoteValue("remote_ad_on_off").plus("")
            // Each read of this property goes back through getRemoteValue. Ads count as disabled
            // when the value is blank or exactly "0"; any other value, such as "1", enables them.
            return ads.trim { it <= ' ' }.isEmpty() || ads == "0"
        }

    fun setupBanner(activity: Activity) {
        this.activity = activity
        bannerTypeKey = "remote_home_activity_banner_type"
        bannerIdKey = "remote_home_activity_banner_id"
        nativeIdKey = "remote_home_activity_native_id"
        if (isAdDisabled) return
        val bannerAdType = getRemoteValue(bannerTypeKey!!).plus("")
        val bannerBorder = getRemoteValue("remote_show_banner_border").plus("")
        // The border styling runs only when both the ad type and the border flag are non-empty and
        // not "0"; otherwise the container is left unstyled.
        if (bannerAdType.isNotEmpty() && bannerAdType != "0" && bannerBorder.isNotEmpty() && bannerBorder != "0") {
            try {
                val strPadding = getRemoteValue("remote_show_banner_dp_size").plus("")
                var paddingDp: Int
                if (strPadding.isNotEmpty()) {
                    // A non-numeric value makes toInt throw; the catch then skips the rest of the
                    // styling, including the color.
                    paddingDp = strPadding.toInt()
                    val paddingPX = DpUtil.dpToPx(this.activity, paddingDp.toFloat())
                    setPadding(paddingPX, paddingPX, paddingPX, paddingPX)
                } else {
                    val paddingPX = DpUtil.dpToPx(this.activity, 2f)
                    setPadding(paddingPX, paddingPX, paddingPX, paddingPX)
                    // With the 2 dp default padding, paddingDp stays 0, so that padding is not
                    // added to the height computed below.
                    paddingDp = 0
                }
                var params = this.layoutParams
                if (params != null) {
                    params.width = -1
                    // For example, type "2" with 5 dp padding gives 228 + 5 + 5 = 238 dp, while
                    // other types use the adaptive banner height plus 10 dp.
                    params.height = DpUtil.dpToPx(
                        this.activity,
                        if (bannerAdType == "2") (228 + paddingDp + paddingDp).toFloat() else (getAdSize().height + paddingDp + paddingDp).toFloat()
                    )
                    val loadingText = TextView(this.activity)
                    loadingText.setLayoutParams(LayoutParams(-1, -1))
                    loadingText.text = getRemoteValue("remote_show_banner_load_text").plus("")
                    loadingText.gravity = 17
                    loadingText.setTextColor(-16777216)
                    addView(loadingText)
                    // Reassigning layoutParams applies the changed width and height; mutating
                    // params alone does not request a new layout.
                    this.layoutParams = params
                }
                val strColor = getRemoteValue("remote_show_banner_border_color").plus("")
                if (strColor.isNotEmpty()) {
                    // parseColor throws on an unrecognized color string, and that exception is
                    // caught below.
                    setBackgroundColor(Color.parseColor(strColor))
                } else {
                    setBackgroundColor(-1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // "1" is an adaptive banner; "2" to "4" are native ads, "4" reuses an already loaded one
        when (bannerAdType) {
            "0" -> return
            "1" -> {
                loadBannerAd()
                return
            }

            "2", "3", "4" -> if (!isAdDisabled) {
                val nativeId = getRemoteValue(nativeIdKey!!)
                val bannerView = FrameLayout(activity)
                bannerView.layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // Clearing the children also removes the loading text added during the border
                // setup.
                removeAllViews()
                addView(bannerView)
                if (nativeAd != null && bannerAdType == "4") {
                    showNativeAd(bannerView)
                } else {
                    loadNativeAd(bannerView, nativeId)
                }
            }
        }
    }

    public fun showNativeAd(mainLayer: FrameLayout) {
        // The view is inflated with no parent and is attached to mainLayer only at the end.
        val adView =
            activity.layoutInflater.inflate(R.layout.native_adapter_layout, null) as NativeAdView
        // This local copy lets the smart casts below work on a fixed value, even if the shared
        // field changes.
        val nativeAd = nativeAd
        try {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.mediaView = adView.findViewById(R.id.ad_media)
            (adView.headlineView as TextView).text =
                nativeAd!!.headline
            // A missing media content makes this throw. The catch then lets the partly filled view
            // still be added below, without setNativeAd having been called.
            adView.mediaView!!.mediaContent = nativeAd.mediaContent!!
            if (nativeAd.body == null) {
                adView.bodyView!!.visibility = INVISIBLE
            } else {
                adView.bodyView!!.visibility = VISIBLE
                (adView.bodyView as TextView).text =
                    nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = INVISIBLE
            } else {
                adView.callToActionView!!.visibility = VISIBLE
                (adView.callToActionView as Button).text =
                    nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView!!.visibility = VISIBLE
            }
            val vc: VideoController = nativeAd.mediaContent!!.videoController
            if (vc.hasVideoContent()) {
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
            }
            // Binding the ad to the view is done after all asset views are assigned and filled.
            adView.setNativeAd(nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mainLayer.removeAllViews()
        mainLayer.addView(adView)
    }

    companion object {
        /**
         * A value of 0 means the width has not been computed yet; getAdSize fills it on first use.
         */
        var adWidth = 0
        var nativeAd: NativeAd? = null
    }
}
