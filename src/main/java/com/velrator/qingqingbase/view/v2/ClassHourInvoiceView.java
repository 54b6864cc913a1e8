/*
 * Shows a class-hour invoice section. The constructor inflates the layout and wires two debounced
 * clicks. A status click checks the availability of the current InvoiceInfo, and a send-mail click
 * posts "extra_send_mail" on the LiveEventHub event "evt_class_hour_invoice". setInvoiceInfo
 * stores the info, and null info hides the whole view.
 */
package com.velrator.qingqingbase.view.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.eventbus.LiveEventHub;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.info.FastClickGuard;
import ce.view.util.ViewUtils;

import java.util.HashMap;

/**
 * 发票信息
 */

public final class ClassHourInvoiceView extends FrameLayout {

    /**
     * status starts as Unknown and isAvailable as false until something changes them.
     */
    public static final class InvoiceInfo {

        private InvoiceStatus status = InvoiceStatus.Unknown;

        private boolean isAvailable;

        public enum InvoiceStatus {
            Unknown, Applying, Success, Fail, Waiting, Cancel, Reject,
        }

        public final InvoiceStatus getStatus() {
            return status;
        }

        public final boolean isAvailable() {
            return isAvailable;
        }
    }

    public InvoiceInfo invoiceInfo;

    public ClassHourInvoiceView(Context context) {
        this(context, null);
    }

    public ClassHourInvoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassHourInvoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(LayoutRes.view_class_hour_invoice, this);
        TextView statusView = (TextView) findViewCached(ViewIds.tv_status);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The guard key joins this listener and the clicked view's strings. A click
                // FastClickGuard reports within 500 ms under that key is dropped.
                if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                    return;
                }
                InvoiceInfo info = getInvoiceInfo();
                // The info is null until setInvoiceInfo supplies one.
                if (info != null) {
                    checkInvoiceAvailable(info);
                }
            }
        });
        TextView sendMailView = (TextView) findViewCached(ViewIds.tv_send_mail);
        sendMailView.setOnClickListener(SendMailClickListener.INSTANCE);

    }

    /**
     * One shared instance serves every invoice view. The guard keys of different views differ
     * through v.toString().
     */
    public static final class SendMailClickListener implements View.OnClickListener {

        public static final SendMailClickListener INSTANCE = new SendMailClickListener();

        @Override
        public final void onClick(View v) {
            if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                return;
            }
            // Subscribers of evt_class_hour_invoice receive the string "extra_send_mail".
            LiveEventHub.INSTANCE
                    .getEvent("evt_class_hour_invoice", String.class)
                    .post("extra_send_mail");
        }
    }

    private void setData(InvoiceInfo info) {
        if (info != null) {
            info.getStatus();
            return;
        }
        // Reached only for null info.
        ViewUtils.hide(this);
    }

    /**
     * The same id-keyed memo as in the other views. It is created on the first lookup.
     */
    public HashMap viewCache;

    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View views = (View) viewCache.get(id);
        if (views == null) {
            views = ClassHourInvoiceView.this.findViewById(id);
            viewCache.put(id, views);
        }
        return views;
    }

    public final boolean checkInvoiceAvailable(InvoiceInfo info) {
        return info.isAvailable();
    }

    public final InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public final void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        // The field is set before setData, so a status click afterwards sees the new info.
        this.invoiceInfo = invoiceInfo;
        setData(invoiceInfo);
    }
}
