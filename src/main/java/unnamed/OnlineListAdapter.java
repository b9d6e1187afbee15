/*
 * A recycler adapter that binds each UserInfo in the online list to a row showing avatar,
 * nickname, online status, VIP badge and country. Status text is delegated to the fragment's
 * updateOnlineStatus. Each row's click goes to an OpenProfileListener built from this adapter and
 * the user. Every branch sets both the country text and the logo, so a recycled row keeps nothing
 * from a previous user.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.common.account.UserInfo;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.view.ui.fragment.OnlineListFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * com.zhy.adapter.recyclerview.CommonAdapter适配器实现.
 * <p>
 * 主要实现了转换、条目监听业务.
 *
 */
public class OnlineListAdapter extends CommonAdapter {
    public final OnlineListFragment fragment;

    public OnlineListAdapter(OnlineListFragment entity, Context context, int paramInt, List datas) {
        super(context, paramInt, datas);
        fragment = entity;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object data, int itemPosition) {
        UserInfo userInfo = (UserInfo)data;
        // Loads the avatar, falling back to the default male drawable.
        GlideHelper.loadImageFromUrl(userInfo.getAvatar(), (ImageView)viewHolder.getView(R.id.iv_header), R.drawable.ic_default_male);
        viewHolder.setText(R.id.tv_nickname, userInfo.getNickname());
        OnlineListFragment.updateOnlineStatus(fragment, (TextView)viewHolder.getView(R.id.tv_status), userInfo.isOnline());
        viewHolder.setVisible(R.id.iv_vip_status, userInfo.isVip());
        // An empty nation shows the default region text and logo.
        if (StringHelper.isEmpty(userInfo.getNation())) {
            viewHolder.setText(R.id.tv_country, StringHelper.ls(R.string.str_default_region));
            viewHolder.setImageResource(R.id.iv_country_logo, R.drawable.ic_default_region);
        } else {
            viewHolder.setText(R.id.tv_country, userInfo.getNation());
            // A result above 0 is used as the drawable id. A result of 0 or less falls back to the
            // default region icon, for example for a country with no known logo.
            if (RegionUtil.getInstance().getCountryLogo(userInfo.getNation()) > 0) {
                viewHolder.setImageResource(R.id.iv_country_logo, RegionUtil.getInstance().getCountryLogo(userInfo.getNation()));
            } else {
                viewHolder.setImageResource(R.id.iv_country_logo, R.drawable.ic_default_region);
            }
        }
        // A new listener is set on each bind, so a click always refers to the user currently shown
        // in the row.
        viewHolder.itemView.setOnClickListener(new OpenProfileListener(this, userInfo));
    }

}
