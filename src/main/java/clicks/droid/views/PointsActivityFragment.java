/*
 * Ties an Android fragment to a managed .NET object through the Mono for Android runtime. The
 * static block registers the class and its native method table. The constructor activates the
 * managed peer, and onCreateView forwards to the native method bound at registration.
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

public class PointsActivityFragment extends MvxFragment_1 implements IGCUserPeer {
	/**
	 * Entries end with a newline and hold a method name, its JNI signature and a managed handler,
	 * separated by colons; only n_onCreateView is listed.
	 */
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.PointsActivityFragment, Clicks.Droid",
				PointsActivityFragment.class, __md_methods);
	}

	public PointsActivityFragment() {
		// Subclasses activate their own managed peer
		if (getClass() == PointsActivityFragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.PointsActivityFragment, Clicks.Droid", "", this, new Object[0]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
		return n_onCreateView(p0, p1, p2);
	}

	@Override
	public void monodroidAddReference(Object o) {
		// Created lazily, so a fragment that never receives a reference allocates no list.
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
