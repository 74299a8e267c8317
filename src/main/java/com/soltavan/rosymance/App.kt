package com.soltavan.rosymance

import android.app.Application
import android.content.Context

/**
 * The application: one instance per process, reached by the static accessors below.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** Set in onCreate; Java reads it as the static field App.instance. */
        lateinit var instance: App

        @JvmName("requireInstance")
        fun getInstance(): App = instance

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        @JvmStatic
        fun getApplication(): Application = instance
    }
}
