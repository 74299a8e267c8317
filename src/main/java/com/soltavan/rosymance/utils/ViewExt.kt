/*
 * Kotlin extensions for visibility, text colour and throttled clicks on Android views,
 * plain-function aliases of them for other call styles, and a coroutine countdown that runs in a
 * caller-given scope.
 */
package com.soltavan.rosymance.utils

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 倒计时：从total递减到0，每秒回调一次onTick
 */
fun countDownCoroutines(total: Int, scope: CoroutineScope, onTick: (Int) -> Unit,
                        onStart: (() -> Unit)?, onFinish: (() -> Unit)?): Job
{
    // Emits total down to 0, which is total + 1 ticks, with a one-second wait after each, so total
    // 3 gives 3, 2, 1, 0 and onFinish about four seconds after the start. A negative total runs
    // onStart and then onFinish with no tick. onFinish also runs if the returned Job is cancelled.
    return flow {
        for (i in total downTo 0)
        {
            emit(i)
            delay(1000)
        }
    }
        .flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach { onTick(it) }
        .launchIn(scope)
}

fun View.setGone()
{
    visibility = View.GONE
}

fun View.setInvisible()
{
    visibility = View.INVISIBLE
}

fun View.setVisible()
{
    visibility = View.VISIBLE
}

// 200毫秒内的重复点击被忽略
fun View.limitClick(listener: (view: View) -> Unit)
{
    // The one-element array holds the last accepted click time for this listener only. For
    // example, clicks at 1000, 1150 and 1250 ms run the listener at 1000 and 1250.
    val lastTime = longArrayOf(0)
    val limitTime = 200L
    setOnClickListener(View.OnClickListener {
        val current = System.currentTimeMillis()
        if (current - lastTime[0] > limitTime)
        {
            lastTime[0] = current
            listener(this)
        }
    })
}

fun TextView.textColor(@ColorRes colorId: Int)
{
    setTextColor(androidx.core.content.ContextCompat.getColor(context, colorId))
}

fun View.gone() = setGone()

fun View.visible() = setVisible()

fun View.setLimitClickListener(listener: (view: View) -> Unit) = limitClick(listener)

fun TextView.setTextColorRes(@ColorRes colorId: Int) = textColor(colorId)

fun String?.toNullToBlank(): String = this ?: ""

// Non-extension forms, for callers that pass the view as the first argument.
@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

@JvmName("setLimitClickListenerOf")
fun setLimitClickListener(view: View, listener: (view: View) -> Unit) = view.limitClick(listener)

@JvmName("setTextColorResOf")
fun setTextColorRes(view: TextView, @ColorRes colorId: Int) = view.textColor(colorId)
