// Stand-in for com.stripe.android.model.Token of the Stripe Android SDK (not served here): an id only.
package com.stripe.android.model;

public final class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
