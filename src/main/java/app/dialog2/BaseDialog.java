/*
 * Builds the whole dialog window from an AbstractDialogBuilder during construction. It sizes the
 * window and stacks the builder's header, title, content, buttons and footer sections in a rounded
 * vertical column. It can also add a corner icon, and it binds the section callbacks. Constructor
 * order matters: setupWindow assigns the window and the section fields that applyWindowParams and
 * bindListeners read. Each show skips a finishing Activity, re-applies the builder's cancel
 * settings, and then calls onReady on every section present.
 */
package app.dialog2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.dialog.callback.ButtonCallback;
import app.dialog.callback.CloseCallback;
import app.dialog.content.ButtonDialog;
import app.dialog.content.DialogBase;
import app.dialog.content.FrameDialog;
import app.dialog.content.ImageHeaderDialog;
import app.dialog.content.PlainDialog;
import app.dialog.content.TextDialog;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.info.KeyboardUtils;
import app.info.MathUtil;
import app.res2.DimenRes2;
import ui.clip.ClipRoundLayout;

public abstract class BaseDialog extends Dialog {

    public AbstractDialogBuilder builder;
    public ImageHeaderDialog header;
    public TextDialog title;
    public PlainDialog content;
    public ButtonDialog buttons;
    public FrameDialog footer;
    /**
     * The width attribute given to the window. It holds pixels or the WRAP_CONTENT or MATCH_PARENT
     * constant, so it can be negative.
     */
    public int contentWidth;
    public Window window;
    public View iconView;

    public BaseDialog(AbstractDialogBuilder builder) {
        super(builder.context, builder.theme);
        this.builder = builder;
        setupWindow();
        applyWindowParams();
        bindListeners();
    }

    /**
     * Maps a section to its field, with CONSOLE being the buttons section. Returns null for an
     * absent section.
     */
    @Nullable
    public DialogBase getSection(DialogBase.Section section) {
        switch (section) {
            case HEADER: return header;
            case TITLE: return title;
            case CONTENT: return content;
            case CONSOLE: return buttons;
            case FOOTER: return footer;
            default: return null;
        }
    }

