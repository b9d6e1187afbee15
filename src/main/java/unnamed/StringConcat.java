/*
 * Static helpers that append a user id and a suffix to a caller's builder, or start a builder with
 * text and a separator.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;

public final class StringConcat {

  private StringConcat() {
  }

  /**
   * The builder passed in is changed, not copied; accountText below does the same.
   */
  public static String accountString(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }

  public static String accountText(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }

  /**
   * join("a", ",") returns a builder holding "a,".
   */
  public static StringBuilder join(String text, String separator) {
    return new StringBuilder(text).append(separator);
  }
}
