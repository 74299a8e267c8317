/*
 * A MutableLiveData that withholds, from a new observer, the value it already held when that
 * observer registered, while still passing on values set afterwards. Every registration wraps the
 * observer in an ObserverWrapper and raises the shared mPending flag, and every setValue or
 * postValue lowers it. Each wrapper also keeps its own pending flag, which opens on its first
 * delivery. Sticky wrappers pass every value through.
 */
package com.soltavan.rosymance.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 非粘性的LiveData
 * 新注册的观察者不会收到注册前已有的值（stick为true时除外）
 */
class SingleLiveEvent<T> : androidx.lifecycle.MutableLiveData<T>()
{
    /**********************************************************************************************
     PRIVATE PROPERTY
     *********************************************************************************************/

    /**
     * 等待标识
     * 等待值传递
     */
    private val mPending = AtomicBoolean(true)

    /**********************************************************************************************
     OVERRIDE METHOD
     *********************************************************************************************/

    /**
     * {@inheritDoc}
     *
     * @param owner
     * @param observer
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>)
    {
        observeInternal(owner, stick = false, observer)
    }

    /**
     * {@inheritDoc}
     *
     * @param observer
     */
    override fun observeForever(observer: Observer<in T>)
    {
        observeForeverInternal(stick = false, observer)
    }

    /**
     * {@inheritDoc}
     *
     * @param value
     */
    override fun postValue(value: T?)
    {
        // The flag drops at once, while LiveData delivers the posted value later on the main
        // thread.
        mPending.set(false)
        super.postValue(value)
    }

    /**
     * {@inheritDoc}
     *
     * @param o
     */
    @MainThread
    override fun setValue(o: T?)
    {
        mPending.set(false)
        super.setValue(o)
    }

    /**********************************************************************************************
     PUBLIC METHOD
     *********************************************************************************************/

    /**
     * 观察指定的生命周期的内部实现
     *
     * @param owner 生命周期对象
     * @param stick 是否接收注册前已有的值
     * @param observer 观察者接口
     */
    fun observeInternal(owner: LifecycleOwner, stick: Boolean, observer: Observer<in T>)
    {
        // The flag is raised before super.observe because LiveData replays its current value once
        // the owner is active; with the flag up, a fresh non-sticky wrapper drops that replay.
        mPending.set(true)
        super.observe(owner, ObserverWrapper(stick, observer))
    }

    /**
     * 观察者设置为常驻模式
     *
     * @param stick 是否接收注册前已有的值
     * @param observer 观察者接口
     */
    fun observeForeverInternal(stick: Boolean, observer: Observer<in T>)
    {
        mPending.set(true)
        super.observeForever(ObserverWrapper(stick, observer))
    }

    /*********************
     *      inner
     *********************/

    /**
     * @param sticky 是否接收注册前已有的值
     * @param observer 观察者接口
     */
    inner class ObserverWrapper(private val sticky: Boolean, private val observer: Observer<in T>) : Observer<T>
    {
        private val pending = AtomicBoolean(true)

        override fun onChanged(o: T)
        {
            // compareAndSet(false, false) succeeds, changing nothing, only when this wrapper has
            // already delivered once. For example, value A is held and a non-sticky observer
            // registers: A arrives with both flags true and is dropped. Then setValue(B) lowers
            // mPending, so B takes the else branch and opens pending.
            if (mPending.get() && !sticky)
            {
                if (pending.compareAndSet(false, false))
                {
                    observer.onChanged(o)
                }
            }
            else
            {
                pending.set(false)
                observer.onChanged(o)
            }
        }
    }
}
