package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.group.ChannelMatcher;

/**
 * {@link ChannelMatcher} which will always return {@code true}
 */
public final class AllChannelsMatcher implements ChannelMatcher {
    @Override
    public boolean matches(Channel channel) {
        // Every channel matches, including closed or inactive ones.
        return true;
    }
}
