/*
 * Fetches reading-task coin progress, collectible coin totals, daily tasks, reader bubble info and
 * task rules, and claims daily bonuses and activity coins, through BookApiClient Rx chains. Most
 * doOnSuccess hooks copy selected response fields into EventReporter statics. Most doOnError hooks
 * post an error ViewState with postValue. After the scheduler transform, the subscribe consumer
 * sets a data ViewState with setValue. Four requests are guarded by boolean flags against
 * overlapping calls, and the hooks clear those flags. All subscriptions share one lazily created
 * CompositeDisposable, which onCleared disposes.
 */
package com.soltavan.rosymance.ui.viewmodel;

import app.book.repository.BookApiClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.CollectionUtils;
import com.soltavan.rosymance.model.bean.ActivityReaderBubbleInfoVo;
import com.soltavan.rosymance.model.bean.CollectActivityCoinsVo;
import com.soltavan.rosymance.model.bean.DailyTaskClaimResult;
import com.soltavan.rosymance.model.bean.DailyTaskData;
import com.soltavan.rosymance.model.bean.DailyTaskItem;
import com.soltavan.rosymance.model.bean.TaskRuleItem;
import com.soltavan.rosymance.model.bean.UserCurrentActivityTaskVo;
import com.soltavan.rosymance.model.bean.UserTotalAvailableCoinsVo;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.RxUtils;
import report.EventReporter;
import viewstate.ViewState;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 阅读金币任务use
 */
public class TaskCoinViewModel extends ViewModel {
    /**
     * Null until the first request method runs and creates it, which onCleared checks.
     */
    protected CompositeDisposable disposables;
    private MutableLiveData<ViewState<ActivityReaderBubbleInfoVo>> readBubbleLiveData = new MutableLiveData<>();
    private MutableLiveData<ViewState<UserCurrentActivityTaskVo>> activityTaskLiveData = new MutableLiveData<>();
    /**
     * Guards loadReadTaskCoins. Either of its two hooks clears it; the subscribe consumer never
     * does.
     */
    private boolean requestingTask = false;  // 防止重复请求
    private MutableLiveData<ViewState<CollectActivityCoinsVo>> collectCoinsLiveData = new MutableLiveData<>();
    /**
     * Guards collectCoins. It is cleared in onCollectCoinsSuccess or onCollectCoinsError, before
     * any result reaches observers.
     */
    private boolean collectingCoins = false;  // 防止重复请求
    private MutableLiveData<ViewState<List<TaskRuleItem>>> taskRulesLiveData = new MutableLiveData<>();
    private boolean loadingTaskRules = false;  // 防止重复请求
    /**
     * Holds the bare bean rather than a ViewState, so a failed loadAvailableCoins never reaches
     * its observers; that error hook only logs.
     */
    private MutableLiveData<UserTotalAvailableCoinsVo> availableCoinsLiveData = new MutableLiveData<>();
    private MutableLiveData<ViewState<DailyTaskData>> dailyTaskLiveData = new MutableLiveData<>();
    /**
     * Guards loadDailyTasks; its two hooks clear it.
     */
    private boolean loadingDailyTasks = false;
    private MutableLiveData<ViewState<DailyTaskClaimResult>> dailyTaskClaimLiveData = new MutableLiveData<>();

    public LiveData<UserTotalAvailableCoinsVo> getAvailableCoinsLiveData() {
        return availableCoinsLiveData;
    }

    public LiveData<ViewState<CollectActivityCoinsVo>> getCollectCoinsLiveData() {
        return collectCoinsLiveData;
    }

    public LiveData<ViewState<UserCurrentActivityTaskVo>> getActivityTaskLiveData() {
        return activityTaskLiveData;
    }

    public LiveData<ViewState<DailyTaskData>> getDailyTaskLiveData() {
        return dailyTaskLiveData;
    }

    public LiveData<ViewState<DailyTaskClaimResult>> getDailyTaskClaimLiveData() {
        return dailyTaskClaimLiveData;
    }

    /**
     * Returned as MutableLiveData, unlike the other getters, so callers can also write to it.
     */
    public MutableLiveData<ViewState<ActivityReaderBubbleInfoVo>> getReadBubbleLiveData() {
        return readBubbleLiveData;
    }

