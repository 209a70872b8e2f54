/*
 * Unchecked OidcException for token validation failures, such as an issuer with no configured Idp.
 */
package no.nav.freg.security.oidc.idp.validation;

import no.nav.freg.security.oidc.common.OidcException;

public class OidcValidationException extends OidcException {

    public OidcValidationException(String message) {
        super(message);
    }

    public OidcValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
