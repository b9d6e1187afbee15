package unnamed;

import com.alibaba.fastjson.JSON;
import com.sy.common.mvp.model.bean.UserUsingGreetBean;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.R;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.SelfIntroductionActivity;

/**
 * Handles taps on the personal details page. Each branch is picked by view id, and ids that match
 * no branch do nothing.
 */
public class PersonalDetailsClickListener extends AbstractNoDoubleClickListener {

    public final PersonalDetailsActivity activity;

    public PersonalDetailsClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if(viewId == R.id.iv_details_back){
            activity.backPage();
        }
        else if(viewId == R.id.iv_details_more){
            // The block check uses the id from the shown profile's UserInfoBean, while follow and
            // chat use getUserId.
            PersonalDetailsActivity.getBlockPresenter(activity).blockExist(PersonalDetailsActivity.getUserInfoBean(activity).getId());
        }
        else if(viewId == R.id.ll_follow){
            // The follow view's selected state stands for "already followed", so each tap sends
            // the opposite request. Both calls pass 0.
            if(PersonalDetailsActivity.getFollowView(activity).isSelected()){
                PersonalDetailsActivity.getFollowPresenter(activity).unFollow(PersonalDetailsActivity.getUserId(activity), 0);
            }
            else{
                PersonalDetailsActivity.getFollowPresenter(activity).follow(PersonalDetailsActivity.getUserId(activity), 0);
            }
        }
        else if(viewId == R.id.tv_signature){
            // 22 is passed through to SelfIntroductionActivity as given.
            SelfIntroductionActivity.actionStart(activity, PersonalDetailsActivity.getMyUserInfo(activity).getIntroduction(), 22);
        }
        else if(viewId == R.id.ll_message){
            //游客模式
            if(PersonalDetailsActivity.getMyUserInfo(activity) == null){
                // Guests are sent to log in and this page is closed. The return keeps the null
                // user info from reaching the checks below.
                PersonalDetailsActivity.startLogin(activity, 1001);
                activity.backPage();
                return;
            }

            // A female user who has not greeted yet may only open the session once a greeting
            // exists and its review has passed.
            if(PersonalDetailsActivity.getMyUserInfo(activity).isFemale() && !PersonalDetailsActivity.hasGreeted(activity)){
                if(StringHelper.isEmpty(PersonalDetailsActivity.getUserUsingGreetJson(activity)))
                    PersonalDetailsActivity.startUserUsingMode(activity);
                else{
                    UserUsingGreetBean userUsingGreetDto = JSON.parseObject(PersonalDetailsActivity.getUserUsingGreetJson(activity), UserUsingGreetBean.class);
                    // Missing JSON, a greeting that does not parse, a missing greeting or one
                    // still under review all fall back to setup mode.
                    if (userUsingGreetDto == null || userUsingGreetDto.getUserGreetingBean() == null || !userUsingGreetDto.getUserGreetingBean().isReviewPassed())
                        PersonalDetailsActivity.startUserUsingMode(activity);
                    else {
                        PersonalDetailsActivity.toIMSession(activity);
                    }
                }
            }
            else{
                // A selected greeting with id above 0 is cleared before opening chat when
                // isShowVideoNormal holds. Otherwise it is left as is.
                if(PersonalDetailsActivity.getSelectGreetId(activity) > 0L && PersonalDetailsActivity.isShowVideoNormal(activity, PersonalDetailsActivity.getSelectGreet(activity))){
                    PersonalDetailsActivity.setSelectGreet(activity, false);
                    PersonalDetailsActivity.setSelectGreetId(activity, 0L);
                }

                ChatActivity.actionStart(activity, PersonalDetailsActivity.getChatTarget(activity), PersonalDetailsActivity.getUserId(activity), PersonalDetailsActivity.getChatNickname(activity), PersonalDetailsActivity.getChatUserBean(activity), PersonalDetailsActivity.getChatHeadUrl(activity));
            }
        }
        else if(viewId == R.id.ll_video_call){
            // "1" is passed to toCall as given.
            PersonalDetailsActivity.toCall(activity, "1");
        }
    }
}
