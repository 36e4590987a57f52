package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import authservice.RealNameServer;

import com.jq.pgdmx.bys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RealNameDialogUtilTest {

    private static final String NAME = "张三";
    private static final String ID = "110101199003070011";

    private RealNameServer server;
    private AlertDialog dialog;

    @Before
    public void agreeToPrivacyPolicy() throws Exception {
        server = new RealNameServer(0, Collections.singletonMap(NAME, ID));
        GameEnvironment.authServer = server.address();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confromBtn).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void submit(String name, String id) {
        ((EditText) dialog.findViewById(R.id.realnameinput)).setText(name);
        ((EditText) dialog.findViewById(R.id.realidinput)).setText(id);
        dialog.findViewById(R.id.realnameBtn).performClick();
    }

    private void awaitToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void registeredPairClosesDialogAndShowsSuccess() throws Exception {
        submit(NAME, ID);
        awaitToast();
        Map<String, String> request = server.requests.get(0);
        assertEquals(NAME, request.get("name"));
        assertEquals(ID, request.get("id"));
        assertEquals(GameEnvironment.channel, request.get("chan"));
        assertEquals("device-1", request.get("openId"));
        assertFalse(dialog.isShowing());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(ID)));
    }

    @Test
    public void unregisteredPairShowsCodeAndKeepsDialog() throws Exception {
        submit("李四", ID);
        awaitToast();
        assertEquals("实名认证失败：2", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void idFailingLocalCheckSendsNothing() throws Exception {
        submit(NAME, "110101199003070012");
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
        assertTrue(dialog.isShowing());
    }
}
