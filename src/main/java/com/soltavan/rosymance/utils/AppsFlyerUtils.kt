/*
 * Reports purchases to AppsFlyer and remembers in SpHelper storage which deal numbers have already
 * been seen. The two methods share no state, so a caller that wants to skip repeats checks
 * isDuplicateDeal before calling logPurchase.
 */
package com.soltavan.rosymance.utils

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.soltavan.rosymance.App

object AppsFlyerUtils {

private const val DEAL_RECORD_PREFIX = "af_deal_record_"

/**
 * The first call for a bookNo stores it under DEAL_RECORD_PREFIX + bookNo and returns false, and
 * later calls find that entry non-empty and return true. For example, "A1" is keyed
 * "af_deal_record_A1". Input that CommonUtils.isNullOrEmpty flags counts as a duplicate without
 * touching storage.
 */
@JvmStatic
fun isDuplicateDeal(bookNo: String?): Boolean
{
    if (CommonUtils.isNullOrEmpty(bookNo))
    {
        return true
    }

    val sp = SpHelper.getInstance()
    if (CommonUtils.isNullOrEmpty(sp.getString(DEAL_RECORD_PREFIX + bookNo, "")))
    {
        SpHelper.getInstance().putString(DEAL_RECORD_PREFIX + bookNo, bookNo)
        return false
    }
    return true
}

/**
 * Currency is fixed to USD and amount is passed through as the revenue value unchanged;
 * App.getInstance() serves as the context.
 */
@JvmStatic
fun logPurchase(transNo: String, amount: Float, type: String)
{
    val eventValues = HashMap<String, Any>()
    eventValues.put(AFInAppEventParameterName.CONTENT_ID, transNo)
    eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, type)
    eventValues.put(AFInAppEventParameterName.CURRENCY, "USD")
    eventValues.put(AFInAppEventParameterName.REVENUE, amount)

    AppsFlyerLib.getInstance().logEvent(App.getInstance(), AFInAppEventType.PURCHASE, eventValues)
}
}
