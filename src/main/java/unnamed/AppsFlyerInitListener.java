package unnamed;

import com.appsflyer.AppsFlyerConversionListener;
import com.sy.utils.KLog;
import com.sy.vchat.app.VcApplication;

import java.util.Map;

/**
 * AppsFlyer 初始化回调: the install attribution is only logged.
 */
public class AppsFlyerInitListener implements AppsFlyerConversionListener {
  public final VcApplication application;

  public AppsFlyerInitListener(VcApplication application) {
    this.application = application;
  }

  @Override
  public void onConversionDataSuccess(Map<String, Object> conversionData) {
    KLog.d("AppsFlyer conversion data: " + conversionData);
  }

  @Override
  public void onConversionDataFail(String error) {
    KLog.e("AppsFlyer conversion data failed: " + error);
  }

  @Override
  public void onAppOpenAttribution(Map<String, String> attributionData) {
    KLog.d("AppsFlyer app open attribution: " + attributionData);
  }

  @Override
  public void onAttributionFailure(String error) {
    KLog.e("AppsFlyer attribution failed: " + error);
  }
}
