/*
 * Holds typed, non-null references to the views of the activity_save layout plus the click-handler
 * variable, and offers static factories that either inflate that layout or bind an already
 * inflated view. A concrete subclass fills every view field through the protected constructor and
 * implements setClick. getClick returns whatever setClick last stored in mClick. The overloads
 * without a component pass DataBindingUtil's default component. Every factory passes
 * R.layout.activity_save to the data binding library, and the library returns the concrete binding
 * for that layout.
 */
package com.peldavia.photosilhouettecreator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.photosilhouettecreator.BorderMoveView;
import com.peldavia.photosilhouettecreator.R;
import com.peldavia.photosilhouettecreator.SaveActivity;

public abstract class ActivitySaveBinding extends ViewDataBinding {
  @NonNull
  public final View adView;

  @NonNull
  public final ImageView apply;

  @NonNull
  public final ImageView backb;

  @NonNull
  public final ConstraintLayout clFilterIcon;

  @NonNull
  public final ConstraintLayout clFilterOption;

  @NonNull
  public final ConstraintLayout clFitOption;

  @NonNull
  public final LinearLayout clFooter;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final RelativeLayout clRatio;

  @NonNull
  public final ImageView iconCross;

  @NonNull
  public final ImageView iconSave;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivUserBlur;

  @NonNull
  public final BorderMoveView ivUserBorder;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvFit;

  @NonNull
  public final SeekBar seekBarBlur;

  @NonNull
  public final SeekBar seekBarFilter;

  @NonNull
  public final TextView textItem;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @Bindable
  protected SaveActivity.ClickHandler mClick;

  /**
   * Each view argument is stored as is in the field of the same name. A subclass must pass the
   * views in exactly this parameter order, or fields end up holding the wrong views, or the casts
   * in its super call fail. _localFieldCount is the number of observable fields the binding
   * tracks.
   */
  protected ActivitySaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adView, ImageView apply, ImageView backb, ConstraintLayout clFilterIcon,
      ConstraintLayout clFilterOption, ConstraintLayout clFitOption, LinearLayout clFooter,
      ConstraintLayout clHeader, RelativeLayout clRatio, ImageView iconCross, ImageView iconSave,
      ImageView image2, ImageView imageItem, ImageView ivUser, ImageView ivUserBlur,
      BorderMoveView ivUserBorder, RelativeLayout rlParent, RecyclerView rvFilter,
      RecyclerView rvFit, SeekBar seekBarBlur, SeekBar seekBarFilter, TextView textItem,
      TextView tvApply, TextView tvSave, TextView tvShare) {
    // The base class must be set up with the root and component before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.apply = apply;
    this.backb = backb;
    this.clFilterIcon = clFilterIcon;
    this.clFilterOption = clFilterOption;
    this.clFitOption = clFitOption;
    this.clFooter = clFooter;
    this.clHeader = clHeader;
    this.clRatio = clRatio;
    this.iconCross = iconCross;
    this.iconSave = iconSave;
    this.image2 = image2;
    this.imageItem = imageItem;
    this.ivUser = ivUser;
    this.ivUserBlur = ivUserBlur;
    this.ivUserBorder = ivUserBorder;
    this.rlParent = rlParent;
    this.rvFilter = rvFilter;
    this.rvFit = rvFit;
    this.seekBarBlur = seekBarBlur;
    this.seekBarFilter = seekBarFilter;
    this.textItem = textItem;
    this.tvApply = tvApply;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  /**
   * Implementations store the handler in mClick and schedule a rebind, so listeners on the views
   * change only after the next binding pass.
   */
  public abstract void setClick(@Nullable SaveActivity.ClickHandler click);

  @Nullable
  public SaveActivity.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_save under root. When attachToRoot is true the new hierarchy is added to
    // root.
    return ViewDataBinding.<ActivitySaveBinding>inflateInternal(inflater, R.layout.activity_save, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivitySaveBinding>inflateInternal(inflater, R.layout.activity_save, null, false, component);
  }

  public static ActivitySaveBinding bind(@NonNull View view) {
    // Binds an existing view that was inflated from activity_save, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class for the layout id. The cast is what gives callers
    // the typed fields.
    return (ActivitySaveBinding)bind(component, view, R.layout.activity_save);
  }
}
