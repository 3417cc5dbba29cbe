/*
 * A fragment subclass of StoreResultsBaseFragment_1 that only registers itself with Mono for
 * Android, activates its managed peer and keeps a reference list for it; all screen behaviour is
 * inherited.
 */
package clicks.droid.views;

import crc64d46ccfe7d35d5349.StoreResultsBaseFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class StoreResultsClinicFragment extends StoreResultsBaseFragment_1 implements IGCUserPeer {
	public static final String __md_methods = "";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.StoreResultsClinicFragment, Clicks.Droid",
				StoreResultsClinicFragment.class, __md_methods);
	}

	/**
	 * Runs after the superclass constructor has completed, so activation happens once the
	 * inherited state exists.
	 */
	public StoreResultsClinicFragment() {
		// Subclasses activate their own managed peer
		if (getClass() == StoreResultsClinicFragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.StoreResultsClinicFragment, Clicks.Droid", "", this, new Object[0]);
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
