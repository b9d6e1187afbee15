/*
 * Debounced click handler in the message screen that opens the VIP privilege screen from the
 * fragment's host activity, passing 2, and ignores the clicked view id.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;

public class MessageVipClickListener extends AbstractNoDoubleClickListener {
  public final MessageFragment fragment;

  public MessageVipClickListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNoDoubleClick(int viewId) {
    MyVipPrivilegeActivity.actionStart(this.fragment.getActivity(), 2);
  }
}
