/*
 * Static shortcuts: post a tag-only EventMessage, start an activity by class, and build a string
 * that ends with the user id followed by a suffix.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.sy.common.account.UserAccountManager;
import com.sy.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public final class EventPoster {

  private EventPoster() {
  }

  public static void post(int tag, EventBus bus) {
    bus.post(new EventMessage<>(tag));
  }

  public static void startActivity(Context context, Class<?> target) {
    context.startActivity(new Intent(context, target));
  }

  public static StringBuilder stringBuilder(String start) {
    return new StringBuilder(start);
  }

  public static String appendAccount(UserAccountManager account, StringBuilder builder, String suffix) {
    // With a builder started from "uid=" and the suffix ".jpg", a user id of 42 gives uid=42.jpg.
    return builder.append(account.getUserId()).append(suffix).toString();
  }
}
