/* Stand-in for Google Play Billing's AccountIdentifiers (not served): the purchase's account id. */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

public final class AccountIdentifiers {
    private final String obfuscatedAccountId;

    AccountIdentifiers(@Nullable String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    @Nullable
    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
