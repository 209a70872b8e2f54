/*
 * Unchecked base exception for OIDC failures, with an optional cause.
 */
package no.nav.freg.security.oidc.common;

public class OidcException extends RuntimeException {

    public OidcException(String message) {
        super(message);
    }

    public OidcException(String message, Throwable cause) {
        super(message, cause);
    }
}
