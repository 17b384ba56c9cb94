// Stand-in for com.stripe.android.Stripe of the Stripe Android SDK, which no registry here serves. Nothing is
// sent anywhere: a confirmation comes straight back to the fragment's onActivityResult, and every payment,
// card set-up and account token is answered as not completed (unpaid), unless a test sets the answer with
// setTestResult.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.Token;

import java.util.Map;

public class Stripe {
    public static final int PAYMENT_REQUEST_CODE = 50000;
    public static final int SETUP_REQUEST_CODE = 50001;
    private static final String EXTRA_CLIENT_SECRET = "client_secret";
    private static boolean testSucceeded;
    private static String testId;

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Answer of later calls: succeeded with the given id (payment method / token), or not completed. */
    public static void setTestResult(boolean succeeded, String id) {
        testSucceeded = succeeded;
        testId = id;
    }

    /** Answers of a confirmation: whether it went through, and the id or the failure message. */
    public interface ResultCallback {
        void onResult(boolean succeeded, String idOrMessage);
    }

    public interface TokenCallback {
        void onSuccess(Token token);

        void onError(Exception error);
    }

    public void confirmPayment(Fragment fragment, String clientSecret) {
        deliver(fragment, PAYMENT_REQUEST_CODE, clientSecret);
    }

    public void confirmSetupIntent(Fragment fragment, String clientSecret, Map<String, Object> card) {
        deliver(fragment, SETUP_REQUEST_CODE, clientSecret);
    }

    public boolean onPaymentResult(int requestCode, Intent data, ResultCallback callback) {
        return answer(requestCode == PAYMENT_REQUEST_CODE, data, callback);
    }

    public boolean onSetupResult(int requestCode, Intent data, ResultCallback callback) {
        return answer(requestCode == SETUP_REQUEST_CODE, data, callback);
    }

    public void createAccountToken(Map<String, Object> account, TokenCallback callback) {
        if (testSucceeded) callback.onSuccess(new Token(testId));
        else callback.onError(new IllegalStateException("Stripe is not available"));
    }

    private boolean answer(boolean ours, Intent data, ResultCallback callback) {
        if (!ours || data == null || !data.hasExtra(EXTRA_CLIENT_SECRET)) return false;
        if (testSucceeded) callback.onResult(true, testId);
        else callback.onResult(false, "Payment was not completed");
        return true;
    }

    private void deliver(Fragment fragment, int requestCode, String clientSecret) {
        Intent data = new Intent().putExtra(EXTRA_CLIENT_SECRET, clientSecret);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        });
    }
}
