/*
 * Sends Firebase Analytics events and device user properties, using the App instance as context.
 * Event logging goes from logEvent to logEventSafe to logEventInternal, and the middle layer
 * absorbs any Exception so a failed log never reaches the caller. setUserProperties stands alone
 * and has no such guard.
 */
package com.soltavan.rosymance.utils

import android.os.Build
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.soltavan.rosymance.App

import java.util.Locale

object FirebaseAnalyticsUtils {

private val propertyCache = HashMap<String, String>()

@JvmStatic @JvmOverloads
fun logEvent(eventNo: String, bundle: Bundle? = null) = logEventSafe(eventNo, bundle)

@JvmStatic @JvmOverloads
fun logEventSafe(eventNo: String, bundle: Bundle? = null)
{
    try
    {
        logEventInternal(eventNo, bundle)
    }
    catch (e: Exception)
    {
    }
}

/**
 * An event number that CommonUtils.isNullOrEmpty flags is dropped here, and a null bundle is
 * replaced by an empty Bundle before it goes to Firebase.
 */
fun logEventInternal(eventNo: String, bundle: Bundle?)
{
    if (CommonUtils.isNullOrEmpty(eventNo))
    {
        return
    }

    val bundle1 = bundle ?: Bundle()
    FirebaseAnalytics.getInstance(App.getInstance()).logEvent(eventNo, bundle1)
}

/**
 * Sets six properties (OS, OSVersion, appVersion, brand, model, country) and writes five of them
 * to DebugLog; brand and model pass through nullStringToEmpty first.
 */
@JvmStatic
fun setUserProperties()
{
    FirebaseAnalytics.getInstance(App.getInstance()).setUserProperty("OS", "android")
    FirebaseAnalytics.getInstance(App.getInstance()).setUserProperty("OSVersion", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
    DebugLog.logErrorDefaultTag("firebase property: OSVersion " + com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
    FirebaseAnalytics.getInstance(App.getInstance()).setUserProperty("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName())
    DebugLog.logErrorDefaultTag("firebase property: appVersion " + com.blankj.utilcode.util.AppUtils.getAppVersionName())
    FirebaseAnalytics.getInstance(App.getInstance()).setUserProperty("brand", CommonUtils.nullStringToEmpty(Build.BRAND))
    DebugLog.logErrorDefaultTag("firebase property: brand " + CommonUtils.nullStringToEmpty(Build.BRAND))
    FirebaseAnalytics.getInstance(App.getInstance()).setUserProperty("model", CommonUtils.nullStringToEmpty(Build.MODEL))
    DebugLog.logErrorDefaultTag("firebase property: model " + CommonUtils.nullStringToEmpty(Build.MODEL))
    FirebaseAnalytics.getInstance(App.getInstance()).setUserProperty("country", Locale.getDefault().country)
    DebugLog.logErrorDefaultTag("firebase property: country " + Locale.getDefault().country)
}
}
