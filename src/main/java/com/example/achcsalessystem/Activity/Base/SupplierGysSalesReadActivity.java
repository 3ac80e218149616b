/*
 * Shows a supplier's bidding results for one form, fetched with two JSON POST requests built from
 * the intent extras that initial() copies into frmNo, rowCount1 and Count. onCreate binds the
 * views, reads those extras, then starts getgysSalesData and getgyslsSalesData. The first reply
 * fills the header views from the first round, and the second fills parallel string lists, one
 * entry per kept round, that MyAdapter binds by position. The two requests share the map field as
 * their body source and run on separate queues, so their replies can arrive in either order.
 */
package com.example.achcsalessystem.Activity.Base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.example.achcsalessystem.Utils.Services_Interface;
import com.example.achcsalessystem.Utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;


/**
 * Activity whose header views and RecyclerView are filled from two server replies; every view
 * field is bound by ButterKnife in onCreate and is only usable after that call.
 */
public class SupplierGysSalesReadActivity extends BaseActivity {



    @BindView(R.id.toolbarRightFrame)
    FrameLayout toolbarRightFrame;

    @BindView(R.id.ib)
    ImageView ib;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightFrame0)
    FrameLayout toolbarRightFrame0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.tv_tableName)
    TextView tvTableName;
    @BindView(R.id.tv_shuoming1)
    TextView tvShuoming1;

    /**
     * Header views set by parseGysSales from the first detail and its first subproject; each row
     * of the list shows the same kinds of values, read from its own row layout.
     */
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
    @BindView(R.id.tv_canSellQtya)
    TextView tvCanSellQtya;
    @BindView(R.id.tv_auantitym)
    TextView tvAuantitym;
    @BindView(R.id.tv_remaininga)
    TextView tvRemaininga;
    @BindView(R.id.tv_actuala)
    TextView tvActuala;

    @BindView(R.id.tv_old)
    TextView tvOld;
    /**
     * Its text is set to a fixed label in initial(); btBack, not this view, carries the click
     * listener.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Scratch values rewritten on each pass of the loop in parseGyslsSales; they hold the values
     * of the last kept detail once the loop ends.
     */
    String suppliera;
    String numbera;
    String auantitya;
    String canSellQtya;
    String auantitym;
    String remaininga;
    String actuala;



    String lunshuno,shuoming1,amoney,deduct;

    /**
     * Replaced in initial() by the intent extras, which are null if the launching intent did not
     * supply them.
     */
    String frmNo = "";
    String rowCount1="";
    String Count="";
    /**
     * Used as a regular expression by String.split; it has no regex metacharacters, so it matches
     * the two characters literally.
     */
    String regString = "&#";
    /**
     * Parallel lists filled by parseGyslsSales: when no value contains the separator, index i in
     * every list holds the i-th kept detail, and onBindViewHolder reads all of them at the same
     * position.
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
    String rowcount;
    /**
     * Shared by both request methods, which put the same three keys with the same values, so the
     * second put leaves the body unchanged.
     */
    Map<String, Object> map = new HashMap<>();
    private MyAdapter adapter;

    private GetgysSalesEntity getgysSalesEntity;
    private GetgyslsSalesEntity getgyslsSalesEntity;
    private GetsendXSalesEntity getsendXSalesEntity;


    /**
     * Dismissed on failure paths only if set.
     */
    private ProgressDialog proDialog;


    /**
     * Order matters: views must be bound before initial() sets the toolbar and label, and
     * initial() must read the extras before either request copies them into the body.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suppliergyssalesread);
        ButterKnife.bind(this);

        initial();
        getgysSalesData();
        getgyslsSalesData();

        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // finishAffinity closes this task's activities below and including this one, and
             // System.exit then ends the whole process.
             finishAffinity();
             System.exit(0);
            }
        });


    }

    /**
     * Sets up the toolbar and exit label, then copies the three string extras used as the request
     * body.
     */
    @Override
    protected void initial() {
        super.initial();
        initToolbar();
        setToolbarTitle(getString(R.string.app_name));
        tvBack.setText("退出");

        Intent intent = getIntent();
        frmNo = intent.getStringExtra("frmno");
        rowCount1 = intent.getStringExtra("rowcount1");
        Count = intent.getStringExtra("count");

    }

    /**
     * Posts the form number and both counts to the getgysSales endpoint; the reply is handed to
     * parseGysSales on success, or a network toast is shown on error.
     */
    public void getgysSalesData() {

        map.put("frmno", frmNo);
        map.put("rowcount1",rowCount1);
        map.put("count",Count);

        // A new request queue is created per call and stopped once its one reply is in, and the
        // two calls in onCreate run independently, so either response may arrive first; the
        // header and the list fill in separately.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The JSON body is built from the shared map, so it carries whatever entries the map holds
        // at this moment.
        JSONObject jsonObject = new JSONObject(map);
        String url = Services_Interface.getgysSales;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Stopping the queue after the single reply ends its dispatcher threads,
                        // since a fresh queue is made for every call.
                        requestQueue.stop();
                        parseGysSales(response.toString());

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        ToastUtil.show(SupplierGysSalesReadActivity.this, getString(R.string.network_unavailable1));
                    }
                }) {

            // Both headers declare JSON; Content-Type fixes UTF-8 so the Chinese text in the body
            // is encoded as the server expects.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }

        };
        // A 20000 ms timeout, zero retries and a backoff multiplier of 1.0: a slow server fails
        // once after 20 seconds and the error toast appears.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Parses the reply with Gson and fills the header views from the first round only.
     */
    private void parseGysSales(String result) {
        Gson gson = new Gson();
        getgysSalesEntity = gson.fromJson(result, GetgysSalesEntity.class);


        // A code of 1 marks success; any other code shows the server's msg. The header shows only
        // detail 0 and its first subproject, so an empty details or subproject list shows the msg
        // too.
        if (getgysSalesEntity.getCode() == 1 && !getgysSalesEntity.getDetails().isEmpty()
                && !getgysSalesEntity.getDetails().get(0).getSubproject().isEmpty()) {
            // The round number from getLunshu is wrapped in a fixed prefix and suffix to form the
            // title, e.g. round 2 gives the prefix, "2", then the suffix.
            tvTableName.setText("第" + getgysSalesEntity.getDetails().get(0).getLunshu()+"轮竞价");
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
            ToastUtil.show(SupplierGysSalesReadActivity.this, getgysSalesEntity.getMsg());

        }
    }

    /**
     * Same body and headers as getgysSalesData but posted to the getgyslsSales endpoint, with its
     * reply handed to parseGyslsSales.
     */
    public void getgyslsSalesData() {

        map.put("frmno", frmNo);
        map.put("rowcount1",rowCount1);
        map.put("count",Count);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JSONObject jsonObject = new JSONObject(map);
        String url = Services_Interface.getgyslsSales;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        requestQueue.stop();
                        parseGyslsSales(response.toString());

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        ToastUtil.show(SupplierGysSalesReadActivity.this, getString(R.string.network_unavailable1));
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }

        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Turns every round with at least one subproject into one list entry per field, then builds
     * the RecyclerView adapter sized by the count of those rounds.
     */
    private void parseGyslsSales(String result) {
        Gson gson = new Gson();
        getgyslsSalesEntity = gson.fromJson(result, GetgyslsSalesEntity.class);



        // On any other code nothing is added to the lists and no adapter is set, so the list stays
        // empty.
        if (getgyslsSalesEntity.getCode() == 1) {

            // Counts details skipped for an empty subproject list so rowcount excludes them.
            int skipped = 0;
            for (int i=0;i<getgyslsSalesEntity.getDetails().size();i++) {
                // A round without a subproject has nothing of this supplier to show.
                if (getgyslsSalesEntity.getDetails().get(i).getSubproject().isEmpty()) {
                    skipped++;
                    continue;
                }

                // Same title format as the header in parseGysSales, built per detail.
                lunshuno = "第" + getgyslsSalesEntity.getDetails().get(i).getLunshu() + "轮竞价";
                shuoming1 = getgyslsSalesEntity.getShuoming1();
                amoney = getgyslsSalesEntity.getDetails().get(i).getAmoney();
                deduct = getgyslsSalesEntity.getDetails().get(i).getDeduct();
                // Only the first subproject of each detail is read.
                suppliera = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getSuppliera();
                numbera = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getNumbera();
                auantitya = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getAuantitya();
                canSellQtya = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getCansellqtya();
                auantitym = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getAuantitym();
                remaininga = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getRemaininga();
                actuala = getgyslsSalesEntity.getDetails().get(i).getSubproject().get(0).getActuala();


                // Each value is split on the separator; a value without it yields a single element
                // equal to the whole string, including the empty string, which yields one empty
                // element.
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

                // Appending rather than replacing means the lists grow across details in detail
                // order, so position 0 is the first kept detail.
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
            // Example: three details where the second has no subproject gives skipped = 1 and
            // rowcount "2", and positions 0 and 1 show details 0 and 2.
            rowcount = String.valueOf(getgyslsSalesEntity.getDetails().size() - skipped);
            // rowcount holds only the decimal detail count, so splitting on "&#" yields a single
            // element, and with limit -1 an empty string still gives one element; rowcountList is
            // therefore always one entry and is never read for sizing, since getItemCount parses
            // rowcount instead.
            rowcountList = Arrays.asList(rowcount.split(regString, -1));

            // The layout manager, adapter and divider are set here rather than in onCreate, so the
            // list only appears once this reply has been parsed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rv.setLayoutManager(layoutManager);
            adapter = new MyAdapter(this, rowcountList);
            rv.setAdapter(adapter);

            // Adds a horizontal line between rows of the vertical list.
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            rv.addItemDecoration(divider);

        } else {
            // The server's msg is shown as is; the lists stay empty.
            if (proDialog != null) {
                proDialog.dismiss();
            }
            ToastUtil.show(SupplierGysSalesReadActivity.this, getgyslsSalesEntity.getMsg());

        }
    }


    // Hides the soft keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the keyboard is hidden first and the event is still dispatched normally,
        // so the touched view also receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // For other actions this repeats what the base Activity does, without the
        // onUserInteraction call it makes on ACTION_DOWN.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen rectangle; a null or non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Strict comparisons, so a touch on the border counts as outside: an EditText at (100,
            // 200) sized 300 by 50 keeps the keyboard for (150, 220) but hides it for (150, 250).
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Adapter whose row count comes from rowcount and whose row text comes from the activity's
     * parallel lists, not from mData.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        public static final String EXTRA_MESSAGE = "myAdapter";
        private LayoutInflater mInflater;
        private List<String> mData;
        private Context mContext;


        /**
         * Holds the eleven text views of one row; they are assigned in onCreateViewHolder, not in
         * this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTableName,tvShuoming1,tvAmoney,tvDeduct,tvSuppliera,tvNumbera,tvAuantitya,tvCanSellQtya,tvAuantitym,tvRemaininga,tvActuala;
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Keeps an inflater built from the context for inflating rows.
         */
        public MyAdapter(Context context, List<String> data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
            this.mContext=context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
            // parent still supplies layout parameters.
            View view = mInflater.inflate(R.layout.activity_suppliergyssaleso, parent, false);

            ViewHolder holder = new ViewHolder(view);

            holder.tvTableName = view.findViewById(R.id.tv_tableName);
            holder.tvShuoming1 = view.findViewById(R.id.tv_shuoming1);
            holder.tvAmoney = view.findViewById(R.id.tv_amoney);
            holder.tvDeduct = view.findViewById(R.id.tv_deduct);

            holder.tvSuppliera = view.findViewById(R.id.tv_suppliera);

            holder.tvNumbera = view.findViewById(R.id.tv_numbera);
            holder.tvAuantitya = view.findViewById(R.id.tv_auantitya);
            holder.tvCanSellQtya = view.findViewById(R.id.tv_canSellQtya);
            holder.tvAuantitym = view.findViewById(R.id.tv_auantitym);
            holder.tvRemaininga = view.findViewById(R.id.tv_remaininga);
            holder.tvActuala = view.findViewById(R.id.tv_actuala);

            return holder;
        }

        /**
         * Reads the same position from all eleven lists, so each list must have at least
         * getItemCount entries.
         */
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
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


        @Override
        public int getItemCount() {

            int itemCount= 0;
            // rowcount is null until parseGyslsSales succeeds, but the adapter is created only
            // after it is set, so this check sees a number string such as "3", never null.
            if (!rowcount.isEmpty()) {
                // Example: rowcount "2" gives two rows, bound from positions 0 and 1 of the lists.
                itemCount = Integer.parseInt(rowcount);
            }
            return itemCount;
        }

        /**
         * Returns null for every index.
         */
        public Object getItem(int i) {
            return null;
        }

    }
}
