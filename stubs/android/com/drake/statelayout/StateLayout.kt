/*
 * Stand-in for StateLayout (com.github.liangjingkanji:StateLayout, not served): a FrameLayout that
 * shows either its content children or a loading / empty view. The empty view is inflated from
 * emptyLayout (app:empty_layout, set on the view, else StateConfig.emptyLayout), the loading view from
 * app:loading_layout; without a layout a plain TextView
 * stands in. The onEmpty block runs on the empty view each time it is shown.
 */
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

object StateConfig {
    @LayoutRes
    @JvmStatic
    var emptyLayout: Int = View.NO_ID
}

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private enum class State { LOADING, EMPTY, CONTENT }

    private val stateViews = HashMap<State, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.emptyLayout else field
        set(value) {
            if (field != value) {
                stateViews.remove(State.EMPTY)?.let { removeView(it) }
                field = value
            }
        }

    @LayoutRes
    var loadingLayout: Int = View.NO_ID

    init {
        val ns = "http://schemas.android.com/apk/res-auto"
        attrs?.getAttributeResourceValue(ns, "empty_layout", View.NO_ID)?.let { if (it != View.NO_ID) emptyLayout = it }
        attrs?.getAttributeResourceValue(ns, "loading_layout", View.NO_ID)?.let { if (it != View.NO_ID) loadingLayout = it }
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun showEmpty(tag: Any? = null) = show(State.EMPTY, tag)

    fun showLoading(tag: Any? = null) = show(State.LOADING, tag)

    fun showContent(tag: Any? = null) = show(State.CONTENT, tag)

    private fun show(state: State, tag: Any?) {
        val shown = if (state == State.CONTENT) null else stateViews.getOrPut(state) { create(state) }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (shown == null) child !in stateViews.values else child === shown
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (state == State.EMPTY) onEmpty?.invoke(shown!!, tag)
    }

    private fun create(state: State): View {
        val layout = if (state == State.EMPTY) emptyLayout else loadingLayout
        val view = if (layout != View.NO_ID) {
            LayoutInflater.from(context).inflate(layout, this, false)
        } else {
            TextView(context).apply {
                gravity = Gravity.CENTER
                text = if (state == State.EMPTY) "Nothing here" else "Loading…"
            }
        }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return view
    }
}
