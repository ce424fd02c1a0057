/*
 * Connects the app to the Huawei Mobile Services game SDK. InitHuaweiAgConnect runs once from the
 * Application and creates the single instance. The host then calls Create or StartServer to
 * register the sign-in result launcher, and IAS to store the listener and start initialization. A
 * successful init shows the floating window, reports onInitialize, schedules the review prompt,
 * checks for updates and tries a silent sign-in. Both silent and interactive sign-in end in
 * getGamePlayer, which reports onLogin, while failed paths report through LoginFailed. The flags
 * isInit, isLogin and isShowWindows are shared across these asynchronous callbacks and gate later
 * calls.
 */
package com.tencent.channel.huawei

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.api.HuaweiMobileServicesUtil
import com.huawei.hms.common.ApiException
import com.huawei.hms.jos.AppParams
import com.huawei.hms.jos.JosApps
import com.huawei.hms.jos.games.Games
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AccountAuthResult
import com.huawei.hms.utils.ResourceLoaderUtil
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.tencent.ACCA
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.interfaces.ICommonNotice
import com.tencent.utils.LogTag
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates
import com.umeng.Infrastructure.Services.Ads.AdvertisingLogicConfigure
import com.umeng.Infrastructure.Services.Storage.Tables.AppKeyValue
import com.umeng.Scenes.Home.Ui.Dialogs.login.LoginViewDialogAction
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextController
import com.umeng.Scenes.Start.Context.ApplicationContextId
import com.umeng.Scenes.Start.Context.Units.Flow.FlowManager
import java.io.IOException
import kotlin.jvm.JvmStatic
import org.json.JSONException

/**
 * Each step is asynchronous, and results flow back through SDK task listeners or the activity
 * result launcher into mChannelListener, which must be set before initSDK runs because every
 * callback dereferences it with !!.
 */
class HuaweiAgConnectService {


    /**
     * Every SDK client, launcher registration and intent in this class is bound to whatever main
     * Activity the controller returns at the moment of the call.
     */
    fun GetContext() : Activity {
        // Assumes MainContext() is non-null; otherwise this throws NullPointerException.
        return ApplicationContextController.MainContext()!!
    }

    companion object {

        /**
         * Stays null until InitHuaweiAgConnect succeeds, so callers of getInstance must handle
         * null.
         */
        private var Instance : HuaweiAgConnectService? = null

        @JvmStatic
        fun getInstance(): HuaweiAgConnectService? {
            return Instance
        }

        @JvmStatic
        fun setInstance(instance: HuaweiAgConnectService?) {
            Instance = instance
        }

        @Throws(IOException::class)
        @JvmStatic
        fun InitHuaweiAgConnect(mApp: Application) {
            val builder =
                AGConnectOptionsBuilder()
            // A missing config asset makes open throw IOException, which propagates and skips the
            // SDK initialization and setInstance below.
            builder.setInputStream(mApp.assets.open("agconnect-services.json"))
            AGConnectInstance.initialize(mApp, builder)
            HuaweiMobileServicesUtil.setApplication(mApp)
            // The instance is published only after the SDK is initialized with the app, so
            // getInstance never returns a service whose SDK setup has not run.
            setInstance(HuaweiAgConnectService())
        }

    }

    /**
     * Set by registerLoginResult. signIn launches through a safe call, so a sign-in attempted
     * before registration does nothing.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    var mChannelListener: ChannelServiceListener? = null
    /**
     * Becomes true only in the init success listener. Window show and hide calls are ignored until
     * then.
     */
    var isInit = false
    /**
     * Becomes true only after getGamePlayer succeeds. StartServer checks it to avoid registering a
     * new launcher once logged in.
     */
    var isLogin = false
    /**
     * Holds the last requested floating-window state, which may be ahead of the UI thread work
     * that applies it.
     */
    var isShowWindows = false
    /**
     * Starts empty and is overwritten by each successful silent or interactive sign-in.
     */
    var authorizationCode = ""
    fun Create() {
        // Only registers the launcher. IAS must still be called to set the listener and start the
        // SDK.
        registerLoginResult()
    }

    fun IAS(channelListener: ChannelServiceListener?) {
        mChannelListener = channelListener
        // The SDK's resource loader is pointed at the main Activity before init starts.
        ResourceLoaderUtil.setmContext(GetContext())
        initSDK()
    }

