/*
 * Checks AboutUsActivity, reached from SettingActivity. It shows the version, answers the unopened
 * rating row with a toast, and sends mail and website intents, saying so when no app can take
 * them. It also asks StubBackend for the newest version, then either offers a download or says the
 * app is current.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutUsActivityTest extends StubTestBase {

    @Test
    public void showsTheVersionAndStartsMailAndWebsite() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.rl_aboutJoin.performClick();
        // Built from the intent SettingActivity started, so the test also shows the settings row
        // opens this screen.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("希望海岸1.0", activity.tv_versionCode.getText().toString());

        activity.rl_evaluate.performClick();
        assertEquals("该功能未开放", ShadowToast.getTextOfLatestToast());
        activity.rl_email.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@mail.example", mail.getDataString());
        activity.rl_website.performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.app-site.example", site.getDataString());
    }

    @Test
    public void mailAndWebsiteWithNoAppToOpenThemSaySo() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // checkActivities(true) makes starting an activity with no matching app throw, and the
        // screen turns that into a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.rl_email.performClick();
        assertEquals("没有可用的应用", ShadowToast.getTextOfLatestToast());
        // Cleared so the second assertion cannot pass on the first click's toast.
        ShadowToast.reset();
        activity.rl_website.performClick();
        assertEquals("没有可用的应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateOffersTheNewerVersionOrSaysNewest() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.tv_checkUpdate.performClick();
        // The version answer arrives on another thread, so the test waits until its dialog is
        // actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1", dialogText());
        offer.findViewById(R.id.dialog_positive).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.api-host.example/download/xiwanghaian-1.1.apk", download.getDataString());

        // With the backend reporting the installed version, the same click gives a toast instead
        // of an offer.
        StubBackend.setVersion("1.0");
        activity.tv_checkUpdate.performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