    /**
     * 阅读任务累计金币数据
     */
    public void loadReadTaskCoins() {
        if (requestingTask) {
            return;
        }
        // Set before the chain is built, so a repeat call during this request returns at the check
        // above.
        requestingTask = true;

        Disposable disposable = BookApiClient
                .getInstance()
                .accumulateTaskData()
                .doOnSuccess(this::onReadTaskCoinSuccess)
                .doOnError(this::onReadTaskCoinError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postReadTaskCoinResult, TaskCoinViewModel::logReadTaskCoinError);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * 活动收取金币信息获取
     */
    public void loadAvailableCoins() {
        // No guard: overlapping calls each send a request, and each result is set on
        // availableCoinsLiveData in the order it is delivered.
        Disposable disposable = BookApiClient
                .getInstance()
                .taskAvailableCoins()
                .doOnSuccess(TaskCoinViewModel::onAvailableCoinsSuccess)
                .doOnError(TaskCoinViewModel::onAvailableCoinsError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postAvailableCoins, TaskCoinViewModel::logAvailableCoinsError);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * No guard, so each call sends its own claim for bonusKey. The success hook only logs before
     * the result ViewState is set, and a failure posts an error ViewState.
     */
    public void claimDailyTaskBonus(String bonusKey) {
        Disposable disposable = BookApiClient
                .getInstance()
                .requestDailyTaskBonus(bonusKey)
                .doOnSuccess(TaskCoinViewModel::onDailyBonusSuccess)
                .doOnError(this::onDailyBonusError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postDailyBonusResult, TaskCoinViewModel::logDailyBonusError);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * 领取活动金币
     *
     * @param activityId 活动ID
     */
    public void collectCoins(int activityId) {
        // A call made while a collect is pending is dropped, whatever its activityId.
        if (collectingCoins) {
            return;
        }
        collectingCoins = true;
        Disposable disposable = BookApiClient
                .getInstance()
                .collectActivityCoins(activityId)
                .doOnSuccess(this::onCollectCoinsSuccess)
                .doOnError(this::onCollectCoinsError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postCollectCoinsResult, TaskCoinViewModel::logCollectCoinsError);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void loadDailyTasks() {
        if (loadingDailyTasks) return;
        // Set before the chain is built; onDailyTaskSuccess or onDailyTaskError clears it.
        loadingDailyTasks = true;
        Disposable disposable = BookApiClient
                .getInstance()
                .getDailyTaskData()
                .doOnSuccess(this::onDailyTaskSuccess)
                .doOnError(this::onDailyTaskError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postDailyTaskResult, TaskCoinViewModel::logDailyTaskError);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * 阅读气泡数据请求
     */
    public void loadReadBubble() {
        // No guard. Its success hook writes the same EventReporter expired flag as
        // onReadTaskCoinSuccess, so whichever of the two responses arrives last decides that flag.
        Disposable disposable = BookApiClient
                .getInstance()
                .readerBubbleInfo()
                .doOnSuccess(TaskCoinViewModel::onReadBubbleSuccess)
                .doOnError(this::onReadBubbleError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postReadBubbleResult, TaskCoinViewModel::logReadBubbleError);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * 加载任务规则
     */
    public void loadTaskRules() {
        if (loadingTaskRules) return;
        // Set before the chain is built; onTaskRulesSuccess or onTaskRulesError clears it.
        loadingTaskRules = true;
        Disposable disposable = BookApiClient
                .getInstance()
                .readerUnlockRule()
                .doOnSuccess(this::onTaskRulesSuccess)
                .doOnError(this::onTaskRulesError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postTaskRulesResult, TaskCoinViewModel::logTaskRulesError);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * Runs before the scheduler transform. When data is present it copies six fields of the task
     * snapshot into EventReporter; when data is null the earlier values stay untouched.
     */
    private void onReadTaskCoinSuccess(ApiResponse<UserCurrentActivityTaskVo> apiResponse) throws Exception {
        requestingTask = false;  // 重置防重复标志
        DebugLog.logInfoWithTag("java_bing", "requestReadTaskCoinData doOnSuccess.");
        UserCurrentActivityTaskVo dataVo = apiResponse.getData();
        if (dataVo != null) {
            // 保存到EventReporter临时变量
            EventReporter.setExpired(dataVo.isExpired());
            EventReporter.setAllCoinsCollected(dataVo.isAllCoinsCollected());
            EventReporter.setCompletedTargetCount(dataVo.getCompletedTargetCount());
            EventReporter.setCoinsCanBeCollect(dataVo.getCoinsCanBeCollect());
            EventReporter.setExceedActivityDuration(dataVo.isExceedActivityDuration());
            EventReporter.setHasRecharged(dataVo.getHasRecharged());  // 累计充值
        }

    }

    /**
     * postValue is accepted from any thread, which matters because this hook runs before the
     * scheduler transform. The throwable then goes on to logReadTaskCoinError.
     */
    private void onReadTaskCoinError(Throwable throwable) throws Exception {
        // 在这里处理错误
        requestingTask = false;  // 重置防重复标志
        DebugLog.logInfo("java_bing", "requestReadTaskCoinData doOnError.");
        ViewState<UserCurrentActivityTaskVo> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setError(throwable);
        activityTaskLiveData.postValue(viewState);
    }

    /**
     * Runs after the scheduler transform, so it uses setValue. A null payload reaches observers as
     * null data.
     */
    private void postReadTaskCoinResult(ApiResponse<UserCurrentActivityTaskVo> apiResponse) throws Exception {
        ViewState<UserCurrentActivityTaskVo> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setData(apiResponse.getData());
        activityTaskLiveData.setValue(viewState);
    }

    /**
     * Gets the error after onReadTaskCoinError has posted it, so the same throwable is both shown
     * to observers and logged.
     */
    private static void logReadTaskCoinError(Throwable throwable) throws Exception {
        // 处理异常
        DebugLogger.logError(throwable);
    }

    /**
     * Stores only the user's available coin count in EventReporter, and only when data is present.
     */
    private static void onAvailableCoinsSuccess(ApiResponse<UserTotalAvailableCoinsVo> apiResponse) throws Exception {
        DebugLog.logInfoWithTag("java_bing", "requestAvailableCoins doOnSuccess.");
        UserTotalAvailableCoinsVo dataVo = apiResponse.getData();
        // 保存到EventReporter临时变量
        if (dataVo != null) {
            EventReporter.setUserAvailableCoins(dataVo.getUserAvailableCoins());
        }
    }

    /**
     * Only logs and posts no error state, so availableCoinsLiveData keeps its last value.
     */
    private static void onAvailableCoinsError(Throwable throwable) throws Exception {
        // 在这里处理错误
        DebugLog.logInfo("java_bing", "requestAvailableCoins doOnError.");
    }

    /**
     * Sets the raw data, which may be null, with no ViewState wrapper.
     */
    private void postAvailableCoins(ApiResponse<UserTotalAvailableCoinsVo> apiResponse) throws Exception {
        availableCoinsLiveData.setValue(apiResponse.getData());
    }

    private static void logAvailableCoinsError(Throwable throwable) throws Exception {
        // 处理异常
        DebugLogger.logError(throwable);
    }

    /**
     * Only logs. The claim result is published later by postDailyBonusResult, and nothing is
     * written to EventReporter.
     */
    private static void onDailyBonusSuccess(ApiResponse<DailyTaskClaimResult> resp) throws Exception {
        DebugLog.logInfoWithTag("java_bing", "requestDailyTaskBonus doOnSuccess.");
    }

    /**
     * Posts the failure to dailyTaskClaimLiveData; logDailyBonusError then logs the same
     * throwable.
     */
    private void onDailyBonusError(Throwable throwable) throws Exception {
        DebugLog.logInfo("java_bing", "requestDailyTaskBonus doOnError.");
        ViewState<DailyTaskClaimResult> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setError(throwable);
        dailyTaskClaimLiveData.postValue(viewState);
    }

    private void postDailyBonusResult(ApiResponse<DailyTaskClaimResult> resp) throws Exception {
        ViewState<DailyTaskClaimResult> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setData(resp.getData());
        dailyTaskClaimLiveData.setValue(viewState);
    }

    private static void logDailyBonusError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    /**
     * The guard was already released in a hook, so a new collect may start before observers see
     * this result.
     */
    private void postCollectCoinsResult(ApiResponse<CollectActivityCoinsVo> apiResponse) throws Exception {
        ViewState<CollectActivityCoinsVo> viewState = new ViewState<>();
        viewState.setLoading(false);  // 请求成功，设置加载状态为false
        viewState.setData(apiResponse.getData());  // 设置数据
        collectCoinsLiveData.setValue(viewState);  // 发送数据给观察者
    }

    private static void logCollectCoinsError(Throwable throwable) throws Exception {
        // 错误处理
        DebugLogger.logError(throwable);
    }

    /**
     * 领取金币成功
     */
    private void onCollectCoinsSuccess(ApiResponse<CollectActivityCoinsVo> resp) throws Exception {
        // Zeroes the collectible count right after a successful collect; the next
        // loadReadTaskCoins response overwrites it with the server's value.
        EventReporter.setCoinsCanBeCollect(0);
        collectingCoins = false;  // 重置防重复标志
        DebugLog.logInfoWithTag("java_bing", "requestCollectCoins doOnSuccess.");
    }

    /**
     * 领取金币失败
     */
    private void onCollectCoinsError(Throwable throwable) throws Exception {
        // 在这里处理错误
        collectingCoins = false;  // 重置防重复标志
        DebugLog.logInfo("java_bing", "requestCollectCoins doOnError.");

        // 发送错误状态
        ViewState<CollectActivityCoinsVo> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setError(throwable);  // 设置错误信息
        collectCoinsLiveData.postValue(viewState);
    }

    private void onDailyTaskSuccess(ApiResponse<DailyTaskData> resp) throws Exception {
        loadingDailyTasks = false;
        DebugLog.logInfoWithTag("java_bing", "requestDailyTaskData doOnSuccess.");
        // Needs a non-null response, non-null data and a non-empty task list; otherwise the stored
        // claimable flag keeps its previous value.
        if (resp != null && resp.getData() != null && CollectionUtils.isNotEmpty(resp.getData().getTasks())) {
            boolean hasClaimable = false;
            // Example: tasks whose canClaim values are false, true, false set the flag to true and
            // stop at the second item; if all are false the flag is false.
            for (DailyTaskItem item : resp.getData().getTasks()) {
                if (item.canClaim()) {
                    hasClaimable = true;
                    break;
                }
            }
            // 保存每日任务可领状态
            EventReporter.setHasDailyClaimable(hasClaimable);
        }
    }

    /**
     * Releases the guard and posts an error ViewState; logDailyTaskError then logs the throwable.
     */
    private void onDailyTaskError(Throwable throwable) throws Exception {
        loadingDailyTasks = false;
        DebugLog.logInfo("java_bing", "requestDailyTaskData doOnError.");
        ViewState<DailyTaskData> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setError(throwable);
        dailyTaskLiveData.postValue(viewState);
    }

    /**
     * Observers get the whole DailyTaskData, not just the claimable flag that was saved in the
     * success hook.
     */
    private void postDailyTaskResult(ApiResponse<DailyTaskData> resp) throws Exception {
        ViewState<DailyTaskData> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setData(resp.getData());
        dailyTaskLiveData.setValue(viewState);
    }

    private static void logDailyTaskError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    /**
     * 气泡请求
     */
    private static void onReadBubbleSuccess(ApiResponse<ActivityReaderBubbleInfoVo> resp) throws Exception {
        DebugLog.logInfoWithTag("java_bing", "requestReadTaskCoinData doOnSuccess.");
        ActivityReaderBubbleInfoVo data = resp.getData();
        if (data != null) {
            // 保存到EventReporter临时变量
            EventReporter.setExpired(data.isExpired());
        }
    }

    /**
     * Posts the failure to readBubbleLiveData before logReadBubbleError logs it.
     */
    private void onReadBubbleError(Throwable throwable) throws Exception {
        // 在这里处理错误
        DebugLog.logInfo("java_bing", "requestReadTaskCoinData doOnError.");
        ViewState<ActivityReaderBubbleInfoVo> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setError(throwable);
        readBubbleLiveData.postValue(viewState);
    }

    private void postReadBubbleResult(ApiResponse<ActivityReaderBubbleInfoVo> resp) throws Exception {
        ViewState<ActivityReaderBubbleInfoVo> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setData(resp.getData());
        readBubbleLiveData.setValue(viewState);
    }

    private static void logReadBubbleError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    /**
     * Stores resp.data as received, with no null check, so a null list is passed on to
     * EventReporter.
     */
    private void onTaskRulesSuccess(ApiResponse<List<TaskRuleItem>> resp) throws Exception {
        loadingTaskRules = false;
        DebugLog.logInfoWithTag("java_bing", "requestTaskRules doOnSuccess.");
        // 保存到EventReporter
        EventReporter.setTaskRules(resp.data);
    }

    /**
     * Releases the guard and posts an error ViewState to taskRulesLiveData, as the other guarded
     * loads do.
     */
    private void onTaskRulesError(Throwable throwable) throws Exception {
        loadingTaskRules = false;
        DebugLog.logInfo("java_bing", "requestTaskRules doOnError.");
        ViewState<List<TaskRuleItem>> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setError(throwable);
        taskRulesLiveData.postValue(viewState);
    }

    private void postTaskRulesResult(ApiResponse<List<TaskRuleItem>> resp) throws Exception {
        ViewState<List<TaskRuleItem>> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setData(resp.getData());
        taskRulesLiveData.setValue(viewState);
    }

    private static void logTaskRulesError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    @Override
    protected void onCleared() {
        // dispose cancels every pending request, and unlike clear it also makes the container
        // dispose anything added later at once.
        if (disposables != null) disposables.dispose();
        super.onCleared();
    }

}
