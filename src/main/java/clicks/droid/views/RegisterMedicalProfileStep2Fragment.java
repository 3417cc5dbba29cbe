/*
 * An Android fragment whose view is built by a managed .NET object under Mono for Android.
 * Registration binds n_onCreateView, and the constructor activates the managed peer only for this
 * exact class. refList holds the objects the managed side asks to keep reachable.
 */
package clicks.droid.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import crc648328b737091c6ab5.MvxFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class RegisterMedicalProfileStep2Fragment extends MvxFragment_1 implements IGCUserPeer {
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.RegisterMedicalProfileStep2Fragment, Clicks.Droid",
				RegisterMedicalProfileStep2Fragment.class, __md_methods);
	}

	public RegisterMedicalProfileStep2Fragment() {
		// Subclasses activate their own managed peer
		if (getClass() == RegisterMedicalProfileStep2Fragment.class) {
			// The empty signature and empty argument array select the managed constructor that
			// takes no arguments, matching this Java constructor.
			TypeManager.Activate("Clicks.Droid.Views.RegisterMedicalProfileStep2Fragment, Clicks.Droid", "", this,
					new Object[0]);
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
		// ArrayList accepts duplicates and null, so an object added twice is held twice until the
		// list is cleared.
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
