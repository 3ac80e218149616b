/*
 * Lets a supplier bid a quantity in a bidding round and shows that supplier's earlier rounds below
 * the form. Launch extras "frmno", "rowcount1" and "count" go into a shared request map, and
 * onCreate then starts two POST requests: one for the current round, which fills the header
 * fields, and one for the history rounds, which fills parallel lists read by MyAdapter. Two text
 * watchers on the quantity box add thousands separators and recompute the remaining quantity. The
 * submit button checks the deadline and the quantity bounds, posts the bid, and on success opens
 * SupplierGysSalesReadActivity with the same three extras.
 */
package com.example.achcsalessystem.Activity.Base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.achcsalessystem.Activity.BaseActivity;
import com.example.achcsalessystem.Entity.GetgysSalesEntity;
import com.example.achcsalessystem.Entity.GetgyslsSalesEntity;
import com.example.achcsalessystem.Entity.GetsendXSalesEntity;
import com.example.achcsalessystem.R;
import com.example.achcsalessystem.Utils.OnMultiClickListener;
import com.example.achcsalessystem.Utils.Services_Interface;
import com.example.achcsalessystem.Utils.ToastUtil;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SupplierGysSalesActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ib)
    ImageView ib;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightFrame)
    FrameLayout toolbarRightFrame;
    @BindView(R.id.toolbarRightFrame0)
    FrameLayout toolbarRightFrame0;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.bt_apply)
    Button btApply;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tableName)
    TextView tvTableName;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_old)
    TextView tvOld;
    @BindView(R.id.tv_shuoming1)
    TextView tvShuoming1;
    @BindView(R.id.tv_amoney)
    TextView tvAmoney;
    @BindView(R.id.tv_deduct)
    TextView tvDeduct;
    @BindView(R.id.tv_suppliera)
    TextView tvSuppliera;
    @BindView(R.id.tv_numbera)
    TextView tvNumbera;
    @BindView(R.id.tv_auantitya)
    TextView tvAuantitya;
    /**
     * Can-sell quantity of the current round, filled only by parseGysSales. It is the upper bound
     * for a bid and the base from which the remaining quantity is computed.
     */
    @BindView(R.id.tv_canSellQtya)
    TextView tvCanSellQtya;
    @BindView(R.id.tv_auantitym)
    TextView tvAuantitym;
    @BindView(R.id.tv_remaininga)
    TextView tvRemaininga;
    /**
     * Bid quantity box. Its text may hold thousands separators, so every reader strips commas
     * before parsing it.
     */
    @BindView(R.id.tv_actuala)
    EditText tvActuala;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Dismissed when present in the load error paths. Nothing in this class assigns it.
     */
    private ProgressDialog proDialog;
    private GetgysSalesEntity getgysSalesEntity;
    private GetgyslsSalesEntity getgyslsSalesEntity;
    private GetsendXSalesEntity getsendXSalesEntity;

    /**
     * Request body shared by all three requests. Keys are only put and never removed, so a later
     * request also sends the keys an earlier one added.
     */
    Map<String, Object> map = new HashMap<>();
    String frmNo = "";
    String rowCount1="";
    String Count="";
    /**
     * Number of history rounds that have a subproject, stored as a string by parseGyslsSales.
     * MyAdapter.getItemCount parses it to get the row count.
     */
    String rowcount;
    /**
     * Separator for multi-valued fields from the server. String.split treats it as a regex, but it
     * has no special characters, so it matches literally.
     */
    String regString = "&#";

    /**
     * Parallel lists that hold one history row per index. parseGyslsSales appends to all of them
     * in the same order, and onBindViewHolder reads all of them at the adapter position.
     */
    List<String> lunshunoList = new ArrayList<>();
    List<String> shuoming1List = new ArrayList<>();
    List<String> amoneyList = new ArrayList<>();
    List<String> deductList = new ArrayList<>();
    List<String> supplieraList = new ArrayList<>();
    List<String> numberaList = new ArrayList<>();
    List<String> auantityaList = new ArrayList<>();
    List<String> canSellQtyaList = new ArrayList<>();
    List<String> auantitymList = new ArrayList<>();
    List<String> remainingaList = new ArrayList<>();
    List<String> actualaList = new ArrayList<>();
    List<String> rowcountList = new ArrayList<>();
    /**
     * Scratch values for the history round being parsed, overwritten on each loop pass before they
     * are split into the lists.
     */
    String lunshuno;
    String shuoming1;
    String amoney;
    String deduct;
    String suppliera;
    String numbera;
    String auantitya;
    String canSellQtya;
    String auantitym;
    String remaininga;
    String actuala;
    private MyAdapter adapter;
    private ThousandSeparatorTextWatcher thousandSeparatorTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suppliergyssales);
        // Binding has to come before initial(), which writes to bound views. initial() in turn has
        // to come before the loads, because it reads the extras the request map is built from.
        ButterKnife.bind(this);
        initial();
        // Both loads start at once and finish in any order. Volley delivers their responses on the
        // main thread after onCreate returns, so the watchers added below are already in place
        // when parseGysSales sets the quantity box.
        getgysSalesData();
        getgyslsSalesData();
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btApply.setOnClickListener(new MyOnClickListener());


        // Number input keeps separators out of typed text. The formatting watcher then inserts
        // commas itself.
        tvActuala.setInputType(InputType.TYPE_CLASS_NUMBER);
        thousandSeparatorTextWatcher = new ThousandSeparatorTextWatcher();
        // Registered before the remaining-quantity watcher, so for each edit the text is
        // reformatted first. The reformatting setText also fires the second watcher, which strips
        // the commas again.
        tvActuala.addTextChangedListener(thousandSeparatorTextWatcher);

        tvActuala.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the quantity box, including the setText done by the
                // formatting watcher and by parseGysSales.
                updateRemainingQuantity();
            }
        });
    }


    @Override
    protected void initial() {
        super.initial();
        initToolbar();
        setToolbarTitle(getString(R.string.app_name));
        tvBack.setText("示例竞价");

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so these fields can become null instead
        // of the empty default.
        frmNo = intent.getStringExtra("frmno");
        rowCount1 = intent.getStringExtra("rowcount1");
        Count = intent.getStringExtra("count");
    }

    /**
     * Shows the can-sell quantity minus the entered bid, formatted with US thousands separators.
     * With can-sell "1,000" and entry "250" it shows "750". With entry "1,500" it shows "-1,500"?
     * No: it shows "-500", because nothing is clamped. An empty entry copies the can-sell text
     * unchanged.
     */
    private void updateRemainingQuantity() {
        String enteredActuala = tvActuala.getText().toString().trim().replace(",","");
        String canSellQtya = tvCanSellQtya.getText().toString().trim().replace(",","");

        if (!enteredActuala.isEmpty()) {
            // Commas were stripped above. An entry beyond int range, or a can-sell field still
            // empty because the round has not loaded, gives no number, and no remaining is shown.
            int enteredValue;
            int canSellQtyValue;
            try {
                enteredValue = Integer.parseInt(enteredActuala);
                canSellQtyValue = Integer.parseInt(canSellQtya);
            } catch (NumberFormatException e) {
                tvRemaininga.setText("");
                return;
            }

            int remaining = canSellQtyValue - enteredValue;

            tvRemaininga.setText(String.valueOf(remaining));

            // 添加千分符格式化逻辑
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            String formattedRemaining = numberFormat.format(remaining);
            tvRemaininga.setText(formattedRemaining);
        } else {
            tvRemaininga.setText(tvCanSellQtya.getText().toString().trim());
        }
    }

    /**
     * Rewrites the quantity box with US grouping after each edit. Typing "12345" becomes "12,345",
     * and the cursor moves to the end.
     */
    public class ThousandSeparatorTextWatcher implements TextWatcher {
        private boolean isFormatting = false;
        private DecimalFormat decimalFormat;

        public ThousandSeparatorTextWatcher() {
            decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            decimalFormat.applyPattern("#,###");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            try {
                // Commas from the previous format are removed before parsing. An empty box or a
                // value beyond int range throws, and the catch below leaves the text as typed.
                int num = Integer.parseInt(tvActuala.getText().toString().trim().replace(",", ""));
                String formattedText = numberFormat.format(num);
                // The watcher takes itself off before setText, because setText would call
                // afterTextChanged again and loop. It adds itself back once the text is set.
                tvActuala.removeTextChangedListener(this);
                tvActuala.setText(formattedText);
                tvActuala.setSelection(formattedText.length());
                tvActuala.addTextChangedListener(this);
            } catch (Exception ex) {

            }


        }
    }

    /**
     * Posts frmno, rowcount1 and count to the current-round endpoint. Each call builds its own
     * RequestQueue and stops it in both callbacks, so the queue serves one request only.
     */
    public void getgysSalesData() {
        map.put("frmno", frmNo);
        map.put("rowcount1", rowCount1);
        map.put("count", Count);
        RequestQueue requestQueue = Volley.newRequestQueue(SupplierGysSalesActivity.this);
        JSONObject jsonObject = new JSONObject(map);
        String url = Services_Interface.getgysSales;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                parseGysSales(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                ToastUtil.show(SupplierGysSalesActivity.this, getString(R.string.network_unavailable1));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");

                return headers;
            }
        };
        // Timeout is 20 seconds with zero retries, so one slow reply goes straight to the error
        // toast.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        requestQueue.add(request);
    }

    /**
     * Fills the form from the first round and its first subproject. Setting the quantity box last
     * fires both watchers. That reformats the bid and replaces the server's remaining value set
     * just before with can-sell minus bid, or with the can-sell text when the bid is empty.
     */
    private void parseGysSales(String ret) {


        Gson gson = new Gson();
        getgysSalesEntity = gson.fromJson(ret, GetgysSalesEntity.class);
        // Only code 1 with a round and its subproject counts as success. Anything else shows the
        // server's msg.
        if (getgysSalesEntity.getCode() == 1 && !getgysSalesEntity.getDetails().isEmpty()
                && !getgysSalesEntity.getDetails().get(0).getSubproject().isEmpty()) {

            tvTableName.setText("第" + getgysSalesEntity.getDetails().get(0).getLunshu() + "轮竞价");
            tvDeadline.setText(getgysSalesEntity.getDetails().get(0).getDeadline());
            tvShuoming1.setText(getgysSalesEntity.getShuoming1());
            tvAmoney.setText(getgysSalesEntity.getDetails().get(0).getAmoney());
            tvDeduct.setText(getgysSalesEntity.getDetails().get(0).getDeduct());
            tvSuppliera.setText(getgysSalesEntity.getDetails().get(0).getSubproject().get(0).getSuppliera());
            tvNumbera.setText(getgysSalesEntity.getDetails().get(0).getSubproject().get(0).getNumbera());
            tvAuantitya.setText(getgysSalesEntity.getDetails().get(0).getSubproject().get(0).getAuantitya());
            tvCanSellQtya.setText(getgysSalesEntity.getDetails().get(0).getSubproject().get(0).getCansellqtya());
            tvAuantitym.setText(getgysSalesEntity.getDetails().get(0).getSubproject().get(0).getAuantitym());
            tvRemaininga.setText(getgysSalesEntity.getDetails().get(0).getSubproject().get(0).getRemaininga());
            tvActuala.setText(getgysSalesEntity.getDetails().get(0).getSubproject().get(0).getActuala());
        } else {
            if (proDialog != null) {
                proDialog.dismiss();
            }
            // A code other than 1, or a success reply with no round or no subproject, ends here
            // and shows the server message.
            ToastUtil.show(SupplierGysSalesActivity.this, getgysSalesEntity.getMsg());
        }
    }

    //获取历史轮次
    public void getgyslsSalesData() {
        map.put("frmno", frmNo);
        map.put("rowcount1", rowCount1);
        map.put("count", Count);
        RequestQueue requestQueue = Volley.newRequestQueue(SupplierGysSalesActivity.this);
        JSONObject jsonObject = new JSONObject(map);
        String url = Services_Interface.getgyslsSales;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                parseGyslsSales(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                ToastUtil.show(SupplierGysSalesActivity.this, getString(R.string.network_unavailable1));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");

                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        requestQueue.add(request);
    }

    /**
     * Turns each history round into one row of the parallel lists. Every field value is split on
     * "&#" and all resulting parts are appended, so a field without the separator adds exactly one
     * entry.
     */
    private void parseGyslsSales(String ret) {


        Gson gson = new Gson();
        getgyslsSalesEntity = gson.fromJson(ret, GetgyslsSalesEntity.class);
        if (getgyslsSalesEntity.getCode() == 1) {

            // Counts rounds left out by the empty-subproject check. Subtracting it from the round
            // count gives the number of rows. With 4 rounds of which 1 has no subproject, rowcount
            // becomes "3".
            int skipped = 0;
            for (int i = 0; i < getgyslsSalesEntity.getDetails().size(); i++) {
                // A round without a subproject has nothing of this supplier to show.
                if (getgyslsSalesEntity.getDetails().get(i).getSubproject().isEmpty()) {
                    skipped++;
                    continue;
                }
                lunshuno = "第" + getgyslsSalesEntity.getDetails().get(i).getLunshu() + "轮竞价";
                shuoming1 = getgyslsSalesEntity.getShuoming1();
                amoney = getgyslsSalesEntity.getDetails().get(i).getAmoney();
                deduct = getgyslsSalesEntity.getDetails().get(i).getDeduct();
                suppliera = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getSuppliera();
                numbera = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getNumbera();
                auantitya = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getAuantitya();
                canSellQtya = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getCansellqtya();
                auantitym = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getAuantitym();
                remaininga = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getRemaininga();
                actuala = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getActuala();
                // split without a limit drops trailing empty strings. "a&#b&#" gives ["a","b"],
                // and a field holding only "" gives one empty entry.
                String[] splitLunshuno = lunshuno.split(regString);
                String[] splitShuoming1 = shuoming1.split(regString);
                String[] splitAmoney = amoney.split(regString);
                String[] splitDeduct = deduct.split(regString);
                String[] splitSuppliera = suppliera.split(regString);
                String[] splitNumbera = numbera.split(regString);
                String[] splitAuantitya = auantitya.split(regString);
                String[] splitCansellqtya = canSellQtya.split(regString);
                String[] splitAuantitym = auantitym.split(regString);
                String[] splitRemaininga = remaininga.split(regString);
                String[] splitActuala = actuala.split(regString);
                lunshunoList.addAll(Arrays.asList(splitLunshuno));
                shuoming1List.addAll(Arrays.asList(splitShuoming1));
                amoneyList.addAll(Arrays.asList(splitAmoney));
                deductList.addAll(Arrays.asList(splitDeduct));
                supplieraList.addAll(Arrays.asList(splitSuppliera));
                numberaList.addAll(Arrays.asList(splitNumbera));
                auantityaList.addAll(Arrays.asList(splitAuantitya));
                canSellQtyaList.addAll(Arrays.asList(splitCansellqtya));
                auantitymList.addAll(Arrays.asList(splitAuantitym));
                remainingaList.addAll(Arrays.asList(splitRemaininga));
                actualaList.addAll(Arrays.asList(splitActuala));

            }
            // The row count is the number of rounds shown, not the size of the split lists. With 3
            // rounds and no "&#" in any field, each list gets 3 entries and 3 rows are shown.
            rowcount = String.valueOf(getgyslsSalesEntity.getDetails().size() - skipped);
            // rowcount is a plain number, so this yields a one-element list. MyAdapter keeps it as
            // mData but takes its size from rowcount.
            rowcountList = Arrays.asList(rowcount.split(regString, -1));
            // 创建一个线性布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // 默认是Vertical，可以不写
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            // 给RecyclerView设置布局管理器
            rv.setLayoutManager(layoutManager);
            // 创建数据适配器
            adapter = new MyAdapter(this, rowcountList);
            // 给RecyclerView设置适配器
            rv.setAdapter(adapter);
            // 给RecyclerView 设置Item 分割线
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            rv.addItemDecoration(divider);

        } else {
            if (proDialog != null) {
                proDialog.dismiss();
            }
            ToastUtil.show(SupplierGysSalesActivity.this, getgyslsSalesEntity.getMsg());
        }
    }


    /**
     * Posts the bid. Commas are stripped from the bid and from the can-sell quantity, and
     * "rowcount" is sent with the launch value rowcount1. Keys put by the two loads stay in the
     * shared map and are sent as well.
     */
    public void sendXSales() {
        map.put("actuala", tvActuala.getText().toString().trim().replace(",",""));
        map.put("rowcount", rowCount1);
        map.put("count", Count);
        map.put("cansellqtya", tvCanSellQtya.getText().toString().trim().replace(",",""));
        map.put("frmno", frmNo);
        RequestQueue requestQueue = Volley.newRequestQueue(SupplierGysSalesActivity.this);
        JSONObject jsonObject = new JSONObject(map);
        String url = Services_Interface.sendXSales;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                parseSendXSales(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // The send error path only shows a toast and does not touch the progress dialog.
                ToastUtil.show(SupplierGysSalesActivity.this, getString(R.string.network_unavailable1));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");

                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        requestQueue.add(request);
    }


    /**
     * Code 1 shows the server message and opens the read screen with the same frmno, rowcount1 and
     * count. This screen is not finished and stays on the back stack. Any other code only shows
     * the message.
     */
    private void parseSendXSales(String ret) {


        Gson gson = new Gson();
        getsendXSalesEntity = gson.fromJson(ret, GetsendXSalesEntity.class);
        if (getsendXSalesEntity.getCode() == 1) {
            ToastUtil.show(SupplierGysSalesActivity.this, getsendXSalesEntity.getMsg());
            Intent intent = new Intent(SupplierGysSalesActivity.this, SupplierGysSalesReadActivity.class);
            //将frmNo传递给SupplierGysSalesReadActivity
            intent.putExtra("frmno", frmNo);
            intent.putExtra("rowcount1", rowCount1);
            intent.putExtra("count", Count);
            startActivity(intent);

        } else {
            ToastUtil.show(SupplierGysSalesActivity.this, getsendXSalesEntity.getMsg());
        }
    }

    /**
     * 提交按钮的点击事件：校验截止时间和出价数量后提交
     */
    private class MyOnClickListener extends OnMultiClickListener {
        @Override
        public void onMultiClick(View v) {
            // Only the submit button is handled here. Its checks run in order, and the first one
            // that fails shows a toast and stops.
            switch (v.getId()) {
                case R.id.bt_apply:


                    // The deadline is read in the device's default time zone, in the same format
                    // the current-round reply puts in tvDeadline.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    Date date1 = null;
                    try {
                        date1 = df.parse(tvDeadline.getText().toString().trim());

                        Calendar calendar = Calendar.getInstance();
                        // Now is cut to whole minutes, so bids stay open through the deadline
                        // minute. With a deadline of 10:30 and a time of 10:30:45, now becomes
                        // 10:30:00 and before() is false. From 10:31 on, the bid is refused.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        if (date1.before(calendar.getTime())) {
                            ToastUtil.show(SupplierGysSalesActivity.this, "本轮竞价时间已过，不能参与竞价");
                            return;
                        }
                    } catch (ParseException e) {
                        // A deadline that does not parse, such as an empty field before the round
                        // loads, skips the time check, and validation goes on to the quantities.
                        e.printStackTrace();

                    }

                    // Checks the raw box text, so a box holding only commas passes this test and
                    // then fails parsing below.
                    if (TextUtils.isEmpty(tvActuala.getText().toString().trim())) {
                        ToastUtil.show(SupplierGysSalesActivity.this, "本轮出价数量不能为空，请重新输入");
                        return;
                    }
                    String auantitym1 = tvAuantitym.getText().toString().trim().replace(",","");
                    String actuala1 = tvActuala.getText().toString().trim().replace(",","");
                    String cansellqtya1 = tvCanSellQtya.getText().toString().trim().replace(",","");
                    // An entry beyond int range, or a round that has not loaded, leaves no quantity
                    // to compare, so nothing is sent.
                    int int_auantitym;
                    int int_actuala;
                    int int_cansellqtya;
                    try {
                        int_auantitym = Integer.parseInt(auantitym1);
                        int_actuala = Integer.parseInt(actuala1);
                        int_cansellqtya = Integer.parseInt(cansellqtya1);
                    } catch (NumberFormatException e) {
                        // A failed parse shows the same message as the over-quantity case below.
                        ToastUtil.show(SupplierGysSalesActivity.this, "可用数量不足，请重新输入");
                        return;
                    }
                    // Both bounds are inclusive. With a minimum of 100 and a can-sell of 500, bids
                    // from 100 to 500 are sent, while 99 and 501 are refused.
                    if (int_auantitym > int_actuala) {
                        ToastUtil.show(SupplierGysSalesActivity.this, "本轮出价数量需大于最低出价数量，请重新输入");
                        return;
                    } else if (int_actuala > int_cansellqtya) {
                        ToastUtil.show(SupplierGysSalesActivity.this, "可用数量不足，请重新输入");
                        return;
                    } else {
                        sendXSales();
                    }


                    break;
            }
        }
    }

    /**
     * Shows the history rows. It inflates one row layout per holder and fills it from the outer
     * activity's parallel lists, not from mData.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        public static final String EXTRA_MESSAGE = "myAdapter";
        //定义Context
        private Context mContext;
        private List<String> mData;

        public MyAdapter(Context context, List<String> mData) {
            mInflater = LayoutInflater.from(context);
            this.mData = mData;
            this.mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // parent is passed with attachToRoot false, so the row takes its layout params from
            // the RecyclerView and is not added to it twice.
            View view = mInflater.inflate(
                    R.layout.activity_suppliergyssaleso, parent,false);
            // 这个方法可以对布局文件activity_suppliergyssaleso.xml中的控件进行相应的赋值
            ViewHolder viewHolder = new ViewHolder(view);
            // The lookups are done once per holder here, so binding only sets text on cached
            // views.
            viewHolder.tvTableName = view.findViewById(R.id.tv_tableName);
            viewHolder.tvShuoming1 = view.findViewById(R.id.tv_shuoming1);
            viewHolder.tvAmoney = view.findViewById(R.id.tv_amoney);
            viewHolder.tvDeduct = view.findViewById(R.id.tv_deduct);
            viewHolder.tvSuppliera = view.findViewById(R.id.tv_suppliera);
            viewHolder.tvNumbera = view.findViewById(R.id.tv_numbera);
            viewHolder.tvAuantitya = view.findViewById(R.id.tv_auantitya);
            viewHolder.tvCanSellQtya = view.findViewById(R.id.tv_canSellQtya);
            viewHolder.tvAuantitym = view.findViewById(R.id.tv_auantitym);
            viewHolder.tvRemaininga = view.findViewById(R.id.tv_remaininga);
            viewHolder.tvActuala = view.findViewById(R.id.tv_actuala);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvTableName.setText(lunshunoList.get(position));
            holder.tvShuoming1.setText(shuoming1List.get(position));
            holder.tvAmoney.setText(amoneyList.get(position));
            holder.tvDeduct.setText(deductList.get(position));
            holder.tvSuppliera.setText(supplieraList.get(position));
            holder.tvNumbera.setText(numberaList.get(position));
            holder.tvAuantitya.setText(auantityaList.get(position));
            holder.tvCanSellQtya.setText(canSellQtyaList.get(position));
            holder.tvAuantitym.setText(auantitymList.get(position));
            holder.tvRemaininga.setText(remainingaList.get(position));
            holder.tvActuala.setText(actualaList.get(position));
        }

        public Object getItem(int position) {
            return null;
        }

        /**
         * 用来设置list表中所有数据条数
         */
        @Override
        public int getItemCount() {
            // Parses the count that parseGyslsSales stored. An empty string gives zero rows.
            if (!rowcount.isEmpty()) {
                return Integer.parseInt(rowcount);
            } else {
                return 0;
            }
        }

        /**
         * Plain view cache. Its fields are assigned in onCreateViewHolder, not in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvTableName;
            TextView tvShuoming1;
            TextView tvAmoney;
            TextView tvDeduct;
            TextView tvSuppliera;
            TextView tvNumbera;
            TextView tvAuantitya;
            TextView tvCanSellQtya;
            TextView tvAuantitym;
            TextView tvRemaininga;
            TextView tvActuala;

            public ViewHolder(View itemView) {
                super(itemView);

            }
        }
    }


    // 点击输入框以外的区域时关闭软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden when the focused view is a text box and the
        // touch lands outside it. The touch is then dispatched as usual, so the tapped view still
        // gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
     * Tests the touch point against the view's bounds in window coordinates. The comparisons are
     * strict, so a touch on the exact edge counts as outside. For a box at left 100 with width
     * 200, x=300 is outside and x=150 is inside when y is in range. A view that is null or not an
     * EditText returns false.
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
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


}
