/*
 * Contract for receivers that take their setup values from an Android Bundle through setData.
 */
package com.soltavan.rosymance.utils

import android.os.Bundle

interface BundleData
{
    fun setData(arguments: Bundle)
}
