/*
 * Connects the views of SupplierTitleActivity's layout to its fields and later releases them. The
 * one-argument constructor searches the window's decor view, the other constructor looks up each
 * required id under the given root, and unbind() nulls every field and may be called only once.
 * Create it after the activity's content view has been set so that the ids can be found.
 */
package com.example.achcsalessystem.Activity.Base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.achcsalessystem.R;

public class SupplierTitleActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind(); a null value marks this binding as already released.
     */
    private SupplierTitleActivity target;

    public SupplierTitleActivity_ViewBinding(SupplierTitleActivity target) {
        // Searches from the decor view so that any view in the activity's window can be matched.
        this(target, target.getWindow().getDecorView());
    }

    public SupplierTitleActivity_ViewBinding(SupplierTitleActivity target, View source) {
        this.target = target;

        target.ib = Utils.findRequiredViewAsType(source, R.id.ib, "field 'ib'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", LinearLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightFrame = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame, "field 'toolbarRightFrame'", FrameLayout.class);
        target.toolbarRightFrame0 = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame0, "field 'toolbarRightFrame0'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSuppliera = Utils.findRequiredViewAsType(source, R.id.tv_suppliera, "field 'tvSuppliera'", TextView.class);
        target.tvNumbera = Utils.findRequiredViewAsType(source, R.id.tv_numbera, "field 'tvNumbera'", TextView.class);
        // diSign is bound with a plain lookup, with no type check, because the activity declares
        // it as a generic View.
        target.diSign = Utils.findRequiredView(source, R.id.di_sign, "field 'diSign'");
        target.btApply = Utils.findRequiredViewAsType(source, R.id.bt_apply, "field 'btApply'", Button.class);
    }

    @Override
    public void unbind() {
        SupplierTitleActivity target = this.target;
        // Clearing the target before nulling the fields makes a second call throw rather than
        // repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib = null;
        target.tvBack = null;
        target.btBack = null;
        target.toolbarTitle = null;
        target.toolbarRightFrame = null;
        target.toolbarRightFrame0 = null;
        target.toolbar = null;
        target.tvSuppliera = null;
        target.tvNumbera = null;
        target.diSign = null;
        target.btApply = null;
    }
}
