package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velrivex.user.circle.CircleAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Moments: post, feeds, detail, like, comment, delete, my moments, ranks, nearby. */
@RunWith(RobolectricTestRunner.class)
public class MomentJobsTest {

    @Test
    public void postATextMoment() {
        TestSupport.api();
        TestSupport.signIn("13950000001", "Poster");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleAddActivity.class).putExtra("type", 1);
        CircleAddActivity add = Robolectric.buildActivity(CircleAddActivity.class, intent).setup().get();
        ((EditText) add.findViewById(com.velrivex.user.R.id.etcontent)).setText("hello moments");
        add.getMViewBind().tcTitle.getRightTextView().performClick();
        TestSupport.idleUntil("posted", add::isFinishing);
    }
}
