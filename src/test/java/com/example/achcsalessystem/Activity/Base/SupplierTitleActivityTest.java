/*
 * Tests the launch screen and SupplierTitleActivity, where a supplier is picked from the
 * getsuppliera list and confirmed by the phone left when bidding. The default reply holds two
 * suppliers, 甲公司 and 乙公司, with phones 111 and 222 joined by &#. The tests check the request, the
 * picker's items, the error toasts, the order of the checks on apply, and that the bid screen
 * opens with the chosen supplier's count.
 */
package com.example.achcsalessystem.Activity.Base;

import static com.example.achcsalessystem.Activity.Base.SupplierGysSalesActivityTest.assertOpensBidScreen;
import static com.example.achcsalessystem.Backend.await;
import static com.example.achcsalessystem.Backend.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.achcsalessystem.Backend;
import com.example.achcsalessystem.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierTitleActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Names and phones are parallel: splitting on &# pairs 甲公司 with 111 and 乙公司 with 222.
        backend.replies.put("getsuppliera",
                "{\"code\":1,\"details\":[{\"subproject\":[{\"suppliera\":\"甲公司&#乙公司\",\"numbera\":\"111&#222\"}]}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private SupplierTitleActivity open() throws Exception {
        // Only form and row are passed, as the launch screen does; the count is chosen on this
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplierTitleActivity.class)
                .putExtra("frmno", "F1").putExtra("rowcount1", "3");
        SupplierTitleActivity activity = Robolectric.buildActivity(SupplierTitleActivity.class, intent).setup().get();
        // Waits until the dialog shown while loading closes or a toast appears, so both a list and
        // an error end the wait.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing() || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void launcherOpensSupplierScreenWithFormAndRow() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent must resolve to LoginPageActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginPageActivity.class.getName(), launch.getComponent().getClassName());
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class, launch).setup().get();
        ((EditText) login.findViewById(R.id.et_frmno)).setText("F1");
        ((EditText) login.findViewById(R.id.et_rowcount1)).setText("3");
        // The launch button uses a plain click listener, so no clock advance is needed.
        login.findViewById(R.id.bt_login).performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SupplierTitleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("F1", next.getStringExtra("frmno"));
        assertEquals("3", next.getStringExtra("rowcount1"));
    }

    @Test
    public void pickerListsTheFormRowsSuppliers() throws Exception {
        SupplierTitleActivity activity = open();
        assertEquals("F1", backend.sent.get("getsuppliera").getString("frmno"));
        assertEquals("3", backend.sent.get("getsuppliera").getString("rowcount1"));

        // Tapping the supplier field opens a list dialog with the split names in order.
        tap(activity.findViewById(R.id.tv_suppliera));
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertArrayEquals(new CharSequence[] {"甲公司", "乙公司"}, items);
    }

    @Test
    public void failedSupplierListShowsMessageOrNetworkError() throws Exception {
        // A code 0 reply is expected to show its msg.
        backend.replies.put("getsuppliera", "{\"code\":0,\"msg\":\"表单不存在\"}");
        open();
        assertEquals("表单不存在", ShadowToast.getTextOfLatestToast());
        // Code 1 with an empty details list is also expected to show msg rather than a list.
        backend.replies.put("getsuppliera", "{\"code\":1,\"msg\":\"暂无供应商\",\"details\":[]}");
        open();
        assertEquals("暂无供应商", ShadowToast.getTextOfLatestToast());

        // Reset so the next check cannot see the previous toast.
        ShadowToast.reset();
        // With the server stopped the request cannot connect, and the screen is expected to show
        // network_unavailable1.
        backend.stop();
        open();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_unavailable1),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supplierCheckRefusesThenOpensBidScreenWithCount() throws Exception {
        SupplierTitleActivity activity = open();
        TextView apply = activity.findViewById(R.id.bt_apply);
        EditText phone = activity.findViewById(R.id.tv_numbera);

        // Checks come in order: no supplier, then no phone, then a phone that does not belong to
        // the picked supplier.
        tap(apply);
        assertEquals("请输入厂商名称", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.tv_suppliera));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second entry, 乙公司.
        shadowOf(picker).clickOnItem(1);
        assertEquals("乙公司", ((TextView) activity.findViewById(R.id.tv_suppliera)).getText().toString());
        tap(apply);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // 111 is 甲公司's phone, so it is refused for 乙公司.
        phone.setText("111");
        tap(apply);
        assertEquals("请填写竞价时所留手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The matching phone opens the bid screen with count 2 for the second supplier.
        phone.setText("222");
        tap(apply);
        assertOpensBidScreen(shadowOf(activity).getNextStartedActivity(), SupplierGysSalesActivity.class);
    }

    @Test
    public void backOpensLoginPage() throws Exception {
        SupplierTitleActivity activity = open();
        // On this screen the back button reads 扫码; it opens the launch screen and finishes this
        // one.
        assertEquals("扫码", ((TextView) activity.findViewById(R.id.tv_back)).getText().toString());
        activity.findViewById(R.id.bt_back).performClick();
        assertEquals(LoginPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
