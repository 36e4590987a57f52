package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.jq.pgdmx.bys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity activity;
    private AlertDialog privacyDialog;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        privacyDialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startShowsPrivacyDialogWithBothButtons() {
        assertTrue(privacyDialog.isShowing());
        assertNotNull(privacyDialog.findViewById(R.id.goPrivacypolicy));
        assertNotNull(privacyDialog.findViewById(R.id.confromBtn));
    }

    @Test
    public void policyButtonOpensPolicyAndAgreeOpensRealNameDialog() {
        privacyDialog.findViewById(R.id.goPrivacypolicy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(GameEnvironment.privacyPolicyUrl, intent.getDataString());
        assertTrue(privacyDialog.isShowing());

        privacyDialog.findViewById(R.id.confromBtn).performClick();
        assertFalse(privacyDialog.isShowing());
        AlertDialog realNameDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(privacyDialog, realNameDialog);
        assertTrue(realNameDialog.isShowing());
        assertNotNull(realNameDialog.findViewById(R.id.realnameBtn));
    }
}
