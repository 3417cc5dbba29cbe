package crc64d46ccfe7d35d5349;

import crc648328b737091c6ab5.MvxFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/**
 * Java peer of the project's managed BaseFragment; it declares no overrides of its own.
 */
public class BaseFragment_1 extends MvxFragment_1 implements IGCUserPeer {
	/**
	 * Empty because this class declares no native methods.
	 */
	public static final String __md_methods = "";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("Clicks.Droid.Views.BaseFragment`1, Clicks.Droid",
				BaseFragment_1.class, __md_methods);
	}

	public BaseFragment_1() {
		// Subclasses activate their own managed peer
		if (getClass() == BaseFragment_1.class) {
			TypeManager.Activate("Clicks.Droid.Views.BaseFragment`1, Clicks.Droid", "", this, new Object[0]);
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
