/*
 * Runs the owning GtmWorker's doWork whenever this task fires, and passes the given component to
 * the base task.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzap;

public final class ForwardingGtmTask extends GtmTask {
	public final GtmWorker parent;

	public ForwardingGtmTask(GtmWorker owner, zzap component) {
		super(component);
		parent = owner;
	}

	@Override
	public final void runTask() {
		parent.doWork();
	}

}