    fun StartServer() {
        // Each call replaces launcher with a fresh registration on the current main activity.
        if (!isLogin) registerLoginResult()
    }

    /**
     * 注册登录结果回调.
     */
    fun registerLoginResult() {
        // The result code is forwarded, but onActivityResult decides success only from the data
        // intent.
        launcher = (GetContext() as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onActivityResult(result.resultCode, result.data)
        }
    }

    fun initSDK() {
        LogUtil.Log("HuaweiAgConnectService initSDK")
        // The quit callback passed in AppParams maps to the listener's onQuit. The success chain
        // below then runs in a fixed order: window, init report, review timer, update check,
        // silent sign-in.
        JosApps.getJosAppsClient(GetContext()).init(
            AppParams(
                AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME
            ) { mChannelListener!!.onQuit() }
        )
            .addOnSuccessListener {
                LogUtil.Log(this, LogTag.Channel, "huwei init success")
                isInit = true
                // The window is requested before onInitialize(1) is reported, so the listener sees
                // init only after isInit is already true.
                ShowHuaweiWindow(GetContext(), true)
                mChannelListener!!.onInitialize(1, "")
                CheckJumpToComment()
                checkUpdate()
                Fast_SignIn()
            }
            .addOnFailureListener { e ->
                var errorMsg: String
                // Only ApiException failures reach the listener. Any other exception type is
                // neither reported nor treated as a quit.
                if (e is ApiException) {
                    val statusCode = e.statusCode
                    when (statusCode) {
                        // This branch, logged as a network error, reports status 0 with its own
                        // message. It returns early, so the generic -1 report below is skipped.
                        7002 -> {
                            LogUtil.Log(this, LogTag.Channel, "huwei Network error")
                            mChannelListener!!.onInitialize(
                                0,
                                "当前网络异常,无法正常登录,请检测您的网络!"
                            )
                            return@addOnFailureListener
                        }
                        // This branch, logged as a protocol rejection, calls onQuit instead of any
                        // onInitialize report.
                        7401 -> {
                            LogUtil.Log(this, LogTag.Channel, "huwei has reject the protocol")
                            mChannelListener!!.onQuit()
                            return@addOnFailureListener
                        }
                        // Falls through to the shared -1 report with its own message. The else
                        // branch embeds the code instead, for example status 12 gives a message
                        // ending in "code: 12".
                        907135003 -> {
                            errorMsg = "取消HMS Core升级或组件升级"
                            LogUtil.Log(
                                this,
                                LogTag.Channel,
                                "huwei init statusCode=$statusCode"
                            )
                        }
                        else -> {
                            errorMsg = "维持错误 code: $statusCode"
                            LogUtil.Log(this, LogTag.Channel, "huwei init error =$errorMsg")
                        }
                    }
                    mChannelListener!!.onInitialize(-1, errorMsg)
                }
            }
    }

    fun checkUpdate() {
        JosApps.getAppUpdateClient(GetContext())
            .checkAppUpdate(GetContext(), object : CheckUpdateCallBack {
                override fun onUpdateInfo(intent: Intent) {
                    // getIntExtra returns -99 when the extra is absent, so -99 in the logs means
                    // the intent did not carry that field.
                    val status: Int = intent.getIntExtra("status", -99)
                    LogUtil.Log(
                        this,
                        LogTag.Channel,
                        "huwei check update status is:$status"
                    )
                    // 获取调用的resultcode，失败原因码
                    val rtnCode: Int = intent.getIntExtra("failcause", -99)
                    val rtnMessage: String? = intent.getStringExtra("failreason")
                    // True ends this callback with onQuit, after any update dialog has been
                    // requested.
                    val isExit: Boolean =
                        intent.getBooleanExtra("compulsoryUpdateCancel", false)
                    LogUtil.Log(
                        this,
                        LogTag.Channel,
                        "huwei rtnCode = $rtnCode" + "rtnMessage = $rtnMessage"
                    )

                    // 获取新版本信息
                    val info =
                        intent.getSerializableExtra("updatesdk_update_info")
                    // The dialog and the onSDKUpdate(1) report happen only when the intent carries
                    // an ApkUpgradeInfo. Without it, only the isExit check remains.
                    if (info is ApkUpgradeInfo) {
                        val mContext = GetContext()
                        mContext?.let {
                            JosApps.getAppUpdateClient(mContext)
                                .showUpdateDialog(mContext, info, false)
                            mChannelListener!!.onSDKUpdate(1, "")
                        }
                        LogUtil.Log(
                            this,
                            LogTag.Channel,
                            "huwei check update success and there is a new update"
                        )
                    }
                    LogUtil.Log(
                        this,
                        LogTag.Channel,
                        "huwei check update isExit=$isExit"
                    )
                    // Checked whether or not update info was present.
                    if (isExit) mChannelListener!!.onQuit()
                }

                // The store-related callbacks are empty, so those errors produce no listener call.
                override fun onMarketInstallInfo(intent: Intent) {}
                override fun onMarketStoreError(i: Int) {}
                override fun onUpdateStoreError(i: Int) {}
            })
    }

