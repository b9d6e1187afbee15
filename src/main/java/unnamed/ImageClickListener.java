/*
 * Banner click listener. A tap opens the banner's URL with an ACTION_VIEW intent, which lets the
 * system choose a handler for the URL's scheme.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.model.bean.BannerInfo;

/**
 * A banner tap opens the banner's link.
 */
public class ImageClickListener extends AbstractNoDoubleClickListener {

    public final RecyclerView.ViewHolder holder;
    public final Activity activity;
    public final BannerInfo info;

    public ImageClickListener(RecyclerView.ViewHolder holder, Activity activity, BannerInfo info) {
        this.holder = holder;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        // The tap does nothing when the activity is missing or finishing, or when the URL is
        // empty.
        if (activity == null || activity.isFinishing() || StringHelper.isEmpty(info.getUrl())) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
    }
}
