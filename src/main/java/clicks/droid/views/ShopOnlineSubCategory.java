/*
 * A fragment extending BaseFragment_1 whose content view is supplied by a managed .NET object
 * through Mono for Android. Class registration binds n_onCreateView, construction activates the
 * managed object, and refList holds the references the managed side adds.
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

public class ShopOnlineSubCategory extends BaseFragment_1 implements IGCUserPeer {
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.ShopOnlineSubCategory, Clicks.Droid",
				ShopOnlineSubCategory.class, __md_methods);
	}

	public ShopOnlineSubCategory() {
		// Subclasses activate their own managed peer
		if (getClass() == ShopOnlineSubCategory.class) {
			TypeManager.Activate("Clicks.Droid.Views.ShopOnlineSubCategory, Clicks.Droid", "", this, new Object[0]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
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
		// Reads the field once so the null check and the clear act on the same list. Clearing
		// keeps the list allocated for later additions, and does nothing if no reference was ever
		// added.
		ArrayList refList = this.refList;
		if (refList != null) {
			refList.clear();
		}
	}

	private native View n_onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);
}
