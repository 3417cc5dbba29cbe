/*
 * A fragment whose view creation, resume and view teardown run in a managed .NET object through
 * Mono for Android. The static block binds the three native methods, and the constructor activates
 * the managed peer. refList keeps the references the managed side registers.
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

public class SubmitScriptStep2Fragment extends MvxFragment_1 implements IGCUserPeer {
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onDestroyView:()V:GetOnDestroyViewHandler\n";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.SubmitScriptStep2Fragment, Clicks.Droid",
				SubmitScriptStep2Fragment.class, __md_methods);
	}

	public SubmitScriptStep2Fragment() {
		// Subclasses activate their own managed peer
		if (getClass() == SubmitScriptStep2Fragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.SubmitScriptStep2Fragment, Clicks.Droid", "", this, new Object[0]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
		return n_onCreateView(p0, p1, p2);
	}

	@Override
	public void onResume() {
		// Android calls this each time the fragment comes back to the foreground, so the managed
		// handler can run several times between view creation and view teardown.
		n_onResume();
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

	private native void n_onResume();
}
