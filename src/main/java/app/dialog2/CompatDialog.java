/*
 * Builds a themed dialog whose panels (title, message or item list, custom view, text input,
 * checkbox, tips and buttons) are filled from one shared AlertParams object. Builder collects
 * settings into AlertParams. create() builds the dialog, applies the cancel settings and attaches
 * the params, but nothing is laid out until show() triggers onCreate. onCreate calls initWindow,
 * which sets the themed content layout, sizes the window and runs setupViews. Each setup step
 * finds its views by id inside the window and hides its panel when the params leave it empty. Item
 * lists are inflated by setupMessage only when there is no message, and setupListView binds them
 * to a working copy of the checked state.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.res2.AttrIds;
import app.res2.LayoutRes;
import app.res2.StyleableRes;
import app.res2.ViewIds;
import app.widget.CheckableView;

import com.velrator.base.view.editor.LimitEditText;

/**
 * 兼容样式的Dialog，通过 {@link Builder} 配置参数
 */
public class CompatDialog extends Dialog {

    /**
     * Window taken once in the constructor; every view lookup in the setup methods goes through
     * it, so lookups only find views after initWindow has set the content layout.
     */
    public Window window;

    /**
     * Configuration attached by setParams; most setup methods and applyWindowSize return early
     * while it is null, so a dialog made with a constructor alone shows only the bare themed
     * layout.
     */
    public AlertParams params;
    /**
     * Copied from params.customView in setParams; setupMessage and setupCustomPanel read this
     * copy, while getCustomView reads params directly.
     */
    public View customView;

    // custom layout
    public int layoutRes;
    /**
     * Together with layoutRes above, these resource ids are resolved from the compatDialogStyle
     * theme attribute in the constructor, each falling back to a built-in layout when the theme
     * leaves it unset.
     */
    public int gridLayoutRes;
    public int multiChoiceItemRes;
    public int singleChoiceItemRes;
    public int gridItemRes;
    public int listLayoutRes;
    public int listItemRes;
    public int inputItemRes;

    // list view
    public ListView listView;
    /**
     * Assigned by setupMessage only when the matching layout is inflated; setupListView uses
     * gridView when spanCount is above 1, otherwise listView, and binds nothing while that one is
     * still null.
     */
    public GridView gridView;
    /**
     * Theme flags, all false by default: button dividers stay as the layout has them unless
     * enabled, and setupMessage strips list dividers and selectors unless enabled.
     */
    public boolean showButtonDivider;
    public boolean showListDivider;
    public boolean showListSelector;

    /**
     * Passes theme 0, so the context's default dialog theme applies; Builder.create takes this
     * path when params.theme is not positive.
     */
    public CompatDialog(Context context) {
        this(context, 0);
    }

    public CompatDialog(Context context, int themeResId) {
        super(context, themeResId);
        window = getWindow();

        // Reads the CompatDialog styleable with no AttributeSet, so only values reachable through
        // the theme's compatDialogStyle are seen; the TypedArray is recycled once all values have
        // been read.
        TypedArray a = getContext().obtainStyledAttributes(null, StyleableRes.CompatDialog,
                AttrIds.compatDialogStyle, 0);
        layoutRes = a.getResourceId(StyleableRes.CompatDialog_layout, LayoutRes.compat_dlg_layout);
        gridLayoutRes = a.getResourceId(StyleableRes.CompatDialog_gridLayout, LayoutRes.compat_dlg_grid_layout);
        multiChoiceItemRes = a.getResourceId(StyleableRes.CompatDialog_multiChoiceItemLayout, LayoutRes.compat_dlg_multichoice_item);
        singleChoiceItemRes = a.getResourceId(StyleableRes.CompatDialog_singleChoiceItemLayout, LayoutRes.compat_dlg_singlechoice_item);
        gridItemRes = a.getResourceId(StyleableRes.CompatDialog_gridItemLayout, LayoutRes.compat_dlg_grid_item);
        listLayoutRes = a.getResourceId(StyleableRes.CompatDialog_listLayout, LayoutRes.compat_dlg_list_layout);
        listItemRes = a.getResourceId(StyleableRes.CompatDialog_listItemLayout, LayoutRes.compat_dlg_list_item);
        showButtonDivider = a.getBoolean(StyleableRes.CompatDialog_showBtnDivider, false);
        showListDivider = a.getBoolean(StyleableRes.CompatDialog_showListDivider, false);
        showListSelector = a.getBoolean(StyleableRes.CompatDialog_showListSelector, false);
        inputItemRes = a.getResourceId(StyleableRes.CompatDialog_inputItemLayout, LayoutRes.compat_dlg_input_item);
        a.recycle();
    }

