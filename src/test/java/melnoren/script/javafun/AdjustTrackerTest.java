/*
 * Robolectric tests that drive AdjustTracker and check, through a mocked package handler, which
 * Adjust packages it queues. setUp writes an app token into AdjustTracker's static field, installs
 * the mock via AdjustFactory and then initializes, in that order, so that the tracker starts with
 * both. Each test then calls the tracker and verifies the parameters of the queued package.
 */
package melnoren.script.javafun;

import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import com.adjust.sdk.*;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdjustTrackerTest {
    private final IPackageHandler handler = mock(IPackageHandler.class);

    @Before
    public void setUp() throws Exception {
        // Relies on GlobalApplication.onCreate having already stored the instance; a null here
        // would fail every test.
        shadowOf(GlobalApplication.getInstance()).grantPermissions(Manifest.permission.INTERNET);
        Field token = AdjustTracker.class.getDeclaredField("appToken");
        token.setAccessible(true);
        token.set(null, "abcdefghijkl");
        AdjustFactory.setPackageHandler(handler);
        AdjustTracker.initialize();
    }

    @After
    public void tearDown() {
        Adjust.getDefaultInstance().teardown();
    }

    private IPackageHandler sent() {
        // Waits up to 5000 ms for the call instead of checking at once, so calls that arrive later
        // still pass.
        return verify(handler, timeout(5000));
    }

    private void expect(Map<String, String> parameters) {
        // Matches when the package's parameters contain every given entry, so extra parameters
        // don't fail the check.
        sent().addPackage(argThat(p -> p.getParameters().entrySet().containsAll(parameters.entrySet())));
    }

    @Test
    public void activityResumeAndPauseReachAdjust() {
        Robolectric.buildActivity(Activity.class).setup().pause();
        expect(Map.of("session_count", "1"));
        sent().pauseSending();
    }

    @Test
    public void customEventCarriesCallbackId() {
        AdjustTracker.trackCustomEvent("abc123", "cb7");
        expect(Map.of("event_token", "abc123", "event_callback_id", "cb7"));
    }

    @Test
    public void adRevenueCarriesAmountAndCurrency() {
        AdjustTracker.trackAdRevenue("rev1", 3, "USD");
        expect(Map.of("event_token", "rev1", "revenue", "3.00000", "currency", "USD"));
        AdjustTracker.trackAdRevenue("rev2", 3, "");
        // With an empty currency, the package must still carry the event token but no revenue
        // parameter.
        sent().addPackage(argThat(p -> "rev2".equals(p.getParameters().get("event_token"))
                && !p.getParameters().containsKey("revenue")));
    }

    @Test
    public void simpleEventCarriesKey() {
        AdjustTracker.trackSimpleEvent("simple1");
        expect(Map.of("event_token", "simple1"));
    }
}
