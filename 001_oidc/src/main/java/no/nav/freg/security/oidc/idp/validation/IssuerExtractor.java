/*
 * Maps a raw token string to its issuer, as a plain function.
 */
package no.nav.freg.security.oidc.idp.validation;

import java.util.function.Function;

public interface IssuerExtractor extends Function<String, String> {
}
