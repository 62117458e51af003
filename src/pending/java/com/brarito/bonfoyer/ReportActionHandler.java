/*
 * Takes a status string from its caller and forwards it, with the two captured state holders, to
 * either the report status selector (variant 0) or the photo review handler (any other variant).
 */
package com.brarito.bonfoyer;

/**
 * One-argument callback that passes a status string, together with two
 * captured state holders, to an admin screen handler.
 */
public final class ReportActionHandler implements b4.c_2 {

    public final int variant;
    public final Q.d0_2 context;
    public final Q.a0_2 handler;

    public ReportActionHandler(Q.d0_2 context, Q.a0_2 handler, int variant) {
        this.variant = variant;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public Object invoke(Object p) {
        // The argument must be a String or null. Any other type throws here, before either handler
        // runs.
        String status = (String) p;
        switch (variant) {
            case 0:  return AdminScreensKt$AdminReports$2.selectStatus(context, handler, status);
            default: return AdminScreensKt.photoReviewed(context, handler, status);
        }
    }

}
