/*
 * Connects a SupplierGysSalesActivity's fields to the views in its layout and later disconnects
 * them. The one-argument constructor passes the window's decor view to the two-argument
 * constructor, which looks up each view by resource id, checks its type and stores it on the
 * activity. unbind then nulls the same fields and drops the activity reference, so it works only
 * once per binding.
 */
package com.example.achcsalessystem.Activity.Base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.achcsalessystem.R;

public class SupplierGysSalesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private SupplierGysSalesActivity target;

  public SupplierGysSalesActivity_ViewBinding(SupplierGysSalesActivity target) {
    // Searches the whole window, so the activity's layout must already be set, or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found under source or the view is not of the stated class;
   * the quoted field description appears in that error message.
   */
  public SupplierGysSalesActivity_ViewBinding(SupplierGysSalesActivity target, View source) {
    this.target = target;

    target.ib = Utils.findRequiredViewAsType(source, R.id.ib, "field 'ib'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightFrame = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame, "field 'toolbarRightFrame'", FrameLayout.class);
    target.toolbarRightFrame0 = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame0, "field 'toolbarRightFrame0'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_tableName, "field 'tvTableName'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tvShuoming1 = Utils.findRequiredViewAsType(source, R.id.tv_shuoming1, "field 'tvShuoming1'", TextView.class);
    target.tvAmoney = Utils.findRequiredViewAsType(source, R.id.tv_amoney, "field 'tvAmoney'", TextView.class);
    target.tvDeduct = Utils.findRequiredViewAsType(source, R.id.tv_deduct, "field 'tvDeduct'", TextView.class);
    target.tvSuppliera = Utils.findRequiredViewAsType(source, R.id.tv_suppliera, "field 'tvSuppliera'", TextView.class);
    target.tvNumbera = Utils.findRequiredViewAsType(source, R.id.tv_numbera, "field 'tvNumbera'", TextView.class);
    target.tvAuantitya = Utils.findRequiredViewAsType(source, R.id.tv_auantitya, "field 'tvAuantitya'", TextView.class);
    target.tvCanSellQtya = Utils.findRequiredViewAsType(source, R.id.tv_canSellQtya, "field 'tvCanSellQtya'", TextView.class);
    target.tvAuantitym = Utils.findRequiredViewAsType(source, R.id.tv_auantitym, "field 'tvAuantitym'", TextView.class);
    target.tvRemaininga = Utils.findRequiredViewAsType(source, R.id.tv_remaininga, "field 'tvRemaininga'", TextView.class);
    // Unlike the other tv-prefixed fields, this view is cast to EditText, so the activity field
    // must accept an EditText.
    target.tvActuala = Utils.findRequiredViewAsType(source, R.id.tv_actuala, "field 'tvActuala'", EditText.class);
    target.btApply = Utils.findRequiredViewAsType(source, R.id.bt_apply, "field 'btApply'", Button.class);
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the reference into a local first so the fields can still be cleared after this.target
    // is reset.
    SupplierGysSalesActivity target = this.target;
    // A second call to unbind finds the reference null and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the activity from holding on to its views after unbind, in the
    // same order the constructor filled them.
    target.ib = null;
    target.tvBack = null;
    target.btBack = null;
    target.toolbarTitle = null;
    target.toolbarRightFrame = null;
    target.toolbarRightFrame0 = null;
    target.toolbar = null;
    target.tvTableName = null;
    target.tvDeadline = null;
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
    target.btApply = null;
    target.tvOld = null;
    target.rv = null;
  }
}
