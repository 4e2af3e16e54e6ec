/*
 * Stand-in for Braintree's DropInClient (com.braintreepayments.api; billing service, not served
 * here). The real one opens Braintree's payment screen for a result. This one takes no payment:
 * each launch comes back to the activity's onActivityResult, after the caller has returned, with
 * the launch's request code, RESULT_CANCELED and no data, as when the user cancels.
 */
package com.braintreepayments.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;

public class DropInClient {

    public DropInClient(Context context, String authorization, DropInRequest dropInRequest) {
    }

    public void launchDropInForResult(FragmentActivity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // onActivityResult is protected; the result goes to the activity's own override.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
