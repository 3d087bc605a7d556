/*
 * Runs every test under Robolectric against StubBackend. Before each test the backend is started
 * and reset; after it the paid flag is cleared, answers still on their way are drained and the
 * main looper is idled. The helpers work in two ways. Some drive views the way a user would: taps,
 * typing, picker and pull touches, and camera and gallery results fed back into a screen. Others
 * prepare data by posting forms straight to the backend. Most UI helpers end by idling the main
 * Looper, because the screens' clicks and answers are handled there. waitFor is the one helper
 * that polls in real time, for answers that arrive from other threads.
 */
package com.example.jingjing.xiwanghaian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.UrlConstance;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: the backend stand-in running and back at its seed data before each test,
 * the billing stand-in unpaid, the waiting for answers that arrive on other threads, and the steps and
 * data the tests have in common (taps, typing, texts read, list rows, users and questions made through
 * the stand-in, photos and pictures picked).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {

    @Before
    public void startBackend() {
        // Starting comes before resetting, so each test sees the backend's seed data whatever
        // earlier tests stored in it.
        StubBackend.start();
        StubBackend.reset();
    }

    @After
    public void unpaid() throws Exception {
        // Cleared after every test, so a test that set PayTask to paid leaves the next test
        // starting unpaid.
        PayTask.setTestPaid(false);
        // this test's answers still on their way arrive now, not in the next test (a late toast would pass for its own)
        waitFor(StubBackend::answered);
        // The short pause lets work posted just after the last answer reach the main looper before
        // it is idled below.
        Thread.sleep(50);
        // ButterKnife ignores clicks until the main looper has run after the last one, for every screen
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap: the view's click, then the main looper runs what it posted (ButterKnife lets the next click through). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the screen's field. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap on the row of a scroll picker (five rows shown) that lies steps rows below its middle one. */
    public static void tapPickerRow(View picker, int steps) {
        // y is measured from the picker's top: half the height is the middle row, and each step
        // adds one row of height/5. For a 500 px picker, steps 1 gives 250 + 100 = 350, the row
        // just below the middle; a negative steps goes upward.
        float y = picker.getHeight() / 2f + steps * picker.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one timestamp and one point, so the picker gets a tap at x 10 rather
        // than a drag.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The text of a TextView in a row or a screen's view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a screen's TextView. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a dialog's TextView. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of a view in the row at an adapter position (laid out first). */
    public static String text(RecyclerView list, int position, int id) {
        // Scrolling and then idling makes the RecyclerView bind and lay out that row.
        // findViewHolderForAdapterPosition returns null for a row with no attached holder, and the
        // itemView read would then fail.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** The message of the dialog shown last (the screens' alerts and offers). */
    public static String dialogText() {
        // Reads dialog_new_layout_title of whichever dialog ShadowDialog saw last, so it suits the
        // dialogs built on that layout.
        return text(ShadowDialog.getLatestDialog(), R.id.dialog_new_layout_title);
    }

    /** The view of the list's row at a position, its headers left out. */
    public static View row(ListView list, int position) {
        // Headers come first in the adapter, so position 0 here is adapter index
        // getHeaderViewsCount(). A fresh row view is built on every call, since no view is passed
        // in for reuse.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    /** The rows of a list, its headers and footers left out. */
    public static int rows(ListView list) {
        // A list with no adapter counts as empty. Otherwise, for example, 12 items with one header
        // and one footer give 10 rows.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Pulls an XListView down and lets go, then waits out the screens' two seconds. */
    public static void pullToRefresh(ListView list) {
        // A single move from y 0 to y 1000 pulls the header down before the release at the same
        // point.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        // idleFor advances the main looper's clock by two seconds and runs whatever the screen
        // posted with a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** MainActivity with the tab of this radio button chosen, as the user taps it. */
    public static MainActivity onTab(int button) {
        // setup takes the activity through create, start and resume, so the radio buttons are laid
        // out and clickable before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(button));
        return main;
    }

    /** Runs the main looper until the condition holds (at most 10 s), then fails. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is in wall time because the answers come from threads outside the looper's
        // own clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so an answer a background thread has posted
            // is handled before the condition reads its effect. A condition already true returns
            // after one idle with no wait.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short real sleep gives the other threads time to post their answers between
            // polls.
            Thread.sleep(10);
        }
    }

    /** A form POST straight to the stand-in, as the app sends it; its JSON answer. */
    public static JsonObject post(String path, String... namesAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // Arguments come in name, value pairs, and only the values are URL-encoded: "a", "x y"
        // becomes a=x+y. An odd count fails on the missing value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        // The request goes to the same base URL the app itself uses, plus the path.
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlConstance.APP_URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // An error status makes getInputStream throw, so a refused request surfaces as an
        // exception rather than a JSON object.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        // The answer must be a JSON object at its top level; an array or plain text fails here.
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
    }

    /** Registers a phone number on the stand-in with the code sent to it, as RegisterActivity does; the JSON answer. */
    public static JsonObject signUp(String phone, String md5) throws Exception {
        // The code is requested first so that StubBackend.lastCode has one to pass to the register
        // call.
        post("api/user/sendCode", "user", phone, "type", "86");
        return post("api/user/register", "user", phone, "password", md5, "validateCode", StubBackend.lastCode(phone));
    }

    /** Registers a user on the stand-in and saves the login the way LoginActivity does; the userId. */
    public static String loggedIn(String phone, String password) throws Exception {
        // The password travels and is stored only as its MD5Util hash, the same value the backend
        // keeps for the user.
        String md5 = MD5Util.encrypt(password);
        JsonObject answer = signUp(phone, md5);
        String userId = answer.getAsJsonObject("data").get("userId").getAsString();
        UserPreference.save("userId", userId);
        UserPreference.save("phoneNum", phone);
        UserPreference.save("pwd", md5);
        return userId;
    }

    /** A user registered on the stand-in (password 123456) but not logged in on the phone; the userId. */
    public static String register(String phone) throws Exception {
        // Every user made this way shares the hash of 123456.
        return signUp(phone, MD5Util.encrypt("123456"))
                .getAsJsonObject("data").get("userId").getAsString();
    }

    /** A registered user (not logged in) with a nickname; the userId. */
    public static String user(String phone, String nick) throws Exception {
        String userId = register(phone);
        post("api/user/updateNick", "userId", userId, "nick", nick);
        return userId;
    }

    /** The coins of a recharge of the given yuan (2 a yuan), paid as the payment provider confirms it. */
    public static void coins(String userId, int yuan) throws Exception {
        // Recharging returns an order number, which is then marked paid directly on StubBackend.
        // At 2 coins a yuan, 310 yuan gives 620 coins.
        StubBackend.payOrder(post("api/user/recharge", "userId", userId, "amount", String.valueOf(yuan))
                .getAsJsonObject("data").get("orderSn").getAsString());
    }

    /** The user with the 600-coin deposit paid, as publishing needs; the userId. */
    public static String depositPaid(String userId) throws Exception {
        // 300 yuan buys exactly the 600 coins the deposit takes, so a user with no coins
        // beforehand ends with a balance of 0.
        coins(userId, 300);
        post("api/user/deposit", "userId", userId, "depositNum", "600");
        return userId;
    }

    /** A question the user asked, with a reward of amount coins; the questionId. */
    public static String ask(String userId, String content, String amount) throws Exception {
        return post("api/question/add", "userId", userId, "content", content, "amount", amount)
                .getAsJsonObject("data").get("questionId").getAsString();
    }

    /**
     * Takes a photo for each view as a user does: the view, 拍照 in the sheet, and the camera's picture
     * handed back; the pictures.
     */
    public static Bitmap[] photos(Activity screen, View... views) {
        // Granted before any tap, so the screens' permission checks pass without a request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap[] photos = new Bitmap[views.length];
        for (int i = 0; i < views.length; i++) {
            tap(views[i]);
            // The sheet is the latest dialog, so each view's tap must open it before its camera
            // row is tapped.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera));
            Intent camera = shadowOf(screen).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // A small blank bitmap is handed back as the "data" extra. It is kept so tests can
            // check that the very same object is shown.
            photos[i] = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photos[i]));
        }
        return photos;
    }

    /**
     * Picks one picture as a user does on a publishing screen: the grid's add cell, 从相册中选择, and
     * the image picker's answer (1004); waits until the grid shows it beside the add cell.
     */
    public static void pickPicture(Activity screen, RecyclerView grid) throws Exception {
        // The add cell is the grid's first child. The 50 ms of looper time lets posted and
        // slightly delayed work run before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        grid.getChildAt(0).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.selectdialog_list)).performItemClick(null, 1, 1);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Checked by class name, so a wrong choice fails with the started intent in the message.
        if (!ImageGridActivity.class.getName().equals(picker.getComponent().getClassName())) {
            throw new AssertionError("no image picker: " + picker);
        }
        ImageItem item = new ImageItem();
        // A real 16 x 16 PNG is written in the cache directory, so the path handed back names an
        // existing, decodable file.
        item.path = new File(screen.getCacheDir(), "picked.png").getPath();
        try (FileOutputStream out = new FileOutputStream(item.path)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Two items means the picked picture plus the add cell. The grid changes only after the
        // answer is handled, hence the wait.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }
}
