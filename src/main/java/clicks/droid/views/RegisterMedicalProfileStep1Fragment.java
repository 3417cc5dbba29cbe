/*
 * Backs an Android fragment with a managed .NET object via the Mono for Android runtime. View
 * creation and view teardown both run in managed code, through the native methods bound by the
 * static registration. refList keeps alive the Java references that the managed side asks for.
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

public class RegisterMedicalProfileStep1Fragment extends MvxFragment_1 implements IGCUserPeer {
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onDestroyView:()V:GetOnDestroyViewHandler\n";
	private ArrayList refList;

	static {
		// Runs once when the class is initialized, which precedes any constructor call, so both
		// native methods are bound before the fragment lifecycle can reach them.
		mono.android.Runtime.register("Clicks.Droid.Views.RegisterMedicalProfileStep1Fragment, Clicks.Droid",
				RegisterMedicalProfileStep1Fragment.class, __md_methods);
	}

	public RegisterMedicalProfileStep1Fragment() {
		// Subclasses activate their own managed peer
		if (getClass() == RegisterMedicalProfileStep1Fragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.RegisterMedicalProfileStep1Fragment, Clicks.Droid", "", this,
					new Object[0]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
		return n_onCreateView(p0, p1, p2);
	}

	@Override
	public void onDestroyView() {
		// Only the native handler runs here; super.onDestroyView is not invoked from Java.
		n_onDestroyView();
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

	private native void n_onDestroyView();
}
