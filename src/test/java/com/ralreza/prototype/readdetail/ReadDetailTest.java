/*
 * Checks the read detail screen. It opens only for a read route whose data parses, it credits the
 * task reward once after the countdown and updates the mine screen's balance, and back steps
 * through the web history before finishing.
 */
package com.ralreza.prototype.readdetail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.protobuf.ByteString;
import com.ralreza.library.widget.HLImageView;
import com.ralreza.prototype.MainActivity;
import com.ralreza.prototype.Sample;
import com.ralreza.prototype.data.proto.RouteProto.Route;
import com.ralreza.shishiz.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadDetailTest extends Sample {
    @Test
    public void startOpensTheDetailOfAReadRouteOnly() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ReadDetailActivity.start(activity, READ);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The url and item id extras come from the ReadingItem inside READ.
        assertEquals(SITE + "article/7", intent.getStringExtra("arg_basic_url"));
        assertEquals(7, intent.getIntExtra("arg_reading_item_id", 0));
        // Neither a null route nor a read route with malformed data starts anything.
        ReadDetailActivity.start(activity, null);
        ReadDetailActivity.start(activity, Route.newBuilder().setPath("read").setData(ByteString.copyFrom(new byte[]{-1})).build());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void readingTheArticleCreditsItsRewardOnce() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup row = main.findViewById(R.id.layout_income);
        // Waits for the loaded summary and a balance of 12345 hundredths, shown as 123.45.
        await(() -> main.findViewById(R.id.progress) == null && "123.45".equals(text(row.getChildAt(0).findViewById(R.id.value))));
        // The banner image tagged with READ opens the detail screen, and its intent is reused
        // below.
        all(main.findViewById(R.id.container), HLImageView.class).stream()
                .filter(view -> READ.equals(view.getTag())).findFirst().get().performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        ReadDetailActivity detail = Robolectric.buildActivity(ReadDetailActivity.class, intent).setup().get();
        assertEquals(SITE + "article/7", shadowOf(detail.<WebView>findViewById(R.id.bridge)).getLastLoadedUrl());
        assertEquals("Saving tips", text(detail.findViewById(R.id.nav_bar)));
        // The countdown starts at the task's 5 seconds.
        await(() -> "5".equals(text(detail.findViewById(R.id.count_view))));
        // Advancing the fake clock by 6 seconds runs the countdown past zero, after which the
        // reward appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> detail.findViewById(R.id.value) != null);
        assertEquals("0.50", text(detail.findViewById(R.id.value)));
        assertEquals(View.GONE, detail.findViewById(R.id.hub).getVisibility());
        // The mine screen's balance grew by the reward: 123.45 plus 0.50 gives 123.95.
        assertEquals("123.95", text(row.getChildAt(0).findViewById(R.id.value)));

        // A second screen on the same intent also reaches the end of the countdown. The server
        // rejects the second submit, so a toast shows and no value view is added.
        ReadDetailActivity again = Robolectric.buildActivity(ReadDetailActivity.class, intent).setup().get();
        await(() -> "5".equals(text(again.findViewById(R.id.count_view))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> "task already submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(again.findViewById(R.id.value));
    }

    @Test
    public void backGoesBackInTheArticleFirstThenFinishes() {
        // Built by hand with only the route bytes and the url, without going through the mine
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadDetailActivity.class)
                .putExtra("arg_base_route", READ.toByteArray()).putExtra("arg_basic_url", SITE + "article/7");
        ReadDetailActivity activity = Robolectric.buildActivity(ReadDetailActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.bridge);
        shadowOf(web).pushEntryToHistory(SITE + "article/7");
        shadowOf(web).pushEntryToHistory(SITE + "article/7/more");
        // With two history entries, the first back returns to the article inside the web view. The
        // second back has nothing left to go back to, so it finishes the activity.
        activity.onBackPressed();
        assertEquals(SITE + "article/7", web.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
