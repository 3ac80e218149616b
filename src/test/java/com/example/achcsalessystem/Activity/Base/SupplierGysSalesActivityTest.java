/*
 * Drives SupplierGysSalesActivity under Robolectric against a local Backend that serves the
 * current round (getgysSales) and the earlier rounds (getgyslsSales). Each test opens the screen
 * for form F1, row 3 and supplier count 2, then runs the main looper until the replies are shown.
 * It then checks the figures on screen, the live remaining quantity while a bid is typed, the
 * refusals of bad bids, and what is sent and opened for a good one. The static helpers here are
 * also used by the other screen tests.
 */
package com.example.achcsalessystem.Activity.Base;

import static com.example.achcsalessystem.Backend.await;
import static com.example.achcsalessystem.Backend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.achcsalessystem.Backend;
import com.example.achcsalessystem.R;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierGysSalesActivityTest {
    /**
     * A fresh server per test; its constructor points Services_Interface at it and tearDown stops
     * it.
     */
    private Backend backend;

    /** A getgysSales/getgyslsSales reply with one round for supplier 乙公司. */
    static String round(String lunshu, String deadline, String actuala, String remaininga) {
        // Built by string concatenation, so arguments must hold no quotes; amoney, deduct,
        // auantitya, the least bid auantitym of 1,000 and the available cansellqtya of 12,000 are
        // the same for every call.
        return "{\"code\":1,\"shuoming1\":\"说明\",\"details\":[{\"lunshu\":\"" + lunshu + "\",\"deadline\":\""
                + deadline + "\",\"amoney\":\"5.10\",\"deduct\":\"0.10\",\"subproject\":[{\"suppliera\":\"乙公司\","
                + "\"numbera\":\"222\",\"auantitya\":\"20,000\",\"cansellqtya\":\"12,000\",\"auantitym\":\"1,000\","
                + "\"actuala\":\"" + actuala + "\",\"remaininga\":\"" + remaininga + "\"}]}]}";
    }

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // The current round has no bid yet (empty actuala) and 12,000 left; the earlier round
        // shows 8,000 bid and 4,000 left.
        backend.replies.put("getgysSales", round("2", "2099/12/31 17:00", "", "12,000"));
        backend.replies.put("getgyslsSales", round("1", "2026/12/01 17:00", "8,000", "4,000"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** reply with a first round that has no subproject. */
    static String withEmptyRound(String reply) {
        // Puts a round 0 with an empty subproject ahead of the others, so tests can check that
        // such a round produces no row.
        return reply.replace("\"details\":[", "\"details\":[{\"lunshu\":\"0\",\"subproject\":[]},");
    }

    static Intent bidIntent(Class<? extends Activity> screen) {
        // count 2 is the value SupplierTitleActivity passes when the second supplier is picked.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("frmno", "F1").putExtra("rowcount1", "3").putExtra("count", "2");
    }

    /** next opens screen for form F1, row 3, supplier 2, as bidIntent does. */
    static void assertOpensBidScreen(Intent next, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("F1", next.getStringExtra("frmno"));
        assertEquals("3", next.getStringExtra("rowcount1"));
        assertEquals("2", next.getStringExtra("count"));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Both replies come back asynchronously, so the wait covers the earlier-rounds list and the
     * current round's title before any assertion.
     */
    private SupplierGysSalesActivity open() throws Exception {
        SupplierGysSalesActivity activity =
                Robolectric.buildActivity(SupplierGysSalesActivity.class, bidIntent(SupplierGysSalesActivity.class)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        await(() -> rv.getChildCount() > 0 && !text(activity.getWindow().getDecorView(), R.id.tv_tableName).isEmpty());
        return activity;
    }

    @Test
    public void showsCurrentRoundAndEarlierRounds() throws Exception {
        SupplierGysSalesActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        assertEquals("第2轮竞价", text(screen, R.id.tv_tableName));
        assertEquals("2099/12/31 17:00", text(screen, R.id.tv_deadline));
        assertEquals("说明", text(screen, R.id.tv_shuoming1));
        assertEquals("乙公司", text(screen, R.id.tv_suppliera));
        assertEquals("12,000", text(screen, R.id.tv_canSellQtya));
        assertEquals("1,000", text(screen, R.id.tv_auantitym));
        assertEquals("12,000", text(screen, R.id.tv_remaininga));
        // Both requests must carry the form, row and count taken from the intent.
        for (String name : new String[] {"getgysSales", "getgyslsSales"}) {
            JSONObject sent = backend.sent.get(name);
            assertEquals("F1", sent.getString("frmno"));
            assertEquals("3", sent.getString("rowcount1"));
            assertEquals("2", sent.getString("count"));
        }

        RecyclerView rv = activity.findViewById(R.id.rv);
        // The earlier-rounds reply holds one round, so exactly one row is expected.
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("第1轮竞价", text(row, R.id.tv_tableName));
        assertEquals("5.10", text(row, R.id.tv_amoney));
        assertEquals("8,000", text(row, R.id.tv_actuala));
        assertEquals("4,000", text(row, R.id.tv_remaininga));
    }

    @Test
    public void typingGroupsThousandsAndShowsRemaining() throws Exception {
        SupplierGysSalesActivity activity = open();
        EditText actuala = activity.findViewById(R.id.tv_actuala);
        TextView remaining = activity.findViewById(R.id.tv_remaininga);

        // The field regroups its own text with commas as it is typed, and the remaining text
        // follows: 12,000 − 2,500 = 9,500.
        actuala.setText("2500");
        assertEquals("2,500", actuala.getText().toString());
        assertEquals("9,500", remaining.getText().toString());
        // An empty bid leaves the full 12,000.
        actuala.setText("");
        assertEquals("12,000", remaining.getText().toString());
        // 12345678901 is larger than Integer.MAX_VALUE; the test expects a blank remaining text
        // rather than any number.
        actuala.setText("12345678901");
        assertEquals("", remaining.getText().toString());

        // A German default locale groups with dots, yet commas are still expected; the finally
        // block restores the locale so later tests are not affected.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            actuala.setText("2500");
            assertEquals("2,500", actuala.getText().toString());
            assertEquals("9,500", remaining.getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void roundWithoutSubprojectShowsMsgAndSendsNoBid() throws Exception {
        // The current round comes back with no details and a msg that is expected as a toast; the
        // earlier rounds get an empty round 0 in front.
        backend.replies.put("getgysSales", "{\"code\":1,\"msg\":\"本轮尚未开始\",\"details\":[]}");
        backend.replies.put("getgyslsSales", withEmptyRound(backend.replies.get("getgyslsSales")));
        SupplierGysSalesActivity activity =
                Robolectric.buildActivity(SupplierGysSalesActivity.class, bidIntent(SupplierGysSalesActivity.class)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        await(() -> rv.getChildCount() > 0 && "本轮尚未开始".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("第1轮竞价", text(rv.getChildAt(0), R.id.tv_tableName));

        ((EditText) activity.findViewById(R.id.tv_actuala)).setText("2500");
        // With no current figures there is nothing to subtract from, so the remaining text stays
        // blank and any bid is refused as exceeding the available quantity.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_remaininga));
        tap(activity.findViewById(R.id.bt_apply));
        assertEquals("可用数量不足，请重新输入", ShadowToast.getTextOfLatestToast());
        // hits has no entry until the server is reached at least once, so null shows that no
        // request was made.
        assertNull(backend.hits.get("sendXSales"));
    }

    @Test
    public void passedDeadlineRefusesTheBid() throws Exception {
        // A deadline that has already passed must make the screen refuse the bid before anything
        // is sent.
        backend.replies.put("getgysSales", round("2", "2020/01/01 09:30", "", "12,000"));
        SupplierGysSalesActivity activity = open();
        ((EditText) activity.findViewById(R.id.tv_actuala)).setText("2000");
        tap(activity.findViewById(R.id.bt_apply));
        assertEquals("本轮竞价时间已过，不能参与竞价", ShadowToast.getTextOfLatestToast());
        assertNull(backend.hits.get("sendXSales"));
    }

    @Test
    public void bidRefusalsBoundsAndSubmission() throws Exception {
        SupplierGysSalesActivity activity = open();
        EditText actuala = activity.findViewById(R.id.tv_actuala);
        View apply = activity.findViewById(R.id.bt_apply);

        // Refusals in order: an empty bid, 999 below the least bid of 1,000, then 12001 and an
        // out-of-int-range number above the 12,000 available.
        tap(apply);
        assertEquals("本轮出价数量不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
        actuala.setText("999");
        tap(apply);
        assertEquals("本轮出价数量需大于最低出价数量，请重新输入", ShadowToast.getTextOfLatestToast());
        for (String over : new String[] {"12001", "12345678901"}) {
            actuala.setText(over);
            tap(apply);
            assertEquals("可用数量不足，请重新输入", ShadowToast.getTextOfLatestToast());
        }
        assertNull(backend.hits.get("sendXSales"));

        // A code 0 reply must be shown as a toast and open nothing, while the request still
        // carries the bid and the available quantity without commas, and the row as rowcount.
        backend.replies.put("sendXSales", "{\"code\":0,\"msg\":\"本轮已截止\"}");
        actuala.setText("12000");
        tap(apply);
        await(() -> "本轮已截止".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = backend.sent.get("sendXSales");
        assertEquals("12000", sent.getString("actuala"));
        assertEquals("12000", sent.getString("cansellqtya"));
        // The row goes out under the key rowcount, not rowcount1 as in the intent.
        assertEquals("3", sent.getString("rowcount"));
        assertEquals("2", sent.getString("count"));
        assertEquals("F1", sent.getString("frmno"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        backend.replies.put("sendXSales", "{\"code\":1,\"msg\":\"出价成功\"}");
        // tap moves the clock past OnMultiClickListener's interval, but the performClick straight
        // after it falls inside the one-second window, so only one more request goes out, two in
        // all.
        actuala.setText("1000");
        tap(apply);
        apply.performClick();
        await(() -> "出价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000", backend.sent.get("sendXSales").getString("actuala"));
        assertEquals(Integer.valueOf(2), backend.hits.get("sendXSales"));
        // On success the read-only screen opens with the same form, row and count.
        assertOpensBidScreen(shadowOf(activity).getNextStartedActivity(), SupplierGysSalesReadActivity.class);
    }

    @Test
    public void backReturnsToPreviousScreen() throws Exception {
        SupplierGysSalesActivity activity = open();
        // Back must finish this screen without starting another.
        activity.findViewById(R.id.bt_back).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void touchOutsideFocusedInputHidesKeyboard() throws Exception {
        // SupplierTitleActivity asks for getsuppliera when it starts, and Backend needs a reply
        // for every address that is requested; a code 0 reply is enough here.
        backend.replies.put("getsuppliera", "{\"code\":0,\"msg\":\"\"}");
        Activity[] screens = {open(),
                Robolectric.buildActivity(SupplierTitleActivity.class, bidIntent(SupplierTitleActivity.class)).setup().get()};
        for (Activity activity : screens) {
            // The phone field on the title screen, the bid field on the bid screen.
            EditText input = activity.findViewById(activity instanceof SupplierTitleActivity ? R.id.tv_numbera : R.id.tv_actuala);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            input.requestFocus();
            // Also sets the focus on the shadow, so getCurrentFocus returns this input.
            shadowOf(activity).setCurrentFocus(input);
            imm.showSoftInput(input, 0);
            int[] at = new int[2];
            input.getLocationInWindow(at);

            // A touch at the input's centre keeps the keyboard up.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                    at[0] + input.getWidth() / 2f, at[1] + input.getHeight() / 2f, 0));
            assertTrue(shadowOf(imm).isSoftInputVisible());
            // A touch 5 px below the input's bottom edge, outside it, must hide the keyboard.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                    at[0] + input.getWidth() / 2f, at[1] + input.getHeight() + 5, 0));
            assertFalse(shadowOf(imm).isSoftInputVisible());
        }
    }
}
