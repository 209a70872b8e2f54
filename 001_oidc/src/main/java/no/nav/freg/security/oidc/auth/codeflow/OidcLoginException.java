/*
 * An OidcException for login failures, built from a message alone, with null passed as the second
 * constructor argument.
 */
package no.nav.freg.security.oidc.auth.codeflow;

import no.nav.freg.security.oidc.common.OidcException;

public class OidcLoginException extends OidcException {

    public OidcLoginException(String message) {
        super(message, null);
    }
}
