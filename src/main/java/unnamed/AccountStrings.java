/*
 * Appends the account's user id and a suffix to a given builder.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;

public final class AccountStrings {

  private AccountStrings() {
  }

  /**
   * Text already in the builder stays before the id and is returned too.
   */
  public static String build(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }

  public static String appendUserId(UserAccountManager account, StringBuilder builder, String suffix) {
    return builder.append(account.getUserId()).append(suffix).toString();
  }
}
