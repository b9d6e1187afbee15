package unnamed;

import io.netty.channel.ChannelOption;
import io.netty.util.Constant;
import io.netty.util.ConstantPool;

/**
 * Pool of {@link Constant}s which are used by {@link ChannelOption}.
 */
public final class ChannelOptionPool extends ConstantPool<ChannelOption<Object>> {
    /**
     * ConstantPool calls this to build the option for a name on its first lookup, with the id the
     * pool assigns.
     */
    @Override
    public ChannelOption<Object> newConstant(int id, String name) {
        return new ChannelOption<Object>(id, name);
    }
}
