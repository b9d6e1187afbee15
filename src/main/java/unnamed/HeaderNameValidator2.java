/*
 * Header name validator that rejects only null names, throwing NullPointerException; any other
 * name passes.
 */
package unnamed;

import io.netty.handler.codec.DefaultHeaders;
import io.netty.util.internal.ObjectUtil;

public final class HeaderNameValidator2 implements DefaultHeaders.NameValidator<Object> {
  @Override
  public void validateName(Object name) {
    ObjectUtil.checkNotNull(name, "name");
  }
}
