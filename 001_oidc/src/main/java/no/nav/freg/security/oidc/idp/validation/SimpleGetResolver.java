/*
 * Chooses the jose4j HTTP getter for an issuer URL and an optional proxy.
 */
package no.nav.freg.security.oidc.idp.validation;

import org.jose4j.http.SimpleGet;

public interface SimpleGetResolver {
    SimpleGet resolve(String issuerUrl, String proxy);
}
