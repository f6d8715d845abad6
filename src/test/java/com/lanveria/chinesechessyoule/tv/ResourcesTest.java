/*
 * Checks the app's compiled resources by loading them through a Robolectric application at API 28
 * and reading each one back as the framework would. Dimensions are matched against the number in
 * their own field names, the two button selectors are switched between pressed and unpressed, the
 * two themes are applied to fresh Theme objects, and the manifest's label and icon are read from
 * ApplicationInfo.
 */
package com.lanveria.chinesechessyoule.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void dimensionGridGivesItsNumberInPixels() throws Exception {
        for (Field field : R.dimen.class.getFields()) {
            // Every non-digit is stripped and the remaining digits are joined, so a name such as
            // a1_b2 becomes 12. A dimen name with no digits throws NumberFormatException and fails
            // the test.
            int n = Integer.parseInt(field.getName().replaceAll("\\D", ""));
            // The field name is the failure message, so it shows which dimen did not resolve to
            // its own number of pixels.
            assertEquals(field.getName(), n, res.getDimensionPixelSize(field.getInt(null)));
        }
    }

    @Test
    public void buttonSelectorsShowDownImageOnlyWhenPressed() {
        assertSelector(R.drawable.okbutton, R.drawable.okbutton_down, R.drawable.okbutton_normal);
        assertSelector(R.drawable.cancelbutton, R.drawable.cancelbutton_down, R.drawable.cancelbutton_normal);
    }

    private void assertSelector(int selector, int down, int normal) {
        Drawable drawable = res.getDrawable(selector, null);
        // A state set holding only state_pressed makes getCurrent return the selector item chosen
        // for a press, and the shadow reports which drawable resource created it.
        drawable.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(down, shadowOf(drawable.getCurrent()).getCreatedFromResId());
        // An empty state set matches only an item without state requirements, which is expected to
        // be the normal image.
        drawable.setState(new int[0]);
        assertEquals(normal, shadowOf(drawable.getCurrent()).getCreatedFromResId());
    }

    @Test
    public void themesSetTheirWindows() {
        int[] attrs = {android.R.attr.windowBackground, android.R.attr.windowFullscreen,
                android.R.attr.windowIsTranslucent, android.R.attr.windowNoTitle};
        Resources.Theme start = res.newTheme();
        start.applyStyle(R.style.Theme_Start, true);
        // TypedArray indexes follow the order of attrs, so 0 is windowBackground, 1
        // windowFullscreen, 2 windowIsTranslucent and 3 windowNoTitle; a missing attribute gives
        // the default 0 or false and fails.
        TypedArray a = start.obtainStyledAttributes(attrs);
        assertEquals(R.drawable.start_screen, a.getResourceId(0, 0));
        assertTrue(a.getBoolean(1, false));
        assertTrue(a.getBoolean(3, false));
        // The array is recycled before the variable a is reused for the second theme.
        a.recycle();

        Resources.Theme transparent = res.newTheme();
        transparent.applyStyle(R.style.Transparent, true);
        a = transparent.obtainStyledAttributes(attrs);
        assertTrue(a.getBoolean(2, false));
        assertTrue(a.getBoolean(3, false));
        a.recycle();
    }

    @Test
    public void appTakesLabelAndIconFromManifest() {
        ApplicationInfo info = context.getApplicationInfo();
        // The label is compared as text, whether it is declared as a string resource or as a
        // literal.
        assertEquals("Chinese Chess", context.getPackageManager().getApplicationLabel(info).toString());
        assertEquals(R.drawable.icon, info.icon);
    }
}
