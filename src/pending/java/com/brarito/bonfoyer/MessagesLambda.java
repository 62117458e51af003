/*
 * Carries a title, a start time, an end time and a limit into one of two render callbacks. It
 * passes them, with the render context and Integer from invoke, to the message time-range view for
 * kind 0 or to the profile badge action otherwise.
 */
package com.brarito.bonfoyer;

import functions.BiTransform;
import runtime.RenderContext;

public final class MessagesLambda implements BiTransform {
    public final int kind;

    public final String title;

    public final long startTime;

    public final long endTime;

    public final int limit;

    public MessagesLambda(String title, long startTime, long endTime, int limit, int kind) {
        this.kind = kind;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
    }

    /**
     * object2 must be a non-null Integer. The long fields are passed as stored, with no check that
     * startTime comes before endTime.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0:
                return MessagesScreenKt.messageTimeRange(
                        this.title,
                        this.startTime,
                        this.endTime,
                        this.limit,
                        (RenderContext) object, ((Integer) object2).intValue());

            default:
                return ProfileScreensKt.profileBadgeAction(title,
                        startTime,
                        endTime,
                        limit,
                        (RenderContext) object, ((Integer) object2).intValue());
        }
    }
}
