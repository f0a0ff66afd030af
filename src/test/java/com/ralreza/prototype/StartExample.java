/*
 * Launches the app and waits until the progress bar is gone and the nickname has text. It then
 * prints every shown, non-empty text view under the container in layout order, and asserts nothing
 * beyond the wait.
 */
package com.ralreza.prototype;

import android.widget.TextView;

import com.ralreza.shishiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the API server stand-in with the sample data, the app, and what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends Sample {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> activity.findViewById(R.id.progress) == null && activity.<TextView>findViewById(R.id.nickname).length() > 0);
        System.out.println("== the mine screen");
        for (TextView view : all(activity.findViewById(R.id.container), TextView.class)) {
            // isShown skips views hidden themselves or through an ancestor.
            if (view.isShown() && view.length() > 0) {
                System.out.println(view.getText());
            }
        }
    }
}
