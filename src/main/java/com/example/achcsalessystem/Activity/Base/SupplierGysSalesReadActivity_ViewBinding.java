/*
 * Connects the views of SupplierGysSalesReadActivity's inflated layout to that activity's fields,
 * and later releases them. The one-argument constructor searches the window's decor view; the
 * two-argument constructor finds each required view by id and assigns it with the expected type.
 * unbind() sets every field back to null, and it may run only once per binding. Construct it only
 * after the activity has set its content view, because each lookup needs the layout to exist
 * already.
 */
package com.example.achcsalessystem.Activity.Base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.achcsalessystem.R;

public class SupplierGysSalesReadActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. It becomes null in unbind(), which is how a second
     * unbind() call is detected.
     */
    private SupplierGysSalesReadActivity target;

    /**
     * Uses the whole window's decor view as the search root, so any view in the activity's layout
     * can be found by id.
     */
    public SupplierGysSalesReadActivity_ViewBinding(SupplierGysSalesReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root that each id is searched under, and it must contain every id
     * listed below.
     */
    public SupplierGysSalesReadActivity_ViewBinding(SupplierGysSalesReadActivity target, View source) {
        this.target = target;

        // In ButterKnife, a missing id or a view of the wrong class throws IllegalStateException,
        // and the quoted field description appears in that message.
        target.ib = Utils.findRequiredViewAsType(source, R.id.ib, "field 'ib'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", LinearLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightFrame = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame, "field 'toolbarRightFrame'", FrameLayout.class);
        target.toolbarRightFrame0 = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame0, "field 'toolbarRightFrame0'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_tableName, "field 'tvTableName'", TextView.class);
        target.tvShuoming1 = Utils.findRequiredViewAsType(source, R.id.tv_shuoming1, "field 'tvShuoming1'", TextView.class);
        target.tvAmoney = Utils.findRequiredViewAsType(source, R.id.tv_amoney, "field 'tvAmoney'", TextView.class);
        target.tvDeduct = Utils.findRequiredViewAsType(source, R.id.tv_deduct, "field 'tvDeduct'", TextView.class);
        target.tvSuppliera = Utils.findRequiredViewAsType(source, R.id.tv_suppliera, "field 'tvSuppliera'", TextView.class);
        target.tvNumbera = Utils.findRequiredViewAsType(source, R.id.tv_numbera, "field 'tvNumbera'", TextView.class);
        target.tvAuantitya = Utils.findRequiredViewAsType(source, R.id.tv_auantitya, "field 'tvAuantitya'", TextView.class);
        target.tvCanSellQtya = Utils.findRequiredViewAsType(source, R.id.tv_canSellQtya, "field 'tvCanSellQtya'", TextView.class);
        target.tvAuantitym = Utils.findRequiredViewAsType(source, R.id.tv_auantitym, "field 'tvAuantitym'", TextView.class);
        target.tvRemaininga = Utils.findRequiredViewAsType(source, R.id.tv_remaininga, "field 'tvRemaininga'", TextView.class);
        target.tvActuala = Utils.findRequiredViewAsType(source, R.id.tv_actuala, "field 'tvActuala'", TextView.class);
        target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference and clears the field first, so a repeated call finds null and
        // throws instead of nulling the fields again.
        SupplierGysSalesReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; any code that reads
        // these fields after unbind() gets null.
        target.ib = null;
        target.tvBack = null;
        target.btBack = null;
        target.toolbarTitle = null;
        target.toolbarRightFrame = null;
        target.toolbarRightFrame0 = null;
        target.toolbar = null;
        target.tvTableName = null;
        target.tvShuoming1 = null;
        target.tvAmoney = null;
        target.tvDeduct = null;
        target.tvSuppliera = null;
        target.tvNumbera = null;
        target.tvAuantitya = null;
        target.tvCanSellQtya = null;
        target.tvAuantitym = null;
        target.tvRemaininga = null;
        target.tvActuala = null;
        target.tvOld = null;
        target.rv = null;
    }
}
