/*
 * Static one-line helpers whose many names share few behaviours. Five methods start a new
 * StringBuilder from text. Fourteen append a user id or a long plus a suffix to a given builder
 * and return the string, while concat(String, int, String) returns the builder. Two start an
 * activity by class and two post an EventMessage with an int tag; methods of the same shape give
 * the same result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared static helpers: string building, starting a screen and posting an EventBus tag.
 */
public final class StringConcatHelper {

  private StringConcatHelper() {
  }

  public static StringBuilder newBuilder(String start) {
    return new StringBuilder(start);
  }

  public static StringBuilder builderOf(String start) {
    return new StringBuilder(start);
  }

  public static StringBuilder builder(String start) {
    return new StringBuilder(start);
  }

  public static StringBuilder of(String start) {
    return new StringBuilder(start);
  }

  public static StringBuilder start(String start) {
    return new StringBuilder(start);
  }

  /**
   * Unlike the other concat overloads this returns the builder, not a string, so more can be
   * appended; ("page", 2, "/") gives a builder holding "page2/".
   */
  public static StringBuilder concat(String text, int value, String suffix) {
    return new StringBuilder(text).append(value).append(suffix);
  }

  /**
   * Appends to the builder passed in, so text already in it stays in front; a builder holding "u_"
   * with user id 42 and suffix ".jpg" returns "u_42.jpg".
   */
  public static String concat(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }

  /**
   * Which concat overload runs follows the first argument's static type: this one reads
   * UserInfo.getId(), the one above UserAccountManager.getUserId().
   */
  public static String concat(UserInfo user, StringBuilder builder, String suffix) {
    return builder.append(user.getId()).append(suffix).toString();
  }

  public static String accountIdString(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }

  public static String concatAccount(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }

  public static String appendUserId(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }

  /**
   * This overload reads UserAccountManager.getUserId(), while the one below with the same name
   * reads UserInfo.getId().
   */
  public static String concatUserInfo(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }

  public static String concatUserInfo(UserInfo user, StringBuilder builder, String suffix) {
    return builder.append(user.getId()).append(suffix).toString();
  }

  public static String userIdString(UserInfo user, StringBuilder builder, String suffix) {
    return builder.append(user.getId()).append(suffix).toString();
  }

  public static String concatUser(UserInfo user, StringBuilder builder, String suffix) {
    return builder.append(user.getId()).append(suffix).toString();
  }

  public static String appendId(UserInfo user, StringBuilder builder, String suffix) {
    return builder.append(user.getId()).append(suffix).toString();
  }

  /**
   * The long is appended in decimal, so a builder holding "n=" with 7 and ";" returns "n=7;"; the
   * next three methods do the same.
   */
  public static String longString(StringBuilder builder, long value, String suffix) {
    return builder.append(value).append(suffix).toString();
  }

  public static String concatLong(StringBuilder builder, long value, String suffix) {
    return builder.append(value).append(suffix).toString();
  }

  public static String appendLong(StringBuilder builder, long value, String suffix) {
    return builder.append(value).append(suffix).toString();
  }

  public static String appendValue(StringBuilder builder, long value, String suffix) {
    return builder.append(value).append(suffix).toString();
  }

  /**
   * The Intent holds just the target class, with no extras or flags; start(Context, Class) below
   * does the same.
   */
  public static void startActivity(Context context, Class<?> target) {
    context.startActivity(new Intent(context, target));
  }

  public static void start(Context context, Class<?> target) {
    context.startActivity(new Intent(context, target));
  }

  /**
   * Each call wraps the tag in a new EventMessage and posts it on the bus passed in, not on a
   * default one; post(int, EventBus) is identical.
   */
  public static void postEvent(int tag, EventBus bus) {
    bus.post(new EventMessage<>(tag));
  }

  public static void post(int tag, EventBus bus) {
    bus.post(new EventMessage<>(tag));
  }
}
