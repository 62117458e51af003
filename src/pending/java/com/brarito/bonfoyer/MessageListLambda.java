/*
 * Forwards a composer and an int, after the stored list id, time and page size, to
 * messageItemContent when caseIndex is 0 and to messageItemPreview for any other value.
 */
package com.brarito.bonfoyer;

public final class MessageListLambda implements H3.e_2 {
    public final int caseIndex;
    public final int listId;
    public final long timeMillis;
    public final int pageSize;

    /**
     * The parameter order (listId, pageSize, caseIndex, timeMillis) differs from the helper order
     * (listId, time, size); pageSize and caseIndex are both int, so swapping them still compiles
     * but changes which helper runs.
     */
    public MessageListLambda(int listId, int pageSize, int caseIndex, long timeMillis) {
        this.caseIndex = caseIndex;
        this.listId = listId;
        this.timeMillis = timeMillis;
        this.pageSize = pageSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int i = this.caseIndex;
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                long time = this.timeMillis;
                int size = this.pageSize;
                return MessagesScreenKt.messageItemContent(this.listId, time, size, composer, intValue);
            }
            default: {
                long time = this.timeMillis;
                int size = this.pageSize;
                return MessagesScreenKt.messageItemPreview(this.listId, time, size, composer, intValue);
            }
        }
    }
}
