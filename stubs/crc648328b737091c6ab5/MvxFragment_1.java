/*
 * Stand-in for the MVVM library's generated Java peer of its managed fragment (the library runs in
 * the Mono runtime, a host program, not rebuilt here). It is a plain android.app.Fragment.
 */
package crc648328b737091c6ab5;

public class MvxFragment_1 extends android.app.Fragment {
}
