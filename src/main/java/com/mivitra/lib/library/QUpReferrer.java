/*
 * Persists an install referrer string, plus an optional phone and country, in the private
 * SharedPreferences file "QUpReferrer" and reads them back. The broadcast receiver takes the
 * referrer from an INSTALL_REFERRER intent, the Companion holds all reads and writes, and the
 * static methods forward to it. A "used" key gates delivery: getReferrerDetails hides the referrer
 * once "used" is set, and clearUsed removes it again.
 */
package com.mivitra.lib.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class QUpReferrer extends BroadcastReceiver {

    public final static class Companion {
        private Companion() {
        }

        public final void saveReferrer(Context context, String referrer) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = context.getSharedPreferences("QUpReferrer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("referrer", referrer);

            // A null or empty referrer also wipes phone and country and sets "used", so a
            // following getReferrerDetails returns no referrer, phone or country.
            if (referrer == null || referrer.isEmpty()) {
                editor.putString("phone", null);
                editor.putString("country", null);
                editor.putString("used", "used");
            }

            editor.apply();
        }

        public final void clearUsed(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = context.getSharedPreferences("QUpReferrer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // Putting null removes the key, so getString falls back to null and getReferrerDetails
            // treats the referrer as unused.
            editor.putString("used", null);

            editor.apply();
        }

        public final void savePhoneCountry(Context context, String phone, String country) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = context.getSharedPreferences("QUpReferrer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // Written independently of the referrer; saveReferrer with a null or empty value
            // clears both again.
            editor.putString("phone", phone);
            editor.putString("country", country);

            editor.apply();
        }

        // Returns {referrer, phone, country}; the referrer is only given if unused and longer than 8 characters.
        public final String[] getReferrerDetails(Context context) {
          Intrinsics.checkNotNullParameter(context, "context");
          SharedPreferences prefs = context.getSharedPreferences("QUpReferrer", Context.MODE_PRIVATE);

          String storedReferrer = prefs.getString("referrer", null);
          String used = prefs.getString("used", null);
          String referrer;
          // Example: an unused stored referrer of 9 characters is returned; one of exactly 8
          // characters, or any referrer once "used" is set, yields null. Phone and country are
          // returned regardless.
          if(used == null && storedReferrer != null && storedReferrer.length() > 8) {
             referrer = storedReferrer;
          } else {
             referrer = null;
          }

          String phone = prefs.getString("phone", null);
          String country = prefs.getString("country", null);
          return new String[]{referrer, phone, country};
       }


        public final String getReferrer(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = context.getSharedPreferences("QUpReferrer", Context.MODE_PRIVATE);
            // Unlike getReferrerDetails, returns the stored value with no used or length check.
            return prefs.getString("referrer", null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            if (Intrinsics.areEqual("com.android.vending.INSTALL_REFERRER", intent.getAction())
                    && intent.getExtras() != null) {
                String referrer = intent.getStringExtra("referrer");
                // clearUsed runs first so a non-empty referrer from this broadcast is stored as
                // unused; a null or empty one sets "used" again inside saveReferrer.
                Companion.clearUsed(context);
                Companion.saveReferrer(context, referrer);
            }
        }
    }

    public static final Companion Companion = new Companion();

    // The Companion's helpers as static calls, for callers that write QUpReferrer.x(...).
    public static void saveReferrer(Context context, String referrer) {
        Companion.saveReferrer(context, referrer);
    }

    /** Marks the referrer as used up. */
    public static void saveReferrer(Context context) {
        Companion.saveReferrer(context, null);
    }

    public static void savePhoneCountry(Context context, String phone, String country) {
        Companion.savePhoneCountry(context, phone, country);
    }

    public static String[] getReferrerDetails(Context context) {
        return Companion.getReferrerDetails(context);
    }

    public static String getReferrer(Context context) {
        return Companion.getReferrer(context);
    }
}
