/*
 * Passes the key-down of the back key to the web activity's backPage method.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.sy.web.AgentWebActivity;

public class WebBackKeyListener implements View.OnKeyListener {

    public final AgentWebActivity webActivity;

    public WebBackKeyListener(AgentWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN passes this check, so the matching ACTION_UP of one press does not
        // trigger a second backPage call.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        webActivity.backPage();
        // False is returned even after handling, so the event is not consumed and other handlers
        // may still receive it.
        return false;
    }
}
