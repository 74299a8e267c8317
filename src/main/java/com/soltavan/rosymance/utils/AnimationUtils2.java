/*
 * Static helpers that build and start ObjectAnimators on View properties: two fades that switch
 * visibility at the matching end of the animation, an endless spinner that returns its animator to
 * the caller, and a one-shot arrow flip. Each call creates a new animator and starts it at once.
 * Nothing is kept, so the caller owns any returned animator, and no call cancels an earlier
 * animator on the same view.
 */
package com.soltavan.rosymance.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class  AnimationUtils2 {
    /**
     * 淡出动画（alpha 1→0），结束后隐藏 View
     */
    public static void fadeOut(final View target) {
        // 1. 核心属性动画：改变 View 的透明度（alpha）
        // 值：从 1（完全不透明）到 0（完全透明）
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        // 2. 设置动画时长（400ms）
        fadeOutAnimator.setDuration(400);
        // 3. 关键：使用 LinearInterpolator，保证值变化均匀，无”先快后慢“问题
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        // 4. 循环模式：RESTART
        fadeOutAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // 5. 循环次数：0 表示只播放一次
        fadeOutAnimator.setRepeatCount(0);
        // 6. 监听器：动画结束后隐藏 View
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is applied only after the fade so the fade stays visible; GONE also removes
                // the view from layout, so its siblings reflow once the animation ends.
                if (target != null) target.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        // 7. 启动动画
        fadeOutAnimator.start();
    }

    /**
     * 显示动画（alpha 0→1），开始时显示 View
     */
    public static void fadeIn(final View target) {
        // 1. 核心属性动画：改变 View 的透明度（alpha）
        // 值：从0（完全透明）到 1（完全不透明）
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        // 2. 设置动画时长（400ms）
        fadeInAnimator.setDuration(400);
        // 3. 关键：使用 LinearInterpolator，保证值变化均匀，无”先快后慢“问题
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        // 4. 循环模式：RESTART
        fadeInAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // 5. 循环次数：0 表示只播放一次
        fadeInAnimator.setRepeatCount(0);
        // 6. 监听器：动画开始时显示 View
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility must be set at start: on a GONE or INVISIBLE view the alpha ramp
                // would not be seen. Because the animator begins at alpha 0, the view appears
                // without a flash of full opacity.
                if (target != null) target.setVisibility(View.VISIBLE);
            }
        });
        // 7. 启动动画
        fadeInAnimator.start();
    }

    /**
     * 启动对象的360度循环旋转动画
     * @param targetView 需要执行动画的目标View
     * @return 动画实例（ObjectAnimator），方便外部控制（如暂停/销毁）
     */
    public static ObjectAnimator startRotation(View targetView) {
        // The default of 1000 ms per turn gives 360 degrees per second.
        return startRotation(targetView, 1000);
    }

    /**
     * 启动对象的360度循环旋转动画
     * @param targetView 需要执行动画的目标View
     * @param duration 动画时长 毫秒
     * @return 动画实例（ObjectAnimator），方便外部控制（如暂停/销毁）
     */
    public static ObjectAnimator startRotation(View targetView, long duration) {
        // 1. 核心属性动画：改变 View 的旋转角度（rotation）
        // 值：从 0°（初始角度）到 360°（完成1圈旋转）
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f);
        // 2. 设置动画时长
        rotationAnimator.setDuration(duration);
        // 3. 关键：使用 LinearInterpolator，保证旋转匀速（无“先快后慢”问题，符合圆周运动手感）
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // 4. 循环模式：设置为 RESTART（每次循环都从 0°重新开始，保证角度值连续，无突然跳变）
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // 5. 循环次数：-1 表示“无限循环”，直到手动调用 cancel()停止
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // 6. 启动动画：开始循环播放
        rotationAnimator.start();
        // 7. 返回动画实例（后续可用 rotationAnimator.cancel()停止）
        return rotationAnimator;
    }

    /**
     * The rotation starts from the icon's current angle, not a fixed value, so a tap during an
     * unfinished flip carries on from where the icon is. expanded true targets 0 degrees and false
     * targets 180; a null Boolean throws on unboxing.
     */
    public static void rotateArrow(ImageView icon, Boolean expanded) {
        Float toRotation = expanded ? 0f : 180f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "rotation", icon.getRotation(), toRotation.floatValue());
        // A fixed 300 ms with the default interpolator and no repeat, so speed depends on the
        // remaining distance: from 90 to 180 degrees covers 90 degrees in the full 300 ms.
        animator.setDuration(300);
        animator.start();
    }
}
