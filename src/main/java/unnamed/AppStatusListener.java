package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.sy.common.statistics.StatisticsService;

/**
 * App front/back switches while the statistics service runs: foreground records an active event,
 * background an inactive one.
 */
public class AppStatusListener implements Utils.OnAppStatusChangedListener {
    public final StatisticsService service;

    public AppStatusListener(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void onForeground(Activity activity) {
        StatisticsService.reportActiveFor(service);
    }

    @Override
    public void onBackground(Activity activity) {
        StatisticsService.reportInactive(service);
    }
}
