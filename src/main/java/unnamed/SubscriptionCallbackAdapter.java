/*
 * Forwards platform MediaBrowser subscription callbacks to a MediaBrowserCompat StubApi21
 * delegate. Loaded children are converted to compat items. If no subscription can be reached
 * through the weak reference, the whole list goes to the outer callback. Otherwise each registered
 * callback's options bundle selects either the full list or one page of it. Errors are forwarded
 * with only the parent ID.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class SubscriptionCallbackAdapter<T extends CallbackHolder> extends MediaBrowser.SubscriptionCallback {

    public final T delegate;

    public SubscriptionCallbackAdapter(@NonNull T delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onChildrenLoaded(@NonNull String parentId, List<MediaBrowser.MediaItem> children) {
    	// The delegate is cast to StubApi21, so any other CallbackHolder type throws
    	// ClassCastException here.
    	MediaBrowserCompat.SubscriptionCallback.StubApi21 delegate = (MediaBrowserCompat.SubscriptionCallback.StubApi21) this.delegate;
    	WeakReference<MediaBrowserCompat.Subscription> subscriptionRef = delegate.this$0.mSubscriptionRef;
    	MediaBrowserCompat.Subscription subscription;
    	if (subscriptionRef == null) {
    		subscription = null;
    	} else {
    		subscription = subscriptionRef.get();
    	}
        if (subscription == null) {
        	delegate.this$0.onChildrenLoaded(parentId, MediaBrowserCompat.MediaItem.fromMediaItemList(children));
        } else {
            List<MediaBrowserCompat.MediaItem> items = MediaBrowserCompat.MediaItem.fromMediaItemList(children);
            List<MediaBrowserCompat.SubscriptionCallback> callbacks = subscription.mCallbacks;
            List<Bundle> optionsList = subscription.mOptionsList;
            // callbacks and optionsList are read by the same index, so optionsList must hold at
            // least as many entries as callbacks.
            for (int i = 0; i < callbacks.size(); ++i) {
                Bundle options = optionsList.get(i);
                if (options == null) {
                	// Every pass calls the same outer callback object, so two registered entries
                	// produce two deliveries to it.
                	delegate.this$0.onChildrenLoaded(parentId, items);
                } else {
                	// Cut out the page requested by the subscription options.
                	List<MediaBrowserCompat.MediaItem> pageItems;
                	if (items == null) {
                		pageItems = null;
                	} else {
                		int page = options.getInt("android.media.browse.extra.PAGE", -1);
                		int pageSize = options.getInt("android.media.browse.extra.PAGE_SIZE", -1);
                		if (page == -1 && pageSize == -1) {
                			pageItems = items;
                		} else {
                			// Example: page 2 with pageSize 10 gives indexes 20 to 30, clipped to
                			// the list size; 25 items yield items 20 to 24, while 15 items yield
                			// an empty page. If only one of the two values is -1, the range check
                			// fails and an empty list results.
                			int fromIndex = pageSize * page;
                			int toIndex = fromIndex + pageSize;
                			if (page >= 0 && pageSize >= 1 && fromIndex < items.size()) {
                				if (toIndex > items.size()) {
                					toIndex = items.size();
                				}
                				pageItems = items.subList(fromIndex, toIndex);
                			} else {
                				pageItems = Collections.emptyList();
                			}
                		}
                	}
                	delegate.this$0.onChildrenLoaded(parentId, pageItems, options);
                }
            }
        }
    }

    @Override
    public void onError(@NonNull String parentId) {
    	MediaBrowserCompat.SubscriptionCallback.StubApi21 delegate = (MediaBrowserCompat.SubscriptionCallback.StubApi21) this.delegate;
    	delegate.this$0.onError(parentId);
    }
}
