/*
 * Value type that pairs a token name with a symbol. Equality, hash and text form use both fields.
 * The text form always reports a decimal count of 18, which is not stored in any field.
 */
package app.walletconnect.session;

import app.dns.ApiRequestFactory;
import strings.StringTrimmer;

public final class TokenInfo {
    public final String name;
    public final String symbol;

    public TokenInfo(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenInfo)) {
            return false;
        }
        TokenInfo tokenInfo = (TokenInfo) obj;
        // A null name throws NullPointerException here and in hashCode, and a null symbol throws
        // here.
        if (!this.name.equals(tokenInfo.name) || !this.symbol.equals(tokenInfo.symbol)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(18) + ApiRequestFactory.hashWith(this.name.hashCode() * 31, 31, this.symbol);
    }

    @Override
    public final String toString() {
        return StringTrimmer.appendTail(new StringBuilder("Token(name=").append(this.name).append(", symbol="), this.symbol, ", decimal=18)");
    }
}
