/*
 * Drives MineFragment inside MainActivity against the sample server and covers the header, the
 * logged-out state, refetch timing, section order, the income row, banners, panels, sharing, user
 * events and the embedded hybrid page. The helpers build the activity through setup, wait for both
 * loads, and turn a click into the url or text it started.
 */
package com.ralreza.prototype.ui.fragment.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralreza.library.widget.HLButton;
import com.ralreza.library.widget.HLGridLayout;
import com.ralreza.library.widget.HLImageView;
import com.ralreza.prototype.MainActivity;
import com.ralreza.prototype.Sample;
import com.ralreza.prototype.event.UserEvent;
import com.ralreza.prototype.readdetail.ReadDetailActivity;
import com.ralreza.prototype.ui.hybrid.HybridFragmentX;
import com.ralreza.shishiz.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends Sample {
    /**
     * The app keeps the time of the last successful user info fetch under this key. The tests set
     * it to force or skip a refetch on resume.
     */
    private static final String FETCHED = "last_time_fetch_user_info";
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void awaitLoaded() throws Exception {
        // A removed progress bar means the summary sections replaced it, and a stored fetch time
        // means the user info arrived.
        await(() -> view(R.id.progress) == null && preferences.getLong(FETCHED, 0) > 0);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String value(int index) {
        return text(((ViewGroup) view(R.id.layout_income)).getChildAt(index).findViewById(R.id.value));
    }

    private Intent awaitStarted() throws Exception {
        // A one-element array, because the lambda cannot assign a local. getNextStartedActivity
        // consumes the intent, so the one found must be kept.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Clicks, and returns the url or shared text that the click opened. */
    private String clicked(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return target(awaitStarted());
    }

    /**
     * A drag from y 10 to y 600, 590 pixels downward, which the refresh layout takes as a pull.
     */
    private void pull() {
        View refresh = view(R.id.refresh);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    private void serveNickname(String nickname) {
        server.userInfo = USER.toBuilder().setAccount(ACCOUNT.toBuilder().setNickname(nickname)).build();
    }

    @Test
    public void headerShowsTheAccountAndPullRefetchesIt() throws Exception {
        // A stored gender of 2 selects the female avatar icon.
        preferences.edit().putLong("gender", 2).commit();
        launch();
        awaitLoaded();
        assertEquals("Ann", text(view(R.id.nickname)));
        assertEquals("4321", text(view(R.id.invite_code)));
        assertEquals(View.GONE, view(R.id.login).getVisibility());
        assertEquals(R.drawable.icon_female, shadowOf(((ImageView) view(R.id.avatar)).getDrawable()).getCreatedFromResId());
        serveNickname("Bob");
        pull();
        await(() -> "Bob".equals(text(view(R.id.nickname))));
    }

    @Test
    public void withoutAccountTheScreenAsksToLogIn() throws Exception {
        // Logged out although the account is still set. The screen shows the login prompt, zeroed
        // amounts such as 0.00, and a dash for the apprentice count.
        server.userInfo = USER.toBuilder().setLoggedIn(false).build();
        launch();
        awaitLoaded();
        assertEquals(View.VISIBLE, view(R.id.login_title).getVisibility());
        assertEquals(View.GONE, view(R.id.avatar).getVisibility());
        assertEquals("0.00", value(0));
        assertEquals("-", value(3));
        // While logged out, both the login button and the friends share open the login page.
        assertEquals(SITE + "login", clicked(view(R.id.login)));
        assertEquals(SITE + "login", clicked(view(R.id.friends)));
        server.userInfo = USER;
        // A pull after the server turns logged in still leaves the login prompt shown.
        pull();
        settle();
        assertEquals(View.VISIBLE, view(R.id.login).getVisibility());
    }

    @Test
    public void userInfoIsRefetchedOnResumeAfterTenMinutesAndFailuresAreShown() throws Exception {
        launch();
        awaitLoaded();
        serveNickname("Bob");
        // A resume soon after the load does not refetch, so the nickname stays Ann.
        controller.pause().resume();
        settle();
        assertEquals("Ann", text(view(R.id.nickname)));
        // 601,000 ms back is 10 minutes and 1 second, past the ten-minute limit, so the next
        // resume refetches.
        preferences.edit().putLong(FETCHED, System.currentTimeMillis() - 601_000).commit();
        controller.pause().resume();
        await(() -> "Bob".equals(text(view(R.id.nickname))));

        // With no user info, the server answers with an error that is shown as a toast. The stored
        // fetch time stays at 1, so a failure does not count as a fetch.
        server.userInfo = null;
        preferences.edit().putLong(FETCHED, 1).commit();
        controller.pause().resume();
        await(() -> "no user info".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, preferences.getLong(FETCHED, 0));
    }

    @Test
    public void summarySectionsReplaceTheProgressBarAboveTheLastChild() throws Exception {
        launch();
        awaitLoaded();
        ViewGroup container = view(R.id.container);
        // header 5, income row, banner, 3 panels, share card, fragment container
        assertEquals(12, container.getChildCount());
        // Sections are inserted above the fragment container, which stays last, and the share card
        // sits just before it at index 10.
        assertEquals(R.id.fragment_container, container.getChildAt(11).getId());
        assertEquals("Invite friends", text(container.getChildAt(10).findViewById(R.id.title)));
    }

    @Test
    public void withoutSummaryTheErrorShowsAndTheInviteCodeIsOnlyCopied() throws Exception {
        // Without a summary the progress bar stays, and the invite code is only copied; the
        // summary route it opens in the header test is not opened.
        server.summary = null;
        launch();
        await(() -> "no income summary".equals(ShadowToast.getTextOfLatestToast()) && "Ann".equals(text(view(R.id.nickname))));
        assertNotNull(view(R.id.progress));
        view(R.id.layout_invite_code).performClick();
        settle();
        assertEquals("Invite code copied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void incomeRowShowsTheAccountAndOpensItsTargets() throws Exception {
        launch();
        awaitLoaded();
        // Amounts from ACCOUNT are in hundredths, so 12345, 50 and 20000 become 123.45, 0.50 and
        // 200.00. The apprentice count 3 and the normal item value VIP show as given.
        assertEquals("123.45", value(0));
        assertEquals("0.50", value(1));
        assertEquals("200.00", value(2));
        assertEquals("3", value(3));
        assertEquals("VIP", value(4));
        ViewGroup row = view(R.id.layout_income);
        // The Wallet item has an icon url, so it shows as an image rather than text.
        assertTrue(row.getChildAt(5) instanceof HLImageView);
        // The balance opens the income page on tab 0, and the apprentices item opens the url from
        // the user extra.
        assertEquals(SITE + "income?tab=0", clicked(row.getChildAt(0)));
        assertEquals(SITE + "apprentices", clicked(row.getChildAt(3)));
        assertEquals(SITE + "level", clicked(row.getChildAt(4)));
        assertEquals(SITE + "wallet", clicked(row.getChildAt(5)));
    }

    @Test
    public void bannersTurnEveryThreeSecondsAndOpenTheirRoute() throws Exception {
        launch();
        awaitLoaded();
        ConvenientBanner<?> banner = all(view(R.id.container), ConvenientBanner.class).get(0);
        List<HLImageView> pages = all(banner, HLImageView.class);
        // The second page stays hidden until the fake clock moves 3 seconds on.
        assertEquals(View.GONE, pages.get(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, pages.get(1).getVisibility());
        // The first banner's route is READ, so it starts the detail screen instead of a web page.
        pages.get(0).performClick();
        assertEquals(ReadDetailActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void panelsShowTheirItemsAndOpenTheirRoutes() throws Exception {
        launch();
        awaitLoaded();
        ViewGroup container = view(R.id.container);
        HLGridLayout grid = all(container, HLGridLayout.class).get(0);
        assertEquals(4, grid.getColumnCount());
        assertEquals("Help", text(grid.getChildAt(1).findViewById(R.id.title)));
        assertEquals(SITE + "help", clicked(grid.getChildAt(1)));
        HLButton action = container.findViewById(R.id.action);
        assertEquals("Go", text(action));
        assertEquals(SITE + "sign", clicked(action));
        View image = ((ViewGroup) container.getChildAt(9).findViewById(R.id.content)).getChildAt(0);
        assertEquals(SITE + "event", clicked(image));
    }

    @Test
    public void shareCardSharesOneActionOrOffersSeveral() throws Exception {
        launch();
        awaitLoaded();
        // The friends share has a single wechat action, so it goes out at once: the text with 4321
        // for the code, a space, then the action's url.
        assertEquals("Join with code 4321 " + SITE + "join", clicked(view(R.id.friends)));
        assertEquals(SITE + "card", clicked(((ViewGroup) view(R.id.container)).getChildAt(10)));
        // Timeline has two actions, so a dialog offers them. The second action has no url, so only
        // its text is shared.
        view(R.id.timeline).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        List<HLButton> actions = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), HLButton.class);
        assertEquals(2, actions.size());
        assertEquals("Card 4321", clicked(actions.get(1)));
        // When the server returns no user info, the friends share ends in the error toast.
        server.userInfo = null;
        view(R.id.friends).performClick();
        await(() -> "no user info".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headerClicksOpenPagesAndCopyTheInviteCode() throws Exception {
        launch();
        awaitLoaded();
        assertEquals(SITE + "profile", clicked(view(R.id.avatar)));
        // The invite code opens the summary's route and also copies 4321 to the clipboard, with a
        // toast.
        assertEquals(SITE + "invite", clicked(view(R.id.layout_invite_code)));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("4321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Invite code copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userEventsRefetchTheHeaderAndUpdateTheIncomeRow() throws Exception {
        launch();
        awaitLoaded();
        MineFragment fragment = (MineFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        serveNickname("Bob");
        // Event 3 carries no account and makes the fragment refetch the user info.
        fragment.eventRegistry.post(new UserEvent(3, null));
        await(() -> "Bob".equals(text(view(R.id.nickname))));
        // Event 5 carries an account that is applied directly, so no wait is needed: 99900 shows
        // as 999.00.
        fragment.eventRegistry.post(new UserEvent(5, ACCOUNT.toBuilder().setBalance(99900).build()));
        assertEquals("999.00", value(0));
    }

    @Test
    public void hybridUrlOfTheLoadedUserIsEmbeddedWithoutNavBar() throws Exception {
        launch();
        awaitLoaded();
        assertEquals(0, ((ViewGroup) view(R.id.fragment_container)).getChildCount());
        // The first launch leaves the fragment container without views. A second launch, checked
        // without waiting, already has a child fragment tagged with the hybrid url, loaded into
        // its bridge view with the nav bar hidden.
        launch();
        MineFragment fragment = (MineFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        HybridFragmentX hybrid = (HybridFragmentX) fragment.getChildFragmentManager().findFragmentByTag(SITE + "hybrid");
        assertEquals(SITE + "hybrid", shadowOf(hybrid.mBridgeView).getLastLoadedUrl());
        assertEquals(View.GONE, hybrid.getView().findViewById(R.id.nav_bar).getVisibility());
    }
}
