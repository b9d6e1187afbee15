/*
 * Static helper that posts a new EventMessage carrying only the given tag to the given bus.
 */
package unnamed;

import com.sy.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public final class EventBusPoster {

  private EventBusPoster() {
  }

  public static void post(int tag, EventBus bus) {
    bus.post(new EventMessage<>(tag));
  }
}
