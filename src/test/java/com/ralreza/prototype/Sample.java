/*
 * Base for the Robolectric tests: before each test it starts an ApiServer at the app's configured
 * base url and fills it with the constants below, and after each test it stops it. The same
 * constants give the tests their expected values, so a change here shifts assertions elsewhere.
 * The helpers poll or idle the main looper so answers posted back from other threads get applied,
 * and they find views and the targets of started intents.
 */
package com.ralreza.prototype;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.prototype.data.proto.AccountProtos.Account;
import com.ralreza.prototype.data.proto.IncomeProtos.*;
import com.ralreza.prototype.data.proto.ReadTaskProto.ReadingItem;
import com.ralreza.prototype.data.proto.ReadTaskProto.ReadingTask;
import com.ralreza.prototype.data.proto.RouteProto.Route;
import com.ralreza.prototype.data.proto.ShareData.ShareAction;
import com.ralreza.prototype.data.proto.ShareData.ShareInfo;
import com.ralreza.prototype.data.proto.ShareData.Target;
import com.ralreza.prototype.data.proto.UserProtos.UserExtra;
import com.ralreza.prototype.data.proto.UserProtos.UserInfo;
import com.ralreza.server.ApiServer;
import com.ralreza.shishiz.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Sample data, and the API server stand-in holding it while each test runs. */
public abstract class Sample {
    /**
     * Protected so a test can replace userInfo or summary, or set them to null, before launching
     * the app.
     */
    protected ApiServer server;

    /** Starts the API server stand-in at the app's setting, holding the sample data. */
    @Before
    public void startServer() throws Exception {
        server = new ApiServer(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        server.userInfo = USER;
        server.summary = SUMMARY;
        // One wechat action and two timeline actions, so sharing to wechat goes straight out while
        // timeline offers a bar of two. The tests expect {invite_code} to appear as 4321, the
        // account's invite code.
        server.shareActions.add(ShareAction.newBuilder().setTarget(Target.wechat).setTitle("WeChat").setText("Join with code {invite_code}").setUrl(SITE + "join").build());
        server.shareActions.add(ShareAction.newBuilder().setTarget(Target.timeline).setTitle("Moments").setText("I earn with code {invite_code}").build());
        server.shareActions.add(ShareAction.newBuilder().setTarget(Target.timeline).setTitle("Moments card").setText("Card {invite_code}").build());
        // Keyed by 7, the id of the READ item. The 5 seconds become the detail countdown, and the
        // reward 50 shows as 0.50.
        server.tasks.put(7, ReadingTask.newBuilder().setTaskId(70).setSeconds(5).setReward(50).build());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static final String SITE = "http://localhost:18080/";
    /**
     * The route's data is the serialized ReadingItem, which ReadDetailActivity.start reads for the
     * item id 7 and the article url.
     */
    public static final Route READ = Route.newBuilder().setPath("read").setData(ReadingItem.newBuilder()
            .setId(7).setUrl(SITE + "article/7").setTitle("Saving tips").build().toByteString()).build();
    /**
     * Amounts are in hundredths: balance 12345 shows as 123.45, today 50 as 0.50 and total 20000
     * as 200.00. The apprentice count is a string and is shown as is.
     */
    public static final Account ACCOUNT = Account.newBuilder().setId("u1").setNickname("Ann").setInviteCode(4321)
            .setBalance(12345).setTodayIncome(50).setTotalIncome(20000).setApprenticeCount("3").build();
    /**
     * The extra is a serialized UserExtra. Its hybrid url is embedded on the mine screen, and its
     * apprentices url opens from the income row.
     */
    public static final UserInfo USER = UserInfo.newBuilder().setLoggedIn(true).setAccount(ACCOUNT)
            .setShareInfo(ShareInfo.newBuilder().setTitle("Share with"))
            .setExtra(UserExtra.newBuilder().setHybridUrl(SITE + "hybrid").setApprenticesUrl(SITE + "apprentices").build().toByteString()).build();

    public static Route web(String page) {
        return Route.newBuilder().setUrl(SITE + page).build();
    }

    /**
     * Returns the builder so callers can set a value, icon or route before adding the item.
     */
    static IncomeItem.Builder item(IncomeItem.Type type, String title) {
        return IncomeItem.newBuilder().setType(type).setTitle(title);
    }

    /**
     * Six income items, two banners, three panels and a share card, which the mine screen turns
     * into the sections the tests count.
     */
    public static final IncomeSummary SUMMARY = IncomeSummary.newBuilder().setRoute(web("invite"))
            .addIncome(item(IncomeItem.Type.balance, "Balance")).addIncome(item(IncomeItem.Type.today, "Today"))
            .addIncome(item(IncomeItem.Type.total, "Total")).addIncome(item(IncomeItem.Type.apprentices, "Apprentices"))
            .addIncome(item(IncomeItem.Type.normal, "Level").setValue("VIP").setRoute(web("level")))
            .addIncome(item(IncomeItem.Type.normal, "Wallet").setIconUrl(SITE + "wallet.png").setRoute(web("wallet")))
            .addBanner(BannerItem.newBuilder().setImageUrl(SITE + "b1.png").setRoute(READ))
            .addBanner(BannerItem.newBuilder().setImageUrl(SITE + "b2.png").setRoute(web("banner2")))
            .addPanel(PanelItem.newBuilder().setType(PanelItem.Type.GRID).setTitle("Tools").setGrid(PanelItem.Grid.newBuilder()
                    .addItems(GridEntry.newBuilder().setTitle("Tasks").setShowBadge(true).setRoute(web("tasks")))
                    .addItems(GridEntry.newBuilder().setTitle("Help").setRoute(web("help")))))
            .addPanel(PanelItem.newBuilder().setType(PanelItem.Type.WELFARE).setTitle("Welfare").setWelfare(PanelItem.Welfare.newBuilder()
                    .setTitle("Sign in daily").setTips("+10 coins").setActionText("Go").setRoute(web("sign"))))
            .addPanel(PanelItem.newBuilder().setType(PanelItem.Type.IMAGE).setTitle("Event").setImage(PanelItem.Image.newBuilder()
                    .setImageUrl(SITE + "event.png").setRoute(web("event"))))
            .setShare(ShareCard.newBuilder().setTitle("Invite friends").setTips("Earn together").setRoute(web("card"))).build();

    /** Runs the main looper until the condition holds (the API answers on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Checking before the first sleep returns at once when the condition already holds.
        boolean met = condition.getAsBoolean();
        // At most 300 rounds of 10 ms, about three seconds, each followed by running what the main
        // looper has queued.
        for (int i = 0; i < 300 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Lets answers that are on their way arrive, where a test checks that nothing changes. */
    public static void settle() throws InterruptedException {
        // Waits a fixed time rather than for a condition, then runs the queued main-looper work
        // once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root comes before its children, so the list is in depth-first pre-order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The url of an ACTION_VIEW intent, or the text of a share chooser's intent. */
    public static String target(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            return ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        }
        // Returns null for an intent with no data.
        return intent.getDataString();
    }
}
