package clicks.droid.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import mono.android.IGCUserPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final Class<?>[] SCREENS = {
            PointsActivityFragment.class, RegisterMedicalProfileStep1Fragment.class,
            RegisterMedicalProfileStep2Fragment.class, ShopMenuFragment.class,
            ShopOnlineSubCategory.class, StoreResultsAllFragment.class,
            StoreResultsClinicFragment.class, StoreResultsPharmacyFragment.class,
            SubmitScriptStep1Fragment.class, SubmitScriptStep2Fragment.class,
            WalkthroughClubCardFragment.class, WalkthroughPharmacyFragment.class};

    @Test
    public void eachScreenRegistersActivatesItsOwnTypeOnceAndHoldsReferences() throws Exception {
        for (Class<?> screen : SCREENS) {
            ShadowLog.clear();
            // Loading the class registers it; the runtime refuses a listed native that is missing.
            Object peer = screen.getConstructor().newInstance();

            String methods = (String) screen.getField("__md_methods").get(null);
            int listed = methods.isEmpty() ? 0 : methods.split("\n").length;
            int declared = 0;
            for (Method method : screen.getDeclaredMethods()) {
                declared += Modifier.isNative(method.getModifiers()) ? 1 : 0;
            }
            assertEquals(screen.getSimpleName() + " natives", declared, listed);

            List<String> activations = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MonoRuntime")) {
                if (item.msg.startsWith("Activated")) {
                    activations.add(item.msg);
                }
            }
            assertEquals(List.of("Activated Clicks.Droid.Views." + screen.getSimpleName() + ", Clicks.Droid for "
                    + screen.getName() + "@" + Integer.toHexString(System.identityHashCode(peer))), activations);

            IGCUserPeer gcPeer = (IGCUserPeer) peer;
            Field refList = screen.getDeclaredField("refList");
            refList.setAccessible(true);
            gcPeer.monodroidClearReferences();
            gcPeer.monodroidAddReference("first");
            gcPeer.monodroidAddReference("second");
            assertEquals(List.of("first", "second"), refList.get(peer));
            gcPeer.monodroidClearReferences();
            assertTrue(((List<?>) refList.get(peer)).isEmpty());
        }
    }

    @Test
    public void storeResultsScreensAttachToAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment[] screens = {new StoreResultsAllFragment(), new StoreResultsClinicFragment(),
                new StoreResultsPharmacyFragment()};
        for (Fragment screen : screens) {
            activity.getFragmentManager().beginTransaction().add(screen, screen.getClass().getName()).commitNow();
            assertTrue(screen.isAdded());
            assertSame(activity, screen.getActivity());
            assertSame(screen, activity.getFragmentManager().findFragmentByTag(screen.getClass().getName()));
        }
    }
}
