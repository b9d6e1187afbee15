/*
 * On each emitted item it logs a line and, if the app is not in the foreground, asks
 * StatisticsManager to post a statistics event with a null argument. The subscription is stored on
 * StatisticsService rather than on a presenter.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.statistics.StatisticsService;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.utils.KLog;

import io.reactivex.disposables.Disposable;

public class StatisticsReportSubscriber extends AbstractCustomSubscriber {

    public final StatisticsService service;

    public StatisticsReportSubscriber(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The disposable is kept on the service, so whoever holds the service can end this
        // subscription.
        StatisticsService.setDisposable(service, disposable);
    }

    @Override
    public void onNext(Object object) {
        KLog.e("10分钟间隔到");
        // Only report from the background.
        if (!AppUtils.isAppForeground()) {
            StatisticsManager.getInstance().postStatisticsEvent(null);
        }
    }

}
