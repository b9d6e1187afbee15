/*
 * Turns cached DNS entries into socket addresses. It walks the holder's entry list and pairs each
 * entry's address with the port that the enclosing object's port lookup gives for it.
 */
package unnamed;

import io.netty.resolver.dns.DnsCacheEntry;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Iterator;

public class DnsResolvedAddressIterator implements Iterator<InetSocketAddress> {
	public final CachedDnsServerAddresses.ResolvedAddressList holder;
	public Iterator<? extends DnsCacheEntry> iterator;

	public DnsResolvedAddressIterator(CachedDnsServerAddresses.ResolvedAddressList holder) {
		this.holder = holder;
		this.iterator = CachedDnsServerAddresses.ResolvedAddressList.getEntries(this.holder).iterator();
	}

	public boolean hasNext() {
		return this.iterator.hasNext();
	}

	public InetSocketAddress next() {
		InetAddress address = this.iterator.next().address();
		// Each call builds a new InetSocketAddress, and portOf is asked about that specific
		// address rather than using one fixed port.
		return new InetSocketAddress(address, CachedDnsServerAddresses.getPortLookup(holder.this$0).portOf(address));
	}

	public void remove() {
		this.iterator.remove();
	}
}
