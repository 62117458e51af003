/*
 * Stand-in for the mobile-money payment provider (Orange Money, Moov Money, ...), which cannot be
 * reached here. It takes a payment request and answers with a transaction reference and a status.
 * The status is always "pending": no money moves, so no payment is ever confirmed by the stand-in
 * itself. Only a test may change the answer, by installing an Answerer through answerForTest from
 * src/test; nothing in the app installs one.
 */
package com.brarito.bonfoyer.billing;

import java.util.UUID;

public final class MobileMoneyStandIn {
    /** The answer for every payment the stand-in receives: not paid, awaiting the provider. */
    public static final String PENDING = "pending";

    /** What the provider answers for one payment request. */
    public static final class Answer {
        public final String reference;
        public final String status;

        public Answer(String reference, String status) {
            this.reference = reference;
            this.status = status;
        }
    }

    /** Decides the status of a payment request in place of the provider; set by tests only. */
    public interface Answerer {
        String status(String provider, String phone, String plan, int amount);
    }

    private static volatile Answerer testAnswerer;

    private MobileMoneyStandIn() {
    }

    /** Sends one payment request; the answer is "pending" unless a test installed an Answerer. */
    public static Answer pay(String provider, String phone, String plan, int amount) {
        String reference = "MM-" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        Answerer answerer = testAnswerer;
        return new Answer(reference, answerer == null ? PENDING : answerer.status(provider, phone, plan, amount));
    }

    /** Test hook: installs the Answerer a test uses in place of the provider; null restores "pending". */
    public static void answerForTest(Answerer answerer) {
        testAnswerer = answerer;
    }
}
