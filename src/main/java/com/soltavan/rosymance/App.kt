package com.soltavan.rosymance

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.work.Configuration
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.soltavan.rosymance.model.bean.AFDataBean
import com.soltavan.rosymance.model.bean.CountEventRequestBean
import com.soltavan.rosymance.ui.viewmodel.AfDataViewModel
import com.soltavan.rosymance.ui.viewmodel.ReadReportViewModel
import com.soltavan.rosymance.ui.viewmodel.RechargeMessageViewModel
import com.soltavan.rosymance.ui.viewmodel.UserInfoViewModel
import com.soltavan.rosymance.utils.Constant
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.billing.gpbl.BillingClientLifecycle
import com.soltavan.rosymance.widget.room.BookDatabase
import repository.BookRepository

/**
 * The application: one instance per process, reached by the static accessors below. It holds the
 * app-wide view models and the billing client, and reports server events.
 */
class App : Application(), Configuration.Provider {

    /** Deep-link data from AppsFlyer or a scheme link; MainActivity opens the book. */
    val afViewModel = AfDataViewModel()

    private val userInfoViewModel = UserInfoViewModel()

    /** Event, read and payment-callback reports to the server. */
    @JvmField
    val countViewModel = ReadReportViewModel()

    /** Tells every open purchase screen that a recharge or subscription went through. */
    @JvmField
    val rechargeMessageViewModel = RechargeMessageViewModel()

    lateinit var billingClientLifecycle: BillingClientLifecycle

    val userViewModel: UserInfoViewModel
        @JvmName("userViewModel") get() = userInfoViewModel

    fun getUserViewModel(): UserInfoViewModel = userInfoViewModel

    override fun onCreate() {
        super.onCreate()
        instance = this
        DebugLog.enabled = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        Utils.init(this)
        Constant.rootDir = filesDir.absolutePath + "/"
        BookRepository.getInstance().initApi()
        BookDatabase.getInstance(this)
        // Lists that load more get a footer, which ends their loading state when a page comes.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        initAppsFlyer()
        FirebaseAnalyticsUtils.setUserProperties()
        billingClientLifecycle = BillingClientLifecycle.getInstance(this)
    }

    /**
     * The deep link found by AppsFlyer goes to afViewModel the way a scheme link does. The SDK
     * links the optional store-referrer libraries on init; where they are not installed, the app
     * goes on without attribution.
     */
    private fun initAppsFlyer() = try {
        val appsFlyer = AppsFlyerLib.getInstance()
        // The AppsFlyer dev key is not part of the sources; none is made up here.
        appsFlyer.init("", null, this)
        appsFlyer.subscribeForDeepLink { result ->
            val deepLink = result.deepLink
            if (result.status != DeepLinkResult.Status.FOUND || deepLink == null) return@subscribeForDeepLink
            afViewModel.afData.postValue(AFDataBean().apply {
                type = deepLink.getStringValue("type")?.toIntOrNull() ?: 0
                afValue1 = deepLink.deepLinkValue
                afValue2 = deepLink.getStringValue("deep_link_sub1")
                mediaSource = deepLink.mediaSource
                reportJson = deepLink.toString()
            })
        }
        appsFlyer.start(this)
    } catch (e: LinkageError) {
        DebugLog.logErrorDefaultTag("AppsFlyer not started: $e")
    }

    /**
     * Sends one event to the server's event report.
     */
    fun reportEvent(eventType: Int, mediaSource: String?, reportJson: String?) {
        countViewModel.reportEvent(CountEventRequestBean().apply {
            this.applicationName = packageName
            this.eventType = eventType
            this.mediaSource = mediaSource
            this.reportJson = reportJson
            this.reportTime = System.currentTimeMillis()
        })
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        /** Set in onCreate; Java reads it as the static field App.instance. */
        lateinit var instance: App

        @JvmName("requireInstance")
        fun getInstance(): App = instance

        /** The object that reports server events: the application itself. */
        @JvmStatic
        fun eventReporter(): App = instance

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        @JvmStatic
        fun getApplication(): Application = instance
    }
}
