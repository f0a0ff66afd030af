/*
 * Launches MainActivity against the sample server and checks two things. The mine fragment shows
 * the loaded nickname, and the push manager's outcomes appear under its log tag: register first,
 * bind after the account loads, unbind and unregister on request, and a failure when unbinding an
 * account that was never bound.
 */
package com.ralreza.prototype;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ralreza.prototype.push.xg.XgPushManager;
import com.ralreza.prototype.ui.fragment.mine.MineFragment;
import com.ralreza.shishiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends Sample {
    @Test
    public void startShowsTheMineScreenWithTheAccount() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof MineFragment);
        TextView nickname = activity.findViewById(R.id.nickname);
        // The nickname comes from an asynchronous request, so the test polls instead of asserting
        // at once.
        await(() -> "Ann".contentEquals(nickname.getText()));
    }

    private static List<String> pushLog() {
        // Push outcomes are read from the log messages under the HLXGPushManager tag, in the order
        // they were logged.
        return ShadowLog.getLogsForTag("HLXGPushManager").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startRegistersTheDeviceAndBindsTheLoadedAccount() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(pushLog().get(0).startsWith("register Success "));
        TextView nickname = activity.findViewById(R.id.nickname);
        await(() -> "Ann".contentEquals(nickname.getText()));
        // The bind is checked only after the nickname shows, since it follows the user info load.
        assertTrue(pushLog().contains("bind Success u1(:0)"));
        XgPushManager push = new XgPushManager(activity);
        push.unbind("u1");
        push.unregister();
        assertTrue(pushLog().containsAll(Arrays.asList("unbind Success u1(:0)", "unregister Success null(:0)")));
    }

    @Test
    public void unbindingAnAccountThatIsNotBoundFails() {
        new XgPushManager(RuntimeEnvironment.getApplication()).unbind("nobody");
        assertTrue(pushLog().contains("unbind fail nobody : 2 : account not bound"));
    }
}