    /**
     * setCanceledOnTouchOutside(true) also turns cancelable on in Dialog, so it is applied only
     * when the builder is cancelable. A non-cancelable dialog therefore ignores
     * canceledOnTouchOutside.
     */
    public final void applyCancelable() {
        BaseDialog.this.setCancelable(builder.cancelable);
        if (builder.cancelable) BaseDialog.this.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    public void setIconVisible(boolean visible) {
        if (iconView != null) iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Width comes from builder.dimAmount and height from builder.maxWidth, each read the same way.
     * A value of 0 wraps content, a value below 1 is a fraction of the screen size, and anything
     * else fills. Example: dimAmount 0.8 on a 1080 px wide screen gives a width of 864 px.
     */
    public final void applyWindowParams() {
        // 处理设置全局宽度
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (MathUtil.isEqual(builder.dimAmount, 0)) {
            attributes.width = WRAP_CONTENT;
        } else attributes.width = MathUtil.isLess(builder.dimAmount, 1) ? (int) (DensityUtil.getScreenWidth() * builder.dimAmount) : MATCH_PARENT;

        if (MathUtil.isEqual(builder.maxWidth, 0)) {
            attributes.height = WRAP_CONTENT;
        } else attributes.height = MathUtil.isLess(builder.maxWidth, 1) ? (int) (DensityUtil.getScreenHeight() * builder.maxWidth) : MATCH_PARENT;

        contentWidth = attributes.width;
        int contentHeight = attributes.height;
        window.setAttributes(attributes);

        // 处理设置外边距
        window.getDecorView().setPadding(0, 0, 0, 0);

        // 处理设置位置
        if (builder.gravity > 0) window.setGravity(builder.gravity);
    }

    public int getContentWidth() {
        return contentWidth;
    }

    /**
     * Must run before applyWindowParams and bindListeners, which read the window and the section
     * fields assigned here. If getWindow() returns null, nothing is built. requestFeature is
     * called before setContentView because Android rejects it once content is set.
     */
    public final void setupWindow() {
        window = getWindow();
        if (window == null) return;
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (builder.style != 0) {
            window.setWindowAnimations(builder.style);
        }
        // Outer frame holding the clipped section column, with the optional icon on top of it. For
        // the minimum height, builder.maxHeight in pixels takes precedence; otherwise lineSpacing
        // is a fraction of the screen height, so 0.3 on a 2000 px screen gives 600 px.
        FrameLayout contentLayout = new FrameLayout(getContext());
        // 设置最小高度
        if (builder.maxHeight > 0) {
            contentLayout.setMinimumHeight(builder.maxHeight);
        } else if (builder.lineSpacing > 0) {
            contentLayout.setMinimumHeight((int) (builder.lineSpacing * DensityUtil.getScreenHeight()));
        }
        setContentView(contentLayout, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 添加圆角
        ClipRoundLayout pairLayout = new ClipRoundLayout(getContext());
        pairLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(pairLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pairLayout.setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom);
        if (builder.cornerRadius != 0) {
            pairLayout.setClipRadius(builder.cornerRadius);
        }
        // 添加角标
        if (builder.footerBackground != null) {
            // The icon is added to the frame after the column, so it draws above the sections. Its
            // gravity comes from builder.contentBackgroundRes, and its padding is the larger of
            // builder.minHeight and the dimen_3 size.
            this.iconView = iconView = new ImageView(getContext());
            ((ImageView) iconView).setImageDrawable(builder.footerBackground);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = builder.contentBackgroundRes;
            layoutParams.setMargins(builder.marginLeft, builder.marginTop, builder.marginRight, builder.marginBottom);
            contentLayout.addView(iconView, layoutParams);
            // 处理角标内边距
            int indents = Math.max(builder.minHeight, getContext().getResources().getDimensionPixelSize(DimenRes2.dimen_3));
            iconView.setPadding(indents, indents, indents, indents);
            iconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicks that the guard treats as too fast for this listener-and-view key,
                    // with interval 500, are dropped. Otherwise the click acts as the negative
                    // button and dismisses the dialog.
                    if (FastClickGuard.isFastClick(this + v.toString(), 500)) return;
                    if (builder.negativeListener != null) {
                        builder.negativeListener.onClick(BaseDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dismiss();
                }
            });
        }

        // 依次添加控制区
        header = builder.imageHeader;
        title = builder.titleView;
        content = builder.contentView;
        buttons = builder.buttonsView;
        footer = builder.footerView;

        // Sections are added to the vertical column in this fixed order, top to bottom. A section
        // that is missing or has no root view is skipped, and setDialog links each added section
        // back to this dialog.
        if (header != null && header.getRootView() != null) {
            pairLayout.addView(header.getRootView(), new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.setDialog(BaseDialog.this);
        }

        if (title != null && title.getRootView() != null) {
            pairLayout.addView(title.getRootView(), new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setDialog(BaseDialog.this);
        }

        if (content != null && content.getRootView() != null) {
            // Content fills the column height (-1) when builder.maxWidth, which also sets the
            // window height, is above 0. Otherwise it wraps (-2).
            pairLayout.addView(content.getRootView(),
                    new WindowManager.LayoutParams(-1, MathUtil.isGreater(builder.maxWidth, 0) ? -1 : -2)
            );

            content.setDialog(BaseDialog.this);
        }

        if (buttons != null && buttons.getRootView() != null) {
            pairLayout.addView(buttons.getRootView(), new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            buttons.setDialog(BaseDialog.this);
        }

        if (footer != null && footer.getRootView() != null) {
            pairLayout.addView(footer.getRootView(), new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setDialog(BaseDialog.this);
        }

        // The window background stays as the theme gives it unless the builder supplies one.
        if (builder.background != null) {
            window.setBackgroundDrawable(builder.background);
        }

    }

    /**
     * Hides the keyboard from the content view before super.dismiss() removes the window.
     */
    @CallSuper
    @Override
    public void dismiss() {
        if (content != null) KeyboardUtils.hideKeyboard(content.getRootView());

        super.dismiss();
    }

    /**
     * Walks the ContextWrapper chain to the first Activity. A context with no Activity underneath
     * counts as not finishing.
     */
    public final boolean isActivityFinishing() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }

    /**
     * Called after super.show(), so each section's onReady runs once the dialog window is showing.
     */
    public final void refreshParts() {
        if (header != null) header.onReady();
        if (title != null) title.onReady();
        if (content != null) content.onReady();
        if (buttons != null) buttons.onReady();
        if (footer != null) footer.onReady();
    }

    /**
     * Runs from the BaseDialog constructor, so an override runs before its own class's fields are
     * initialized. It should rely only on builder and the section fields.
     */
    @CallSuper
    public void bindListeners() {
        if (header != null) {
            header.setListener(new CloseCallback() {

                @Override
                public void onClose() {
                    if (isShowing()) dismiss();
                }
                
            });
        }

        if (title != null) {
            title.setTitle(builder.title);
        }

        if (buttons != null) {
            buttons.setButtonText(DialogInterface.BUTTON_POSITIVE, builder.positiveText);
            buttons.setButtonText(DialogInterface.BUTTON_NEUTRAL, builder.neutralText);
            buttons.setButtonText(DialogInterface.BUTTON_NEGATIVE, builder.negativeText);
            // Only the negative button dismisses by itself. Neutral and positive call their
            // listener and leave the dialog open unless the listener dismisses it. Any other which
            // value is ignored.
            buttons.setListener(new ButtonCallback() {

                @Override
                public void onClick(int which) {
                    switch (which) {
                        case BUTTON_NEGATIVE: {
                            if (builder.negativeListener != null) {
                                builder.negativeListener.onClick(BaseDialog.this, which);
                            }
                            dismiss();
                            break;
                        }

                        case BUTTON_NEUTRAL: {
                            if (builder.neutralListener != null) {
                                builder.neutralListener.onClick(BaseDialog.this, which);
                            }
                            break;
                        }

                        case BUTTON_POSITIVE: {
                            if (builder.positiveListener != null) {
                                builder.positiveListener.onClick(BaseDialog.this, which);
                            }
                            break;
                        }
                    }
                }

            });
        }

    }

    /**
     * Returns early for a finishing Activity. Cancel flags are re-applied on every show, so
     * builder changes made after construction take effect.
     */
    @CallSuper
    @Override
    public void show() {
        if (isActivityFinishing()) return;
        applyCancelable();
        super.show();
        refreshParts();
    }

}
