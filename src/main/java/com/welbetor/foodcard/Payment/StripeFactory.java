/*
 * Holds a context, a Stripe account id and a logging flag that are fixed at construction; the
 * shown code only stores them and exposes none.
 */
package com.welbetor.foodcard.Payment;

import android.content.Context;

public class StripeFactory {
    private final String stripeAccountId;
    private final Context context;
    private final boolean enableLogging;

    public StripeFactory(Context context, String stripeAccountId, boolean enableLogging) {
        this.context = context;
        this.enableLogging = enableLogging;
        this.stripeAccountId = stripeAccountId;
    }
}