    fun signIn() {
        LogUtil.Log(this, LogTag.Channel, "huwei signIn signIn")
        // Uses the game default scope with an authorization code. The result arrives through the
        // launcher into onActivityResult, not through a task listener.
        val authManager = AccountAuthManager.getService(GetContext(), huaweiIdParams)
        val signInIntent = authManager.signInIntent

        launcher?.launch(signInIntent)
    }

    fun Fast_SignIn() {
        // Requests id and authorization code without UI. On success the code is stored before the
        // player lookup.
        val authManager = AccountAuthManager.getService(GetContext(), fastHuaweiIdParams)
        val authHuaweiIdTask = authManager.silentSignIn()
        authHuaweiIdTask.addOnSuccessListener { authHuaweiId ->
            authorizationCode = authHuaweiId.authorizationCode
            LogUtil.Log(
                this,
                LogTag.Channel,
                "huwei signIn display:${authHuaweiId.displayName}"
            )
            getGamePlayer()
        }.addOnFailureListener { e ->
            val errorMsg: String
            if (e is ApiException) {
                errorMsg =
                    String.format(
                        "huwei signIn failed code:%d__msg:%s",
                        e.statusCode,
                        e.message
                    )
                LogUtil.LogError(
                    this, LogTag.Channel, errorMsg
                )
                // An SDK-level failure falls back to the interactive sign-in instead of reporting
                // failure.
                signIn()
            } else {
                errorMsg = "huwei signIn failed  AccountTask error"
                // After an ApiException the interactive sign-in is open and its result reports
                // the login; only other failures are reported here.
                LoginFailed(errorMsg)
            }
        }
    }

    fun onActivityResult(resultCode: Int, data: Intent?) {
        // A null data intent is treated as a failed login whatever resultCode was.
        if (data == null) {
            LogUtil.Log(this, LogTag.Channel, "huwei AccountAuthResult intent is null")
            LoginFailed("huwei AccountAuthResult intent is null")
            return
        }
        // The outcome travels as a JSON string extra. A missing or empty value fails the login
        // before parsing.
        val jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT")
        var errorMsg = ""
        if (TextUtils.isEmpty(jsonSignInResult)) {
            errorMsg = "huwei AccountAuthResult SignIn result is empty"
            LogUtil.Log(
                this,
                LogTag.Channel,
                errorMsg
            )
            LoginFailed(errorMsg)
            return
        }
        try {
            val signInResult = AccountAuthResult().fromJson(jsonSignInResult)
            // Status code 0 is the only success path. Any other code builds a message such as
            // "code:5__msg:x" for status 5 with error string "x".
            if (0 == signInResult.status.statusCode) {
                LogUtil.Log(
                    this,
                    LogTag.Channel,
                    "huwei AccountAuthResult SignIn  success. result:" + signInResult.toJson()
                )
                // The interactive code replaces any code kept from an earlier silent attempt.
                authorizationCode = signInResult.account.authorizationCode
                getGamePlayer()
            } else {
                errorMsg = "huwei AccountAuthResult signIn failed, error code unknown"
                if (signInResult.status != null) {
                    errorMsg = String.format(
                        "huwei AccountAuthResult signIn failed code:%d__msg:%s",
                        signInResult.status.statusCode,
                        signInResult.status.errorString
                    )
                }
                LogUtil.Log(
                    this,
                    LogTag.Channel,
                    errorMsg
                )
                // The listener receives an empty message here, and the formatted errorMsg goes
                // only to the log.
                LoginFailed("")
            }
        } catch (e: JSONException) {
            // fromJson throwing JSONException ends in the same failure path, with the conversion
            // message passed on.
            errorMsg =
                "huwei AccountAuthResult SignIn Failed to convert json from signInResult."
            LogUtil.Log(
                this,
                LogTag.Channel,
                errorMsg
            )
            LoginFailed(errorMsg)
        }
    }

