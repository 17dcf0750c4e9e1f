/*
 * Concrete binding for activity_save. It locates the layout's views once, stores them in the base
 * fields, and wires eight clickable views to the five methods of a SaveActivity.ClickHandler.
 * setClick and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits under the lock. When either bit is set, it reuses or creates
 * one listener stub per handler method, points each stub at the current handler, and sets the
 * stubs on the views. Each nested stub class forwards onClick to one handler method. With a null
 * handler every view receives a null listener.
 */
package com.peldavia.photosilhouettecreator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavia.photosilhouettecreator.R;

public class ActivitySaveBindingImpl extends ActivitySaveBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 25 of the bindings array, so views that are referenced only
        // by id can be found. Slots 0 to 8 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image2, 9);
        sViewsWithIds.put(R.id.clHeader, 10);
        sViewsWithIds.put(R.id.rlParent, 11);
        sViewsWithIds.put(R.id.clRatio, 12);
        sViewsWithIds.put(R.id.ivUser, 13);
        sViewsWithIds.put(R.id.ivUserBlur, 14);
        sViewsWithIds.put(R.id.ivUserBorder, 15);
        sViewsWithIds.put(R.id.clFitOption, 16);
        sViewsWithIds.put(R.id.seekBarBlur, 17);
        sViewsWithIds.put(R.id.imageItem, 18);
        sViewsWithIds.put(R.id.textItem, 19);
        sViewsWithIds.put(R.id.rvFit, 20);
        sViewsWithIds.put(R.id.clFilterOption, 21);
        sViewsWithIds.put(R.id.seekBarFilter, 22);
        sViewsWithIds.put(R.id.rvFilter, 23);
        sViewsWithIds.put(R.id.clFooter, 24);
        sViewsWithIds.put(R.id.adView, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mClickClickSaveAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickClickHomeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickClickShareAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickClickBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickClickFilterAndroidViewViewOnClickListener;

    public ActivitySaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 26 covers indices 0 to 25, the highest index used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its field type in the base constructor's parameter order. For example,
     * slot 25 becomes adView and slot 4 becomes apply. The 0 means no observable fields are
     * tracked.
     */
    private ActivitySaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.peldavia.photosilhouettecreator.BorderMoveView) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.SeekBar) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were used to locate these views, so the views no longer carry them.
        this.apply.setTag(null);
        this.backb.setTag(null);
        this.clFilterIcon.setTag(null);
        this.iconCross.setTag(null);
        this.iconSave.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApply.setTag(null);
        this.tvSave.setTag(null);
        this.tvShare.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets all listeners, even before
        // setClick runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 bit is dropped, but that is harmless
                // because executeBindings treats 0x1 and 0x2 alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for the handler or for a full invalidation, means a pass is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click variable, the same id passed to notifyPropertyChanged below.
        // Any other id leaves state unchanged and returns false.
        if (1 == variableId) {
            setClick((com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler Click) {
        // The field is written first so the pass triggered below reads the new handler.
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. ORing keeps other pending bits.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable property, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the same lock the setters use. A setClick that arrives
        // during the pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the handler once, so the whole pass uses one consistent value.
        com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler click = mClick;
        OnClickListenerImpl3 clickClickBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickClickHomeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl clickClickSaveAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 clickClickFilterAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickClickShareAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both flags. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the listeners are built.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler all five locals stay null.
                if (click != null) {
                    // read Click::clickBack
                    clickClickBackAndroidViewViewOnClickListener = (((mClickClickBackAndroidViewViewOnClickListener == null) ? (mClickClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickClickBackAndroidViewViewOnClickListener).setValue(click));
                    // read Click::clickHome
                    clickClickHomeAndroidViewViewOnClickListener = (((mClickClickHomeAndroidViewViewOnClickListener == null) ? (mClickClickHomeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickClickHomeAndroidViewViewOnClickListener).setValue(click));
                    // read Click::clickSave
                    clickClickSaveAndroidViewViewOnClickListener = (((mClickClickSaveAndroidViewViewOnClickListener == null) ? (mClickClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickClickSaveAndroidViewViewOnClickListener).setValue(click));
                    // read Click::clickFilter
                    clickClickFilterAndroidViewViewOnClickListener = (((mClickClickFilterAndroidViewViewOnClickListener == null) ? (mClickClickFilterAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickClickFilterAndroidViewViewOnClickListener).setValue(click));
                    // read Click::clickShare
                    clickClickShareAndroidViewViewOnClickListener = (((mClickClickShareAndroidViewViewOnClickListener == null) ? (mClickClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickClickShareAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // Under the same mask, listeners are set even when they are null, which replaces any
        // listeners set by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // apply, backb, iconCross and tvApply share the clickBack stub. iconSave uses
            // clickHome, tvSave clickSave, tvShare clickShare and clFilterIcon clickFilter.
            this.apply.setOnClickListener(clickClickBackAndroidViewViewOnClickListener);
            this.backb.setOnClickListener(clickClickBackAndroidViewViewOnClickListener);
            this.clFilterIcon.setOnClickListener(clickClickFilterAndroidViewViewOnClickListener);
            this.iconCross.setOnClickListener(clickClickBackAndroidViewViewOnClickListener);
            this.iconSave.setOnClickListener(clickClickHomeAndroidViewViewOnClickListener);
            this.tvApply.setOnClickListener(clickClickBackAndroidViewViewOnClickListener);
            this.tvSave.setOnClickListener(clickClickSaveAndroidViewViewOnClickListener);
            this.tvShare.setOnClickListener(clickClickShareAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that onClick forwards to. setValue stores it and returns this only when it is
         * non-null, so a null handler yields a null listener.
         */
        private com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value;
        public OnClickListenerImpl setValue(com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through to the handler's clickSave.
            this.value.clickSave(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value) {
            // Same null rule as the other stubs. A null handler makes setValue return null.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through to clickHome.
            this.value.clickHome(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value) {
            // Stores the handler and returns null for a null handler.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through to clickShare.
            this.value.clickShare(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value;
        public OnClickListenerImpl3 setValue(com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value) {
            // One instance of this stub serves four views, so all four reach the same handler.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through to clickBack.
            this.value.clickBack(view); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value;
        public OnClickListenerImpl4 setValue(com.peldavia.photosilhouettecreator.SaveActivity.ClickHandler value) {
            // Stores the handler and returns null for a null handler.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through to clickFilter.
            this.value.clickFilter(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
