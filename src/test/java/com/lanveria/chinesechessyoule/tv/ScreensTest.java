/*
 * Inflates the app's layouts to check that chosen view ids exist with the expected widget types.
 * It also walks every nested class of R to confirm that each constant resolves back to a resource
 * of the matching type and name. The total number of constants is then asserted, so adding or
 * removing any resource makes the test fail.
 */
package com.lanveria.chinesechessyoule.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void screensHoldTheirViews() {
        assertViews(R.layout.dialog_progress, R.id.imgAnim, ImageView.class, R.id.tips, TextView.class);
        assertViews(R.layout.login, R.id.fb_login, Button.class, R.id.fb_out, Button.class);
        assertViews(R.layout.lucky_draw_activity, R.id.huodong_title_bg, ImageView.class,
                R.id.huodong_back_btn, ImageButton.class, R.id.huodong_webview, WebView.class);
        assertViews(R.layout.main, R.id.text_field, EditText.class, R.id.gl_surfaceview, GLSurfaceView.class);
        assertViews(R.layout.start_screen, R.id.startImg, ImageView.class);
    }

    /**
     * The varargs alternate pairs: an Integer view id at even indexes and the Class it must be at
     * odd indexes; an odd-length list throws ArrayIndexOutOfBoundsException.
     */
    private void assertViews(int layout, Object... idsAndClasses) {
        // Inflating without a parent is enough here, because only the view tree is searched.
        View root = LayoutInflater.from(context).inflate(layout, null);
        for (int i = 0; i < idsAndClasses.length; i += 2) {
            View view = root.findViewById((Integer) idsAndClasses[i]);
            // isInstance returns false for null, so an id missing from the layout fails too, with
            // the id number as the message.
            assertTrue(String.valueOf(idsAndClasses[i]), ((Class<?>) idsAndClasses[i + 1]).isInstance(view));
        }
    }

    @Test
    public void everyIdResolvesAtItsNumber() throws Exception {
        Resources res = context.getResources();
        int count = 0;
        // getClasses yields R's nested types such as dimen, drawable and style, each holding
        // public static int constants.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = field.getName();
                assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
                // Resource names may contain dots, and R fields replace them with underscores, as
                // with Theme_Start in R.style, so the comparison applies the same change.
                assertEquals(name, res.getResourceEntryName(id).replace('.', '_'));
                count++;
            }
        }
        // The count totals the constants across all nested R classes and must match exactly.
        assertEquals(1319, count);
    }
}