    /**
     * The getter builds a new params object on each access, so callers never share one instance.
     */
    val huaweiIdParams: AccountAuthParams
        get() = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
            .setAuthorizationCode()
            .createParams()

    val fastHuaweiIdParams: AccountAuthParams
        get() = AccountAuthParamsHelper()
            .setId()
            .setAuthorizationCode()
            .createParams()

    fun getGamePlayer() {
        // Reached from both sign-in paths. Only its success listener sets isLogin and reports
        // onLogin(true, openId).
        Games.getPlayersClient(GetContext()).gamePlayer.addOnSuccessListener { gamePlayer ->
            //successfully obtained
            val openId = gamePlayer.openId

            isLogin = true
            mChannelListener!!.onLogin(true, openId)
            // The login flag is persisted, and Save writes it out right after.
            AppKeyValue.SetBool("channelLogin", true)
            AppKeyValue.Save()
            LogUtil.Log(this, LogTag.Channel, "huwei signIn 免授权登陆成功")
        }.addOnFailureListener { e ->
            //getting failed
            if (e is ApiException) {
                // On 7400 or 7018 the whole init runs again, which repeats sign-in; other failures
                // are reported as a failed login.
                if (7400 == e.statusCode || 7018 == e.statusCode) {
                    initSDK()
                    return@addOnFailureListener
                }
            }
            // Failures other than the two re-init codes report the SDK message, prefixed with a
            // fixed label.
            LoginFailed("huwei getGamePlayer failed:" + e.message)
        }
    }

    fun LoginFailed(msg: String) {
        // Besides telling the listener, a LoginViewDialogAction is pushed onto the FlowManager
        // obtained from ApplicationContext.
        mChannelListener!!.onLogin(false, msg)
        (ApplicationContext.Get(ApplicationContextId.FlowManager) as FlowManager)
            .Push(LoginViewDialogAction())
    }


    /**
     * Only the main activity's pause hides the window. Other activities and calls before init are
     * ignored.
     */
    fun OnPause(activity: Activity) {
        LogUtil.Log(this, LogTag.Channel, "huwei OnPause")
        if (!isInit) return
        if (activity == GetContext()) {
            ShowHuaweiWindow(activity, false)
        }
    }

    fun OnResume(activity: Activity) {
        LogUtil.Log(this, LogTag.Channel, "huwei OnResume")
        if (!isInit) return
        // Resuming the main activity re-shows the window, which the isShowWindows check turns into
        // a no-op if it is already shown.
        if (activity == GetContext()) ShowHuaweiWindow(activity, true)
    }

    fun ShowHuaweiWindow(activity: Activity, state: Boolean) {
        //state true 显示
        if (!isInit) return
        // A request equal to the current state returns early, so repeated resumes do not call
        // showFloatWindow again.
        if (isShowWindows == state) return
        var isShown = false
        // The lambda may run later on the UI thread, so isShown can still be false when the log below
        // reads it; only isShowWindows reflects the requested state.
        ThreadUtils.runOnUIThread {
            if (state) {
                Games.getBuoyClient(activity).showFloatWindow()
                isShown = true
            } else {
                Games.getBuoyClient(activity).hideFloatWindow()
                isShown = false
            }
        }
        // Toggling equals setting to state, because the early return guarantees that state differs
        // from isShowWindows here.
        isShowWindows = !isShowWindows
        LogUtil.Log(
            this,
            LogTag.Channel,
            "huwei ShowHuaweiWindow 调用显示:${isShown}结果状态:$isShowWindows"
        )
    }

