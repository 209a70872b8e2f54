/*
 * Checks a token against a nonce, optionally also checking expiry, and returns the outcome.
 */
package no.nav.freg.security.oidc.idp.validation;

public interface OidcValidator {
    ValidationResult validate(String oidc, String nonce, boolean validateExpiry);
}
