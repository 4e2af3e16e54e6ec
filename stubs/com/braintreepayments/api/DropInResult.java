/*
 * Stand-in for Braintree's DropInResult (com.braintreepayments.api; billing service, not served
 * here): what the Drop-in screen hands back in its result Intent, under EXTRA_DROP_IN_RESULT.
 * The Drop-in stand-in never makes one (it comes back cancelled); only a test may build one.
 */
package com.braintreepayments.api;

import android.os.Parcel;
import android.os.Parcelable;

public class DropInResult implements Parcelable {
    public static final String EXTRA_DROP_IN_RESULT = "com.braintreepayments.api.EXTRA_DROP_IN_RESULT";

    private final PaymentMethodNonce paymentMethodNonce;

    public DropInResult(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentMethodNonce.getClass().getSimpleName());
        dest.writeString(paymentMethodNonce.getString());
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel in) {
            String kind = in.readString();
            String nonce = in.readString();
            if ("PayPalAccountNonce".equals(kind)) {
                return new DropInResult(new PayPalAccountNonce(nonce));
            } else if ("GooglePayCardNonce".equals(kind)) {
                return new DropInResult(new GooglePayCardNonce(nonce));
            }
            return new DropInResult(new CardNonce(nonce));
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