    /**
     * Static hand-over used by Builder.create; it has the same effect as calling setParams on the
     * dialog.
     */
    public static void attachParams(CompatDialog dialog, AlertParams params) {
        dialog.setParams(params);
    }

    /**
     * @see AlertParams#fullWidth
     * @see AlertParams#fullHeight
     * @see AlertParams#gravity
     */
    public void applyWindowSize() {
        // Without params there is no size rule, so the window keeps the size its theme gives it.
        if (params == null) {
            return;
        }
        WindowManager.LayoutParams lp;
        // Setting either full flag selects explicit sizing, where the other dimension wraps its
        // content; for example, setFullWidth(true) gives a MATCH_PARENT width and a WRAP_CONTENT
        // height.
        if (params.fullWidth || params.fullHeight) {
            lp = window.getAttributes();
            lp.width = params.fullWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = params.fullHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            // In default sizing the width is 80% of the display width in pixels, truncated toward
            // zero. For example, a 1080 px wide display gives 864 px. The height wraps its
            // content.
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            lp = window.getAttributes();

            lp.width = (int) (dm.widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // The attributes object is changed in place and must be set back for the window to apply
        // the new size.
        window.setAttributes(lp);
        // 移除window的padding
        window.getDecorView().setPadding(0, 0, 0, 0);

        // A gravity of 0, the default, keeps the theme's gravity; only positive values are
        // applied.
        if (params.gravity > 0) {
            window.setGravity(params.gravity);
        }
    }

    /**
     * Must run before the dialog is first shown, because onCreate builds every panel from these
     * params once. params must not be null, since its customView is read without a check.
     */
    public final void setParams(AlertParams params) {
        this.params = params;
        this.customView = params.customView;
    }

    /**
     * Event coordinates are relative to the dialog's root view. A point counts as outside only
     * when it lies more than the window touch slop beyond an edge. For example, with a slop of 16
     * and a 600 px wide decor view, x = 610 is inside and x = 617 is outside.
     */
    public final boolean isTouchOutside(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Builds a fresh array sized to items. In multi-choice mode each entry copies checkedItems and
     * is false past its end; for example, 4 items with checkedItems {true, false} give {true,
     * false, false, false}. Returns null when params or items is null.
     */
    public final boolean[] getCheckedItems() {
        if (params != null && params.items != null) {
            boolean[] checkedItems = new boolean[params.items.length];
            for (int i = 0; i < params.items.length; i++) {
                if (params.multiChoice) {
                    checkedItems[i] = params.checkedItems != null
                            && i < params.checkedItems.length
                            && params.checkedItems[i];
                } else if (params.singleChoice) {
                    // In single-choice mode only the index equal to checkedItem is true; for
                    // example, checkedItem 2 with 4 items gives {false, false, true, false}, and
                    // checkedItem -1 leaves all entries false.
                    checkedItems[i] = i == params.checkedItem;
                } else {
                    // With neither choice mode set, the loop stops at the first index, so the
                    // result is an all-false array of the same length.
                    break;
                }
            }
            return checkedItems;
        }
        return null;
    }

    /**
     * Reads params instead of the customView field; both hold the same view once setParams has
     * run.
     */
    public View getCustomView() {
        return params != null ? params.customView : null;
    }

    /**
     * <ul>
     * <li>1. 设置Content view</li>
     * <li>2. 设置Window（Size, Gravity, ...）</li>
     * <li>3. 配置View（ContentPanel, ...）</li>
     * </ul>
     */
    public void initWindow() {
        // 移除Dialog默认的Title
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 设置Dialog的布局文件
        window.setContentView(layoutRes);
        // 设置Dialog的Window大小
        applyWindowSize();
        // 配置Dialog的View，如：内容View、标题View、按钮View、自定义View...
        setupViews();
    }

    /**
     * Each of the three buttons is shown only when its text is non-empty and hidden otherwise. A
     * button missing from the layout is skipped, but its text still counts toward showing the
     * panel and the dividers.
     */
    public void setupButtons() {
        final AlertParams params = this.params;
        final Context context = getContext();
        if (params == null || context == null) {
            return;
        }

        boolean hasPositive = false;
        boolean hasNegative = false;
        boolean hasNeutral = false;

        ViewGroup btnPanel = window.findViewById(ViewIds.compat_dlg_btn_panel);
        if (btnPanel == null) {
            return;
        }

        // Positive Button
        View positiveButton = window.findViewById(ViewIds.compat_dlg_positive_btn);
        hasPositive = !TextUtils.isEmpty(params.positiveText);
        if (positiveButton != null) {
            if (hasPositive) {
                if (positiveButton instanceof TextView) {
                    ((TextView) positiveButton).setText(params.positiveText);
                }
                positiveButton.setVisibility(View.VISIBLE);

                // The positive button only notifies its listener and leaves the dialog open; the
                // negative and neutral buttons dismiss after their listeners run.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click that the guard reports as fast is dropped before any callback.
                        // The guard key is built from this listener and the view's string, with
                        // the value 500 as the other argument.
                        if (FastClickGuard.isFastClick(this + v.toString(), 500L))
                            return;
                        // Reads the params current at click time, not the local captured during
                        // setup.
                        final AlertParams params = CompatDialog.this.params;
                        if (params.positiveListener != null) {
                            params.positiveListener.onClick(CompatDialog.this,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                positiveButton.setVisibility(View.GONE);
            }
        }

        // Negative Button
        View negativeButton = window.findViewById(ViewIds.compat_dlg_negative_btn);
        hasNegative = !TextUtils.isEmpty(params.negativeText);
        if (negativeButton != null) {
            if (hasNegative) {
                if (negativeButton instanceof TextView) {
                    ((TextView) negativeButton).setText(params.negativeText);
                }
                negativeButton.setVisibility(View.VISIBLE);

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickGuard.isFastClick(this + v.toString(), 500L))
                            return;
                        final AlertParams params = CompatDialog.this.params;
                        if (params.negativeListener != null) {
                            params.negativeListener.onClick(CompatDialog.this,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                        // dismiss is called after the listener, so the listener runs while the
                        // dialog is still showing.
                        dismiss();
                    }
                });
            } else {
                negativeButton.setVisibility(View.GONE);
            }
        }

        // Neutral Button
        View neutralButton = window.findViewById(ViewIds.compat_dlg_neutral_btn);
        hasNeutral = !TextUtils.isEmpty(params.neutralText);
        if (neutralButton != null) {
            if (hasNeutral) {
                if (neutralButton instanceof TextView) {
                    ((TextView) neutralButton).setText(params.neutralText);
                }
                neutralButton.setVisibility(View.VISIBLE);

                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickGuard.isFastClick(this + v.toString(), 500L))
                            return;
                        final AlertParams params = CompatDialog.this.params;
                        if (params.neutralListener != null) {
                            params.neutralListener.onClick(CompatDialog.this,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }
                        dismiss();
                    }
                });
            } else {
                neutralButton.setVisibility(View.GONE);
            }
        }

        // Button Panel
        if (hasPositive || hasNegative || hasNeutral) {
            // The panel stays visible whenever any of the three texts is set, even if that button
            // view is absent from the layout.
            btnPanel.setVisibility(View.VISIBLE);
        } else {
            btnPanel.setVisibility(View.GONE);
        }

        // Button Divider
        if (showButtonDivider) {
            // Dividers are only switched on here and never hidden, so their hidden default has to
            // come from the layout.
            View upDivider = window.findViewById(ViewIds.compat_dlg_btn_up_divider);
            if (upDivider != null) {
                upDivider.setVisibility(View.VISIBLE);
            }

            View verDivider1 = window.findViewById(ViewIds.compat_dlg_btn_ver_divider1);
            // The first vertical divider needs the negative button plus either other button. The
            // second needs both neutral and positive. For example, negative and positive alone
            // show only the first divider.
            if (hasNegative && (hasNeutral || hasPositive) && verDivider1 != null) {
                verDivider1.setVisibility(View.VISIBLE);
            }

            View verDivider2 = window.findViewById(ViewIds.compat_dlg_btn_ver_divider2);
            if (hasNeutral && hasPositive && verDivider2 != null) {
                verDivider2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike the other setup methods this needs no params. The cancel view calls cancel(), which
     * notifies the cancel listener and then dismisses the dialog.
     */
    public void setupCancelButton() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        View cancelButton = window.findViewById(ViewIds.compat_dlg_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick(this + v.toString(), 500L))
                        return;
                    CompatDialog.this.cancel();
                }
            });
        }
    }

    /**
     * The checkbox panel follows hasCheckBox. Text, initial state and listener are applied only
     * when the check view is a CheckableView; otherwise the panel is shown as laid out.
     */
    public void setupCheckBox() {
        final AlertParams params = this.params;
        final Context context = getContext();
        if (params == null || context == null) {
            return;
        }

        ViewGroup checkPanel = window.findViewById(ViewIds.compat_dlg_check_panel);
        if (checkPanel == null) {
            return;
        }

        if (params.hasCheckBox) {
            checkPanel.setVisibility(View.VISIBLE);

            View checkBox = window.findViewById(ViewIds.compat_dlg_check);
            if (checkBox instanceof CheckableView) {
                CheckableView scb = (CheckableView) checkBox;
                scb.setTextWithLimit(params.checkBoxText, 0);
                scb.setChecked(params.checked);
                // The listener is attached after the initial state is set, so params.checkListener
                // is not called for the starting value.
                scb.setOnCheckedChangeListener(params.checkListener);
            }
        } else {
            checkPanel.setVisibility(View.GONE);
        }
    }

    /**
     * must call after the list view is inflated in setupMessage()
     * <p>
     *
     * @see AlertParams#items
     * @see AlertParams#itemIcons
     * @see AlertParams#itemListener
     * @see AlertParams#multiChoice
     * @see AlertParams#checkedItems
     * @see AlertParams#multiChoiceListener
     * @see AlertParams#singleChoice
     * @see AlertParams#checkedItem
     */
    public void setupListView() {
        final AlertParams params = this.params;
        final Context context = getContext();
        if (params == null || context == null) {
            return;
        }

        // The view must already have been inflated and stored by setupMessage; otherwise nothing
        // is bound.
        final AbsListView listView = params.spanCount > 1 ? this.gridView : this.listView;
        if (listView == null) {
            return;
        }

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int itemLayoutRes;
        // Item layouts are chosen in the order multi-choice, single-choice, grid, plain list, so a
        // multi-choice grid uses the multi-choice item layout.
        if (params.multiChoice) {
            itemLayoutRes = multiChoiceItemRes;
        } else if (params.singleChoice) {
            itemLayoutRes = singleChoiceItemRes;
        } else if (params.spanCount > 1) {
            itemLayoutRes = gridItemRes;
        } else {
            itemLayoutRes = listItemRes;
        }

        // Working selection shared by getView and the click handler. It is null only when items is
        // null, and then getCount is 0 and the handler's loops run zero times, so it is never
        // indexed.
        final boolean[] checkedItems = getCheckedItems();
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return params.items != null ? params.items.length : 0;
            }

            @Override
            public Object getItem(int position) {
                return (params.items != null && position >= 0 && position < params.items.length)
                        ? params.items[position] : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused as they come. Only rows that are CheckableView get a
                // label, icon and checked state, so an item layout of another type shows no text.
                if (convertView == null) {
                    convertView = inflater.inflate(itemLayoutRes, parent, false);
                }
                if (convertView instanceof CheckableView) {
                    CheckableView checkableView = (CheckableView) convertView;
                    // item icon
                    int drawableRes = 0;
                    // Icons are optional per row: a missing or shorter itemIcons array gives 0 for
                    // every row past its end.
                    if (params.itemIcons != null &&
                            position >= 0 && position < params.itemIcons.length) {
                        drawableRes = params.itemIcons[position];
                    }
                    // item label
                    checkableView.setTextWithLimit(params.items[position], drawableRes);
                    // item checked
                    checkableView.setChecked(checkedItems[position]);
                }
                return convertView;
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickGuard.isFastClick(this + view.toString() + position, 500L))
                    return;

                // Multi-choice flips only the clicked index, redraws, and reports the new state to
                // multiChoiceListener; the dialog stays open.
                if (params.multiChoice) {
                    int count = checkedItems != null ? checkedItems.length : 0;
                    boolean checked = false;
                    for (int i = 0; i < count; i++) {
                        if (position == i) {
                            checkedItems[i] = !checkedItems[i];
                            checked = checkedItems[i];
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (params.multiChoiceListener != null) {
                        params.multiChoiceListener.onClick(CompatDialog.this, position, checked);
                    }
                } else {
                    // Single-choice checks the clicked row and clears every other row. The adapter
                    // is redrawn only when the clicked row was not already checked.
                    if (params.singleChoice) {
                        int count = checkedItems != null ? checkedItems.length : 0;
                        boolean changed = false;
                        for (int i = 0; i < count; i++) {
                            if (!checkedItems[i] && position == i) {
                                checkedItems[i] = true;
                                changed = true;
                            } else if (position != i) {
                                checkedItems[i] = false;
                            }
                        }
                        if (changed) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // 非mutltChoice & 无正面按钮，点击选项关闭dialog
                    if (TextUtils.isEmpty(params.positiveText)) {
                        // Dismissal is requested before itemListener runs, so the listener is
                        // called after dismiss. With non-empty positiveText the dialog stays open
                        // after a pick.
                        dismiss();
                    }
                    // Plain lists and single-choice lists both report only the clicked position
                    // here.
                    if (params.itemListener != null)
                        params.itemListener.onClick(CompatDialog.this, position);
                }
            }
        });
    }

    public void setupMessage() {
        final AlertParams params = this.params;
        final Context context = getContext();
        if (params == null || context == null) {
            return;
        }

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup contentPanel = window.findViewById(ViewIds.compat_dlg_content_panel);
        if (contentPanel == null) {
            return;
        }
        final TextView messageTxt = window.findViewById(ViewIds.compat_dlg_message);
        final boolean hasMessage = !TextUtils.isEmpty(params.message);
        // The content panel shows when hasCustomTitle is set, or when there is neither a custom
        // view nor an input. For example, a dialog with only a custom view hides it, so neither a
        // message nor a list appears.
        contentPanel.setVisibility((params.hasCustomTitle
                || (this.customView == null && !params.hasInput)) ? View.VISIBLE : View.GONE);
        if (hasMessage) {
            if (messageTxt != null) {
                messageTxt.setText(params.message);
                // Without a title the message gets 12 dp of extra top padding, converted to pixels
                // by DensityUtil and added to its current padding.
                if (TextUtils.isEmpty(params.title)) {
                    messageTxt.setPadding(messageTxt.getPaddingLeft(),
                            messageTxt.getPaddingTop() + DensityUtil.dp2px(12.0F),
                            messageTxt.getPaddingRight(),
                            messageTxt.getPaddingBottom());
                }
            }
        } else {
            // With no message, the panel's children, the message view included, are removed and
            // replaced by a grid or a list; an item list therefore appears only when message is
            // empty.
            contentPanel.removeAllViews();
            if (params.spanCount > 1) {
                if (gridLayoutRes > 0) {
                    // grid view
                    gridView = (GridView) inflater.inflate(gridLayoutRes, contentPanel, false);
                    contentPanel.addView(gridView);
                    // One column per span; for example, spanCount 3 lays out the items in three
                    // columns.
                    gridView.setNumColumns(params.spanCount);

                    // Runs only after the field has been assigned, because setupListView reads
                    // gridView or listView to bind the adapter.
                    setupListView();
                    if (!showListSelector) {
                        // A transparent selector removes the pressed highlight from grid cells.
                        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
            } else if (listLayoutRes > 0) {
                // list view
                listView = (ListView) inflater.inflate(listLayoutRes, contentPanel, false);
                contentPanel.addView(listView);

                setupListView();
                if (!showListDivider) {
                    // A divider height of 0 removes the lines between rows without changing the
                    // divider drawable.
                    listView.setDividerHeight(0);
                }
                if (!showListSelector) {
                    listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        }
    }

    public void setupCustomPanel() {
        final AlertParams params = this.params;
        final Context context = getContext();
        if (params == null || context == null) {
            return;
        }

        ViewGroup customPanel = window.findViewById(ViewIds.compat_dlg_custom_panel);
        if (customPanel == null) {
            return;
        }

        // The custom view is added into the panel. customNoMargin then clears the panel's own
        // margins, not the custom view's, and only when the panel's layout params support margins.
        if (this.customView != null) {
            customPanel.setVisibility(View.VISIBLE);
            customPanel.addView(this.customView);
            // custom view without margin
            if (params.customNoMargin && customPanel.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams customLp = (ViewGroup.MarginLayoutParams) customPanel.getLayoutParams();
                customLp.setMargins(0, 0, 0, 0);
                customPanel.setLayoutParams(customLp);
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }
    }

    public void setupInput() {
        final AlertParams params = this.params;
        final Context context = getContext();
        if (params == null || context == null) {
            return;
        }

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup inputPanel = window.findViewById(ViewIds.compat_dlg_input_panel);
        if (inputPanel == null) {
            return;
        }

        if (params.hasInput) {
            inputPanel.setVisibility(View.VISIBLE);

            // A positive params.inputLayout overrides the themed input layout. The ids below are
            // looked up inside whichever layout is inflated, so a custom layout must reuse them
            // for those parts to be wired.
            int inputLayout = params.inputLayout > 0 ? params.inputLayout : inputItemRes;
            View inputView = inflater.inflate(inputLayout, inputPanel, false);
            if (inputView != null) {
                inputPanel.addView(inputView);

                final LimitEditText inputEdit = inputView.findViewById(ViewIds.compat_dlg_input);
                final TextView tipsTxt = inputView.findViewById(ViewIds.compat_dlg_input_tips);
                View clearBtn = inputView.findViewById(ViewIds.compat_dlg_input_clear);
                final View surplusBtn = inputView.findViewById(ViewIds.compat_dlg_input_surplus);
                // Filters, type, watcher, initial text, counter and hint all need the edit view;
                // without it, only the tips text and the clear button are set up.
                if (inputEdit != null) {
                    // Filter
                    if (params.inputFilters != null) {
                        // setFilters replaces any filters the edit view already had.
                        inputEdit.setFilters(params.inputFilters);
                    }
                    // Type
                    if (params.inputType > 0) {
                        // The type is OR-ed into the existing type rather than replacing it, so
                        // its flags add to the layout's defaults.
                        inputEdit.setInputType(inputEdit.getInputType() | params.inputType);
                    }
                    // Watcher
                    inputEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (params.inputWatcher != null) {
                                params.inputWatcher.beforeTextChanged(s, start, count, after);
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (params.inputWatcher != null) {
                                params.inputWatcher.onTextChanged(s, start, before, count);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (params.inputWatcher != null) {
                                params.inputWatcher.afterTextChanged(s);
                            }
                            // Counter text is the length over the maximum; for example, 3
                            // characters with inputMaxLength 20 show 3/20. It is skipped when the
                            // maximum is 0 or the counter view is not a TextView.
                            if (params.inputMaxLength > 0 && surplusBtn instanceof TextView) {
                                String rawString = inputEdit.getText().toString();
                                ((TextView) surplusBtn).setText(rawString.length() + "/" + params.inputMaxLength);
                            }
                        }
                    });

                    // Initial text is set after the watcher is attached, so the watcher and the
                    // counter see it; the cursor is then moved to the end.
                    if (!TextUtils.isEmpty(params.inputText)) {
                        inputEdit.setText(params.inputText);
                        inputEdit.setSelection(inputEdit.getText().length());
                    }

                    //surplus
                    if (params.inputMaxLength > 0 && surplusBtn instanceof TextView) {
                        // Sets the counter once even when there is no initial text; for example,
                        // an empty field with a maximum of 20 shows 0/20.
                        String rawString = inputEdit.getText().toString();
                        ((TextView) surplusBtn).setText(rawString.length() + "/" + params.inputMaxLength);
                    }

                    if (!TextUtils.isEmpty(params.inputHint)) {
                        inputEdit.setHint(params.inputHint);
                    }
                }

                if (tipsTxt != null) {
                    // Set without a check, so a null or empty inputTips leaves the tips view
                    // showing no text.
                    tipsTxt.setText(params.inputTips);
                }

                if (clearBtn != null) {
                    clearBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickGuard.isFastClick(this + v.toString(), 500L))
                                return;
                            if (inputEdit != null) {
                                // Clearing goes through setText, so the watcher and the counter
                                // update as they do for typed input.
                                inputEdit.setText("");
                            }
                        }
                    });
                }
            }
        } else {
            inputPanel.setVisibility(View.GONE);
        }
    }

    public void setupTips() {
        final AlertParams params = this.params;
        final Context context = getContext();
        if (params == null || context == null) {
            return;
        }

        // An empty or null tips value hides the tips view instead of showing a blank line.
        final boolean hasTips = !TextUtils.isEmpty(params.tips);
        final TextView tipsTxt = window.findViewById(ViewIds.compat_dlg_tips);
        if (tipsTxt == null) {
            return;
        }
        if (hasTips) {
            tipsTxt.setText(params.tips);
            tipsTxt.setVisibility(View.VISIBLE);
        } else {
            tipsTxt.setVisibility(View.GONE);
        }
    }

    public void setupTitle() {
        final AlertParams params = this.params;
        if (params == null) {
            return;
        }

        final ViewGroup titlePanel = window.findViewById(ViewIds.compat_dlg_title_panel);
        if (titlePanel == null) {
            return;
        }
        final boolean hasTitle = !TextUtils.isEmpty(params.title);
        final TextView titleTxt = window.findViewById(ViewIds.compat_dlg_title);
        if (titleTxt == null) {
            return;
        }
        if (hasTitle) {
            titleTxt.setText(params.title);
            // The title wraps across lines unless titleSingleLine is set.
            titleTxt.setSingleLine(params.titleSingleLine);
            titleTxt.setGravity(Gravity.CENTER_HORIZONTAL);
            titleTxt.setCompoundDrawablesWithIntrinsicBounds(params.titleIconLeft, params.titleIconRight, null, null);
            titlePanel.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as the panel hidden, so no stale title remains in the
            // layout.
            titleTxt.setText("");
            titlePanel.setVisibility(View.GONE);
        }
    }

    /**
     * setupMessage runs before setupCustomPanel and setupInput and decides content-panel
     * visibility from customView and hasInput; it also binds any item list through setupListView.
     */
    public void setupViews() {
        setupCancelButton();

        setupTitle();
        setupMessage();
        setupCustomPanel();
        setupInput();
        setupCheckBox();
        setupTips();
        setupButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout work starts only after super.onCreate. initWindow then requests the no-title
        // feature, which the window accepts only before content is set.
        super.onCreate(savedInstanceState);

        // 1. 设置Content view
        // 2. 设置Window（Size, Gravity, ...）
        // 3. 配置View（ContentPanel, ...）
        initWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch-outside listener receives BUTTON_NEUTRAL as its which argument and runs before
        // super handles the event. super may then cancel the dialog if it is cancelable and set to
        // cancel on an outside touch.
        if (isTouchOutside(getContext(), event)) {
            if (params != null && params.touchOutsideListener != null)
                params.touchOutsideListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Collects settings into one AlertParams and hands that same object to the dialog in create,
     * so changes made through the builder before show still reach that dialog's setup.
     */
    public static class Builder {
        public AlertParams params;

        public Builder(Context context, int theme) {
            // A theme of 0 or below makes create use the single-argument dialog constructor.
            params = new AlertParams(context, theme);
        }

        /**
         * @see AlertParams#customView
         */
        public Builder setCustomLayout(int layoutResId) {
            // Inflated with no parent, so the root's layout_ attributes are not applied; the
            // result becomes the custom view.
            setCustomView(LayoutInflater.from(params.context).inflate(layoutResId, null));
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        /**
         * @see AlertParams#customView
         */
        public Builder setCustomView(View view) {
            params.customView = view;
            return this;
        }

        /**
         * @see AlertParams#title
         */
        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        /**
         * @see AlertParams#title
         */
        public Builder setTitle(int titleId) {
            // Uses getText rather than getString, so styled text in the resource is kept.
            setTitle(params.context.getText(titleId));
            return this;
        }

        /**
         * @see AlertParams#message
         */
        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        /**
         * @see AlertParams#message
         */
        public Builder setMessage(int messageId) {
            setMessage(params.context.getText(messageId));
            return this;
        }

        /**
         * @see AlertParams#positiveText
         */
        public Builder setPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener listener) {
            params.positiveText = positiveText;
            params.positiveListener = listener;
            return this;
        }

        /**
         * @see AlertParams#positiveText
         */
        public Builder setPositiveButton(int positiveTextId, DialogInterface.OnClickListener listener) {
            setPositiveButton(params.context.getText(positiveTextId), listener);
            return this;
        }

        /**
         * @see AlertParams#negativeText
         */
        public Builder setNegativeButton(CharSequence negativeText, DialogInterface.OnClickListener listener) {
            params.negativeText = negativeText;
            params.negativeListener = listener;
            return this;
        }

        /**
         * @see AlertParams#negativeText
         */
        public Builder setNegativeButton(int negativeTextId, DialogInterface.OnClickListener listener) {
            setNegativeButton(params.context.getText(negativeTextId), listener);
            return this;
        }

        /**
         * @see AlertParams#neutralText
         */
        public Builder setNeutralButton(CharSequence neutralText, DialogInterface.OnClickListener listener) {
            params.neutralText = neutralText;
            params.neutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(int neutralTextId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(params.context.getText(neutralTextId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * @see AlertParams#fullWidth
         * @see AlertParams#fullHeight
         */
        public Builder setFullSize(boolean fullWidth, boolean fullHeight) {
            params.fullWidth = fullWidth;
            params.fullHeight = fullHeight;
            return this;
        }

        /**
         * @see AlertParams#fullWidth
         */
        public Builder setFullWidth(boolean full) {
            // Always clears fullHeight, even if setFullSize set it earlier.
            setFullSize(full, false);
            return this;
        }

        /**
         * Only positive values take effect in applyWindowSize.
         */
        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public CompatDialog create() {
            // Make a Dialog
            CompatDialog dialog;
            final int themeResId = params.theme;
            final Context context = params.context;
            // A positive theme id is passed to the dialog; otherwise the context's default dialog
            // theme is used.
            if (themeResId > 0) {
                dialog = createDialogWithTheme(context, themeResId);
            } else {
                dialog = createDialog(context);
            }
            dialog.setCancelable(params.cancelable);
            // Cancel on outside touch is enabled only for cancelable dialogs; otherwise it is left
            // at the dialog's default.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Listeners are passed on as held, including null.
            dialog.setOnCancelListener(params.cancelListener);
            dialog.setOnDismissListener(params.dismissListener);
            // Set Alert parameters
            CompatDialog.attachParams(dialog, params);
            return dialog;
        }

        /**
         * Non-final factories used by create(); overriding them changes which CompatDialog type is
         * built while keeping the same setup.
         */
        public CompatDialog createDialog(Context context) {
            return new CompatDialog(context);
        }

        public CompatDialog createDialogWithTheme(Context context, int themeResId) {
            return new CompatDialog(context, themeResId);
        }

        /**
         * @see #create()
         */
        public CompatDialog show2() {
            // Showing the dialog is what triggers onCreate and thus the whole view setup.
            CompatDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Plain mutable holder shared by Builder and dialog. Unset fields keep Java defaults, except
     * spanCount, which starts at 1, and cancelable, which starts as true.
     */
    private static class AlertParams {
        public Context context;
        public int theme;

        public boolean cancelable;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;

        // 标题所在面板
        public CharSequence title;
        public boolean titleSingleLine; // 默认多行显示
        public Drawable titleIconLeft;
        public Drawable titleIconRight;

        // 内容Message所在面板
        public boolean hasCustomTitle;
        public CharSequence message;
        /**
         * Values above 1 switch the item view to a grid with that many columns.
         */
        public int spanCount = 1;

        // 自定义内容View所在面板
        public View customView;
        public boolean customNoMargin; // 自定义View所在面板不留边距

        /**
         * Dialog提示文字
         */
        public CharSequence tips;

        // 是否显示CheckBox
        public boolean hasCheckBox;
        public CharSequence checkBoxText;
        public boolean checked;
        public CompoundButton.OnCheckedChangeListener checkListener;

        // Input View
        public boolean hasInput;
        public int inputLayout; // 支持自定义的输入面板
        public CharSequence inputText;
        public CharSequence inputHint;
        public CharSequence inputTips; // 输入框提示文字
        /**
         * Used here only to render the counter text next to the input.
         */
        public int inputMaxLength; // 文本框最大长度
        /**
         * OR-ed into the edit view's input type when positive.
         */
        public int inputType;
        public InputFilter[] inputFilters;
        public TextWatcher inputWatcher;

        // ListView
        public CharSequence[] items;
        public DialogInterface.OnClickListener itemListener; // 列表点选回调监听器
        public int[] itemIcons;
        /**
         * Takes precedence over singleChoice wherever both are read.
         */
        public boolean multiChoice;
        public boolean[] checkedItems;
        public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        public boolean singleChoice;
        /**
         * Compared with each position, so a value outside the item range leaves nothing checked;
         * the default 0 checks the first item in single-choice mode.
         */
        public int checkedItem;

        // Button Panel
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence neutralText;
        public DialogInterface.OnClickListener neutralListener;

        // Touch outside
        public DialogInterface.OnClickListener touchOutsideListener;

        /***
         * 是否占满Window宽度
         */
        public boolean fullWidth;
        public boolean fullHeight;
        /**
         * 0 leaves the theme's gravity in place.
         */
        public int gravity;

        public AlertParams(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            // Dialogs are cancelable unless setCancelable(false) is called on the builder.
            this.cancelable = true;
        }
    }
}
