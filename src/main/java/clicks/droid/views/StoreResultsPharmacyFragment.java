/*
 * A fragment subclass of StoreResultsBaseFragment_1, linked to a managed .NET type through Mono
 * for Android registration and activation, with no lifecycle overrides of its own.
 */
package clicks.droid.views;

import crc64d46ccfe7d35d5349.StoreResultsBaseFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class StoreResultsPharmacyFragment extends StoreResultsBaseFragment_1 implements IGCUserPeer {
	public static final String __md_methods = "";
	/**
	 * Strong references in this list keep added objects reachable from Java for as long as this
	 * fragment holds them.
	 */
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.StoreResultsPharmacyFragment, Clicks.Droid",
				StoreResultsPharmacyFragment.class, __md_methods);
	}

	public StoreResultsPharmacyFragment() {
		// Subclasses activate their own managed peer
		if (getClass() == StoreResultsPharmacyFragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.StoreResultsPharmacyFragment, Clicks.Droid", "", this,
					new Object[0]);
		}
	}

	@Override
	public void monodroidAddReference(Object o) {
		// The list is allocated on the first added reference; until then refList stays null, which
		// monodroidClearReferences tolerates.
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
