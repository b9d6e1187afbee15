/*
 * Routes clicks on the personal details page by view id: back, more (blockExist on the target
 * user), follow toggle, signature, message and video call. Each action goes through
 * PersonalDetailsActivity's static accessors and presenters. The message button branches three
 * ways. With no self user info, it posts event 1001 and leaves the page. A female user with no
 * chat records must pass the greeting check. Everyone else goes straight to ChatActivity.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.sy.common.mvp.model.bean.UserUsingGreetBean;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.R;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.SelfIntroductionActivity;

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
            PersonalDetailsActivity.getBlockPresenter(activity).blockExist(PersonalDetailsActivity.getTargetUserInfo(activity).getId());
        }
        else if(viewId == R.id.ll_follow){
            // The follow layout's selected state picks the direction: selected leads to unFollow,
            // unselected to follow, and both target the same id.
            if(PersonalDetailsActivity.getFollowLayout(activity).isSelected()){
                PersonalDetailsActivity.getFollowStatusPresenter(activity).unFollow(PersonalDetailsActivity.getTargetId(activity), 0);
            }
            else{
                PersonalDetailsActivity.getFollowStatusPresenter(activity).follow(PersonalDetailsActivity.getTargetId(activity), 0);
            }
        }
        else if(viewId == R.id.tv_signature){
            SelfIntroductionActivity.actionStart(activity, PersonalDetailsActivity.getSelfUserInfo(activity).getIntroduction(), 22);
        }
        else if(viewId == R.id.ll_message){
            //游客模式
            if(PersonalDetailsActivity.getSelfUserInfo(activity) == null){
                // Returning right after closing keeps the later checks from dereferencing the
                // missing self user info.
                PersonalDetailsActivity.postEventBus(activity, 1001);
                activity.backPage();
                return;
            }

            // Only a female user with no chat records for this target goes through the greeting
            // check; every other user opens the chat directly.
            if(PersonalDetailsActivity.getSelfUserInfo(activity).isFemale() && !PersonalDetailsActivity.hasChatRecords(activity)){
                if(StringHelper.isEmpty(PersonalDetailsActivity.getGreetWord(activity)))
                    PersonalDetailsActivity.showGreetTip(activity);
                else{
                    // The stored greeting is JSON and is parsed on each click. A null result, a
                    // missing greeting bean or one not marked as passing review each show the tip
                    // instead of the greeting dialog.
                    UserUsingGreetBean userUsingGreetDto = JSON.parseObject(PersonalDetailsActivity.getGreetWord(activity), UserUsingGreetBean.class);
                    if (userUsingGreetDto == null || userUsingGreetDto.getUserGreetingBean() == null || !userUsingGreetDto.getUserGreetingBean().isReviewPassed())
                        PersonalDetailsActivity.showGreetTip(activity);
                    else {
                        PersonalDetailsActivity.showGreetWordDialog(activity);
                    }
                }
            }
            else{
                ChatActivity.actionStart(activity, PersonalDetailsActivity.getNickname(activity), PersonalDetailsActivity.getTargetId(activity), PersonalDetailsActivity.getAvatarUrl(activity), PersonalDetailsActivity.getNation(activity), PersonalDetailsActivity.isTargetUserFemale(activity));
            }
        }
        else if(viewId == R.id.ll_video_call){
            PersonalDetailsActivity.requestVideoCall(activity, "1");
        }
    }
}
