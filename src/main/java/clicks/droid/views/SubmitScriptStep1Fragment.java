/*
 * A fragment whose view creation, runtime permission results and results from launched activities
 * are all handled by a managed .NET object through Mono for Android. Registration binds the three
 * native methods listed in __md_methods, and the constructor activates the managed peer. Each
 * lifecycle override passes its arguments unchanged to the matching native method.
 */
package clicks.droid.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import crc648328b737091c6ab5.MvxFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SubmitScriptStep1Fragment extends MvxFragment_1 implements IGCUserPeer {
	/**
	 * Three newline-terminated entries, one per native method below, each giving a method name,
	 * JNI signature and managed handler separated by colons.
	 */
	public static final String __md_methods = "n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\nn_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.SubmitScriptStep1Fragment, Clicks.Droid",
				SubmitScriptStep1Fragment.class, __md_methods);
	}

	public SubmitScriptStep1Fragment() {
		// Subclasses activate their own managed peer
		if (getClass() == SubmitScriptStep1Fragment.class) {
			TypeManager.Activate("Clicks.Droid.Views.SubmitScriptStep1Fragment, Clicks.Droid", "", this, new Object[0]);
		}
	}

	@Override
	public void onRequestPermissionsResult(int p0, String[] p1, int[] p2) {
		// p0 is the request code, and p1 and p2 are the parallel arrays of permissions and grant
		// results, passed on untouched.
		n_onRequestPermissionsResult(p0, p1, p2);
	}

	@Override
	public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
		return n_onCreateView(p0, p1, p2);
	}

	@Override
	public void onActivityResult(int p0, int p1, Intent p2) {
		// p0 is the request code, p1 the result code and p2 the returned data, which may be null.
		n_onActivityResult(p0, p1, p2);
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

	private native void n_onActivityResult(int p0, int p1, Intent p2);

	private native View n_onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);

	private native void n_onRequestPermissionsResult(int p0, String[] p1, int[] p2);
}
