/*
 * Shows a supplier picker and a phone-number field, then lets the user continue to
 * SupplierGysSalesActivity only when the typed number matches the one stored for the chosen
 * supplier. The form number and row count arrive as intent extras and are posted to the server.
 * The response is split into two index-aligned lists of supplier names and numbers. Choosing a
 * supplier in the picker records its position in supplierIndex, and the apply button uses that
 * position to look up the expected number and to build the count extra for the next screen.
 */
package com.example.achcsalessystem.Activity.Base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.achcsalessystem.Activity.BaseActivity;
import com.example.achcsalessystem.Entity.GetsupplieraEntity;
import com.example.achcsalessystem.R;
import com.example.achcsalessystem.Utils.OnMultiClickListener;
import com.example.achcsalessystem.Utils.Services_Interface;
import com.example.achcsalessystem.Utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SupplierTitleActivity extends BaseActivity {

    @BindView(R.id.ib)
    ImageView ib;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightFrame)
    FrameLayout toolbarRightFrame;
    @BindView(R.id.toolbarRightFrame0)
    FrameLayout toolbarRightFrame0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_suppliera)
    TextView tvSuppliera;
    @BindView(R.id.tv_numbera)
    TextView tvNumbera;
    @BindView(R.id.di_sign)
    View diSign;
    @BindView(R.id.bt_apply)
    Button btApply;
    private Integer count;
    private ProgressDialog proDialog;
    /**
     * Holds the most recently parsed server reply.
     */
    private GetsupplieraEntity getsupplieraEntity;
    private String numbera;
    /**
     * Starts as the last raw supplier string read in parseSuppliera, then changes to the picked
     * name on selection or to an empty string when the picker is cancelled.
     */
    private String suppliera;
    private OptionsPickerView pvNoLinkOptionsR1;
    /**
     * Index-aligned with numberaString: entry i of each list belongs to the same supplier. For
     * example, suppliera "A&#B" with numbera "111&#222" yields ["A","B"] and ["111","222"].
     */
    List<String> supplieraString=new ArrayList<>();
    List<String> numberaString=new ArrayList<>();
    /**
     * Used with String.split, which reads it as a regular expression; it contains no special
     * characters, so it matches literally.
     */
    String regString = "&#";
    /**
     * getStringExtra returns null when the extra is absent, so these empty defaults are replaced,
     * possibly with null, in initial().
     */
    String frmNo="";
    String rowCount1="";
    /**
     * Defaults to the first entry. Apply requires non-empty supplier text, and that text is set
     * only by the picker, so a selection has normally happened by then.
     */
    int supplierIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suppliertitle);
        ButterKnife.bind(this);
        initial();
        // Runs after initial(), because the request body is built from frmNo and rowCount1, which
        // initial() reads from the intent.
        getsupplierData();
        // Leaves this screen and opens the login screen.
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(SupplierTitleActivity.this, LoginPageActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tvSuppliera.setOnClickListener(new MyOnClickListener());
        btApply.setOnClickListener(new MyOnClickListener());
    }

    @Override
    protected void initial() {
        super.initial();
        initToolbar();
        setToolbarTitle(getString(R.string.app_name));
        tvBack.setText("扫码");
        Intent intent = getIntent();
        frmNo = intent.getStringExtra("frmno");
        rowCount1 = intent.getStringExtra("rowcount1");
        // With focus disabled, a tap on the supplier field goes to the click listener that opens
        // the picker, and no keyboard appears.
        tvSuppliera.setFocusable(false);
        tvSuppliera.setFocusableInTouchMode(false);
        initNoLinkOptionsPicker();
    }

    /**
     * A shared field, so every call to getsupplierData overwrites the same two keys.
     */
    Map<String, Object> map = new HashMap<>();
    public void getsupplierData() {
        map.put("frmno", frmNo);
        map.put("rowcount1", rowCount1);
        // The blocking dialog stays up until one of the two callbacks dismisses it.
        proDialog = ProgressDialog.show(this, "", "数据加载中");
        // A new queue is created for each call and is stopped in both callbacks once the single
        // request finishes.
        RequestQueue queue = Volley.newRequestQueue(this);
        JSONObject jsonBody = new JSONObject(map);
        String URL = Services_Interface.getsuppliera;

        JsonRequest<JSONObject> request = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                queue.stop();
                proDialog.dismiss();
                parseSuppliera(object.toString());
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                queue.stop();
                proDialog.dismiss();
                ToastUtil.show(SupplierTitleActivity.this, getString(R.string.network_unavailable1));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/json; charset=UTF-8");
                return params;
            }
        };
        // 20-second timeout, zero retries and a backoff multiplier of 1, so the request is
        // attempted exactly once.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1f));
        queue.add(request);
    }

    private void parseSuppliera(String data) {
        Gson gson = new Gson();
        getsupplieraEntity = gson.fromJson(data,GetsupplieraEntity.class);
        // Code 1 with at least one detail counts as success, and only the first detail is read;
        // any other reply shows the server's message.
        if (getsupplieraEntity.getCode() == 1 && !getsupplieraEntity.getDetails().isEmpty()) {
            // Each subproject adds its split names and numbers to the end of the lists. The lists
            // are never cleared, so a repeated load would add duplicate entries.
            for (int i = 0; i < getsupplieraEntity.getDetails().get(0).getSubproject().size(); i++) {
                suppliera = getsupplieraEntity.getDetails().get(0).getSubproject().get(i).getSuppliera();
                numbera = getsupplieraEntity.getDetails().get(0).getSubproject().get(i).getNumbera();
                String[] supplieraS = suppliera.split(regString);
                String[] numberaS = numbera.split(regString);
                supplieraString.addAll(Arrays.asList(supplieraS));
                numberaString.addAll(Arrays.asList(numberaS));
            }
        } else {
            proDialog.dismiss();
            ToastUtil.show(this, getsupplieraEntity.getMsg());
        }
    }

    private void initNoLinkOptionsPicker() {
        String getSuppliera = tvSuppliera.getText().toString();
        // Taken from the field's text when the picker is built; indexOf returns -1 when that text
        // is not in the list.
        int index = supplieraString.indexOf(getSuppliera);
        pvNoLinkOptionsR1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSuppliera.setText(supplieraString.get(options1));
                suppliera = supplieraString.get(options1);
                supplierIndex=options1;
            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the shown name and supplierIndex unchanged but clears suppliera.
                tvSuppliera.setText(tvSuppliera.getText().toString());
                suppliera="";
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setCyclic(false, false, false)
                .setItemVisibleCount(5)
                .build();
        pvNoLinkOptionsR1.setPicker(supplieraString);
        pvNoLinkOptionsR1.setSelectOptions(index);

    }

    private class MyOnClickListener extends OnMultiClickListener {
        Intent intent;

        @Override
        public void onMultiClick(View v) {
            switch (v.getId()) {
                case R.id.tv_suppliera:
                    pvNoLinkOptionsR1.show();
                    break;
                case R.id.bt_apply:
                    if (TextUtils.isEmpty(tvSuppliera.getText().toString().trim())) {
                        ToastUtil.show(SupplierTitleActivity.this, "请输入厂商名称");
                        return;
                    }
                    String enteredNumbera = tvNumbera.getText().toString().trim();
                    if (TextUtils.isEmpty(enteredNumbera)) {
                        ToastUtil.show(SupplierTitleActivity.this, "请输入手机号码");
                        return;
                    }
                    // Requires the typed number to equal the number at the picked position. For
                    // example, picking "B" (index 1) above requires "222". This depends on both
                    // lists having the same length.
                    if (!enteredNumbera.equals(numberaString.get(supplierIndex))){
                        ToastUtil.show(SupplierTitleActivity.this, "请填写竞价时所留手机号码");
                        return;
                    }
                    Intent intent = new Intent(SupplierTitleActivity.this, SupplierGysSalesActivity.class);
                    intent.putExtra("frmno",frmNo);
                    intent.putExtra("rowcount1",rowCount1);
                    // Sends a 1-based position as a string; index 1 becomes "2".
                    intent.putExtra("count",String.valueOf(supplierIndex+1));
                    startActivity(intent);
                    break;
            }
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down event, hides the keyboard when the touch falls outside the focused text
        // field, then dispatches the event normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. For example, a field at left 100, top 200, 300 wide and 50 high keeps touches with x
     * in (100,400) and y in (200,250), while (50,220) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
