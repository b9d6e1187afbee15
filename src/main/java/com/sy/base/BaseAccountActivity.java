/*
 * Base for account screens: it joins the event bus and closes the screen whenever a logout event
 * arrives.
 */
package com.sy.base;

import com.sy.event.EventMessage;
import com.sy.event.IEventConst;

public abstract class BaseAccountActivity extends BaseActivity {

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onEventBusListener(EventMessage msg) {
        if (msg.getTag() == IEventConst.EVENT_LOGOUT) {
            finish();
        }
    }
}
