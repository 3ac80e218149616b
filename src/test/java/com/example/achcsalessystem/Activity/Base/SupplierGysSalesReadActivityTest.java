/*
 * Checks the read-only bid screen against the same kind of replies. It must show the current
 * round's bid and remaining quantity as they arrive, list the earlier rounds, and leave out any
 * round whose subproject list is empty. Each test starts its own Backend and stops it in a finally
 * block.
 */
package com.example.achcsalessystem.Activity.Base;

import static com.example.achcsalessystem.Activity.Base.SupplierGysSalesActivityTest.bidIntent;
import static com.example.achcsalessystem.Activity.Base.SupplierGysSalesActivityTest.round;
import static com.example.achcsalessystem.Activity.Base.SupplierGysSalesActivityTest.text;
import static com.example.achcsalessystem.Activity.Base.SupplierGysSalesActivityTest.withEmptyRound;
import static com.example.achcsalessystem.Backend.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.achcsalessystem.Backend;
import com.example.achcsalessystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierGysSalesReadActivityTest {

    // Its back button ("退出") ends the process with System.exit, so no test clicks it.
    @Test
    public void showsTheBidAndEarlierRoundsAsText() throws Exception {
        Backend backend = new Backend();
        // Here the current round already has a bid of 2,500 with 9,500 left; both are expected
        // exactly as received.
        backend.replies.put("getgysSales", round("2", "2099/12/31 17:00", "2,500", "9,500"));
        backend.replies.put("getgyslsSales", round("1", "2026/12/01 17:00", "8,000", "4,000"));
        try {
            SupplierGysSalesReadActivity activity = Robolectric.buildActivity(SupplierGysSalesReadActivity.class,
                    bidIntent(SupplierGysSalesReadActivity.class)).setup().get();
            View screen = activity.getWindow().getDecorView();
            RecyclerView rv = activity.findViewById(R.id.rv);
            // Both replies arrive asynchronously, so the wait covers the list and the title.
            await(() -> rv.getChildCount() > 0 && !text(screen, R.id.tv_tableName).isEmpty());

            // Here the back button reads 退出, unlike 扫码 on the title screen.
            assertEquals("退出", text(screen, R.id.tv_back));
            assertEquals("第2轮竞价", text(screen, R.id.tv_tableName));
            assertEquals("2,500", text(screen, R.id.tv_actuala));
            assertEquals("9,500", text(screen, R.id.tv_remaininga));
            // The request carries the supplier count from the intent.
            assertEquals("2", backend.sent.get("getgysSales").getString("count"));
            assertEquals("第1轮竞价", text(rv.getChildAt(0), R.id.tv_tableName));
            assertEquals("8,000", text(rv.getChildAt(0), R.id.tv_actuala));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void roundsWithoutSubprojectShowNoRow() throws Exception {
        Backend backend = new Backend();
        // The current round has a round number but no supplier figures, and its msg is expected as
        // a toast.
        backend.replies.put("getgysSales", "{\"code\":1,\"msg\":\"本轮尚未开始\",\"details\":[{\"lunshu\":\"2\",\"subproject\":[]}]}");
        // An empty round 0 comes before round 1, and only round 1 should give a row.
        backend.replies.put("getgyslsSales", withEmptyRound(round("1", "2026/12/01 17:00", "8,000", "4,000")));
        try {
            SupplierGysSalesReadActivity activity = Robolectric.buildActivity(SupplierGysSalesReadActivity.class,
                    bidIntent(SupplierGysSalesReadActivity.class)).setup().get();
            RecyclerView rv = activity.findViewById(R.id.rv);
            await(() -> rv.getChildCount() > 0 && "本轮尚未开始".equals(ShadowToast.getTextOfLatestToast()));
            // One row: round 0 with no figures is left out.
            assertEquals(1, rv.getAdapter().getItemCount());
            assertEquals("8,000", text(rv.getChildAt(0), R.id.tv_actuala));
        } finally {
            backend.stop();
        }
    }
}
