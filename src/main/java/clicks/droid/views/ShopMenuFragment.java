/*
 * A fragment, extending BaseFragment_1, whose view is created by its managed .NET counterpart in
 * the Mono for Android runtime. The static block binds the native onCreateView handler and the
 * constructor creates the managed peer. The add and clear methods manage the list of objects kept
 * alive for that peer.
 */
package clicks.droid.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import crc64d46ccfe7d35d5349.BaseFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ShopMenuFragment extends BaseFragment_1 implements IGCUserPeer {
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.ShopMenuFragment, Clicks.Droid", ShopMenuFragment.class,
				__md_methods);
	}

	public ShopMenuFragment() {
		// Subclasses activate their own managed peer
		if (getClass() == ShopMenuFragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.ShopMenuFragment, Clicks.Droid", "", this, new Object[0]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
		// The returned view comes straight from managed code; the superclass onCreateView is not
		// invoked on the Java side.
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
		ArrayList refList = this.refList;
		if (refList != null) {
			refList.clear();
		}
	}

	private native View n_onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);
}
