/*
 * Registers a fragment subclass of StoreResultsBaseFragment_1 with the Mono for Android runtime
 * and activates its managed peer. It overrides no lifecycle methods, so its behaviour comes from
 * the superclass and the managed type.
 */
package clicks.droid.views;

import crc64d46ccfe7d35d5349.StoreResultsBaseFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class StoreResultsAllFragment extends StoreResultsBaseFragment_1 implements IGCUserPeer {
	/**
	 * Empty because this class declares no native methods to bind.
	 */
	public static final String __md_methods = "";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.StoreResultsAllFragment, Clicks.Droid",
				StoreResultsAllFragment.class, __md_methods);
	}

	public StoreResultsAllFragment() {
		// Subclasses activate their own managed peer
		if (getClass() == StoreResultsAllFragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.StoreResultsAllFragment, Clicks.Droid", "", this, new Object[0]);
		}
	}

	@Override
	public void monodroidAddReference(Object o) {
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(o);
	}

	@Override
	public void monodroidClearReferences() {
		ArrayList refList = this.refList;
		if (refList != null) {
			refList.clear();
		}
	}
}
