/*
 * A fragment extending WalkthroughBaseFragment_1 that hands view creation to its managed .NET
 * counterpart under Mono for Android. The native method is registered at class load and the
 * managed peer is activated on construction. refList holds the objects kept reachable for it.
 */
package clicks.droid.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import crc64d46ccfe7d35d5349.WalkthroughBaseFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class WalkthroughPharmacyFragment extends WalkthroughBaseFragment_1 implements IGCUserPeer {
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.WalkthroughPharmacyFragment, Clicks.Droid",
				WalkthroughPharmacyFragment.class, __md_methods);
	}

	public WalkthroughPharmacyFragment() {
		// Subclasses activate their own managed peer
		if (getClass() == WalkthroughPharmacyFragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.WalkthroughPharmacyFragment, Clicks.Droid", "", this,
					new Object[0]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
		// p1 may be null when the fragment has no container, and p2 is null unless saved state is
		// being restored; both reach managed code as given.
		return n_onCreateView(p0, p1, p2);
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
		// Clearing only drops the list's references; later monodroidAddReference calls reuse the
		// same list.
		ArrayList refList = this.refList;
		if (refList != null) {
			refList.clear();
		}
	}

	private native View n_onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);
}
