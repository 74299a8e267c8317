/*
 * Turns horizontal swipes on the insert page into a drag of the fragment's root layout and, on
 * release, a page change. onMove makes the layout follow the finger up to maxDistance, eased by
 * the given interpolator. onStop animates it further by half the screen width from where the drag
 * left it, tells the fragment's listener to show the next or previous page, and after 500 ms
 * resets the translation to zero.
 */
package com.soltavan.rosymance.ui.fragment

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TouchUtils
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.launch
import kotlin.math.abs

class PageTouchListener(
    private val maxDistance: Int,
    private val fragment: InsertPageFragment,
    private val interpolator: DecelerateInterpolator
) : TouchUtils.OnTouchUtilsListener() {

    companion object {
        /**
         * Update step of the release animation, called on every frame with the same direction and
         * starting offset.
         */
        private fun animateTranslation(
            direction: Int,
            startOffset: Int,
            widthHalf: Int,
            fragment: InsertPageFragment,
            animation: ValueAnimator,
        ) {
            // The animated value runs from 0 to 1. E.g. left swipe, startOffset -100, widthHalf 540,
            // value 0.5: -100 - 270 = -370.
            val percent = animation.animatedValue.toString().toFloat()
            // 1 为左滑，4 为右滑
            val translationX = when(direction) {
                1 -> {
                    startOffset - (widthHalf * percent).toInt()
                }
                4 -> {
                    startOffset + (widthHalf * percent).toInt()
                }
                else -> {
                    0
                }
            }
            fragment.binding.rootLayout.translationX = translationX.toFloat()
        }
    }

    override fun onDown(
        v: View,
        x: Int,
        y: Int,
        e: MotionEvent
    ): Boolean {
        return false
    }

    override fun onMove(
        v: View,
        direction: Int,
        x: Int,
        y: Int,
        dx: Int,
        dy: Int,
        totalX: Int,
        totalY: Int,
        e: MotionEvent
    ): Boolean {
        // Any other direction leaves the translation as it is.
        if (direction == 1 || direction == 4) {
            //目前平移的距离
            val newX = abs(totalX) - maxDistance
            // Caps the distance at maxDistance: with maxDistance 300, totalX -450 gives 300 and
            // totalX 120 gives 120.
            val translationX = if (newX > 0) {
                maxDistance.toFloat()
            } else {
                abs(totalX).toFloat()
            }
            //记录占比，只要当前值
            val percent = translationX / maxDistance
            val transformedValue = if (totalX < 0) {
                //左滑
                -translationX
            } else {
                translationX
            }

            // 应用减速插值器
            val interpolatedValue = interpolator.getInterpolation(percent) * transformedValue
            fragment.binding.rootLayout.translationX = interpolatedValue
        }
        return false
    }

    override fun onStop(
        v: View,
        direction: Int,
        startX: Int,
        startY: Int,
        totalX: Int,
        totalY: Int,
        velocityX: Int,
        velocityY: Int,
        e: MotionEvent
    ): Boolean {
        //回弹
        if (direction == 1 || direction == 4) {

            // The animated value goes from 0 to 1, and animateTranslation turns it into a pixel
            // offset.
            ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                // Inside apply this sets the animator's own interpolator, not the constructor's
                // interpolator field.
                interpolator = DecelerateInterpolator()

                val widthHalf = ScreenUtils.getScreenWidth() / 2
                // Read once before start, so every frame offsets from where the drag ended rather
                // than from the value the animation itself keeps changing.
                val startOffset = fragment.binding.rootLayout.translationX.toInt()
                addUpdateListener {
                    animateTranslation(direction, startOffset, widthHalf, fragment, this@apply)
                }
                setTarget(fragment.context)
                duration = 450
                start()
            }
        }
        // The page change is asked for on every release in direction 1 or 4, however short the
        // drag was.
        when (direction) {
            1 -> {
                fragment.listener?.showNextPage()
            }
            4 -> {
                fragment.listener?.showPrePage()
            }
        }
        // Launched right after the animation starts; its 500 ms delay outlasts the 450 ms
        // animation, so the layout snaps back only after the slide-out ends.
        fragment.lifecycleScope.launch {
            DelayedResetTask(fragment).invoke()
        }
        // Returns true for every stop, including directions that moved nothing.
        return true
    }

}