    /**
     * The pending resume listener is kept so it can be removed before a replacement is added and
     * after it has fired.
     */
    var jumpToCommentRunnable: Runnable? = null
    fun CheckJumpToComment() {
        // Skipped when the prompt was already marked or evaluate_switch is at most 1. For example,
        // evaluate_switch 30 waits 30 × 1000 = 30000 ms.
        if (AppKeyValue.GetBool(
                "JumpToComment",
                false
            ) || AdvertisingLogicConfigure.evaluate_switch <= 1
        ) return

        // 延迟 evaluate_switch 秒后检查
        ThreadUtils.DelayedCallBack({
            if (ApplicationContext.controller.OnApplicationFocus && ApplicationContext.controller.CurrentContext() == ApplicationContext.controller.MainContext1()) {
                // 应用在前台且当前界面为 MainContext1 时直接跳转
                JumpToComment()
            } else {
                // 否则等待应用回到前台、并且回到 MainContext1 之后再跳转
                AppManagerDelegates.ResumeListeners.remove(jumpToCommentRunnable)
                // The listener stays registered on resumes where the current context is not
                // MainContext1, so it retries on each resume until that holds.
                jumpToCommentRunnable = Runnable {
                    if (ApplicationContext.controller.CurrentContext() == ApplicationContext.controller.MainContext1()) {
                        // The extra one second delay lets the resumed screen settle before the
                        // store is opened.
                        ThreadUtils.DelayedCallBack({
                            JumpToComment()
                        }, DateUtils.SECOND_IN_MILLIS)
                        AppManagerDelegates.ResumeListeners.remove(jumpToCommentRunnable)
                        jumpToCommentRunnable = null
                    }
                }
                AppManagerDelegates.ResumeListeners.add(jumpToCommentRunnable)
            }
        }, AdvertisingLogicConfigure.evaluate_switch * DateUtils.SECOND_IN_MILLIS)
    }

    /**
     * Returns false with a toast when the flag is already set. Otherwise it returns OpenAppPlay's
     * result, which is always true.
     */
    fun JumpToComment(): Boolean {
        if (AppKeyValue.GetBool(
                "JumpToComment",
                false
            )
        ) {
            Tools.ShowToast(ACCA.MainContext(), "已经评价过了")
            return false
        }
        // The flag is set before the store is opened, so even a failed open never prompts again.
        AppKeyValue.SetBool("JumpToComment", true)

        val pkgName = GetContext().getPackageName()
        return OpenAppPlay(
            pkgName,
            ICommonNotice {
            }
        )
    }

    /**
     * Returns false when the store package is absent or starting the activity throws. The request
     * code 100 result goes to the Activity's own onActivityResult, not to this class.
     */
    private fun jumpApp(uri: Uri, targetPkgName: String): Boolean {
        try {
            if (!isHuaweiAppPlay()) return false
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setPackage(targetPkgName)
            intent.data = uri
            GetContext().startActivityForResult(intent, 100)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Returns true on every path. callBack.Message runs exactly once, either after a successful
     * start or below, after an exception or when the store is absent.
     */
    fun OpenAppPlay(url: String, callBack: ICommonNotice): Boolean {
        if (isHuaweiAppPlay()) {
            try {
                val intent: Intent
                if (url.contains("appgallery.huawei.com")) {
                    // 取链接最后一段作为 appId
                    val parts = url.split("/")
                    // The text after the last slash becomes appId. Splitting a string that
                    // contains a slash always yields at least two parts, so the whole url is used
                    // only when no slash exists.
                    val id = if (parts.size > 1) {
                        parts[parts.size - 1]
                    } else {
                        url
                    }
                    intent = Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid")
                    intent.setPackage("com.huawei.appmarket")
                    intent.putExtra("appId", id)
                } else {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$url")
                    )
                    // Pinning the package keeps the market URI from opening in any other store.
                    intent.setPackage("com.huawei.appmarket")
                }
                GetContext().startActivity(intent)
                callBack.Message()
                return true
            } catch (_: Exception) {
            }
        }
        callBack.Message()
        return true
    }

    /**
     * Reports only whether the store package is installed. Any lookup exception, including the
     * name-not-found case, gives false.
     */
    fun isHuaweiAppPlay(): Boolean {
        try {
            // From API 33 the PackageInfoFlags overload is used, and older versions take the int
            // flag form. Both request the same GET_ACTIVITIES data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                GetContext().packageManager
                    .getPackageInfo(
                        "com.huawei.appmarket",
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                    )
            } else {
                GetContext().packageManager
                    .getPackageInfo(
                        "com.huawei.appmarket",
                        PackageManager.GET_ACTIVITIES
                    )
            }
            return true
        } catch (_: java.lang.Exception) {
        }
        return false
    }
}
