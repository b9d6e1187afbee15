/*
 * Reports an activity stop to the measurement service. The constructor captures the listener's
 * client and the activity. execute later sends the wrapped activity together with the inherited
 * timestamp.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzp;

public final class ActivityStopCallback extends MeasurementTask {
		public final ActivityLifecycleListener owner;
		public final Activity activity;
		
		public ActivityStopCallback(ActivityLifecycleListener listener, Activity activity) {
			super(listener.client, true);
			this.owner = listener;
			this.activity = activity;
		}
	
		@Override
		public final void execute() {
			zzp service = owner.client.service;
			// ObjectWrapper carries the Activity across the service boundary as an opaque handle.
			service.onActivityStopped(new ObjectWrapper(activity), timestamp);
		}
	
	}
