/*
 * Reads the issuer claim from a token by running it through the injected jose4j consumer. Any
 * parse or claim error is turned into an OidcValidationException.
 */
package no.nav.freg.security.oidc.idp.validation.jose4j;

import lombok.RequiredArgsConstructor;

import no.nav.freg.security.oidc.idp.validation.IssuerExtractor;
import no.nav.freg.security.oidc.idp.validation.OidcValidationException;

import org.jose4j.jwt.MalformedClaimException;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.jwt.consumer.JwtConsumer;

@RequiredArgsConstructor
public class Jose4jIssuerExtractor implements IssuerExtractor {
    private final JwtConsumer consumer;

    @Override
    public String apply(String oidc) {
        try {
            return consumer.processToClaims(oidc).getIssuer();
        } catch (MalformedClaimException | InvalidJwtException e) {
            throw new OidcValidationException("Failed to extract issuer", e);
        }
    }
}
