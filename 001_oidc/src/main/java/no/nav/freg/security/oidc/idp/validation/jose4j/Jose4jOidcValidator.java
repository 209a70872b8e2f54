/*
 * Validates an OIDC token string. It rejects null, finds the token's issuer and builds a jose4j
 * consumer for that issuer, with or without expiry checks. The consumer parses the token into
 * claims. The nonce is then checked, and an azp claim is required unless the issuer is Azure.
 * jose4j parse and claim errors are rethrown as OidcValidationException.
 */
package no.nav.freg.security.oidc.idp.validation.jose4j;

import lombok.RequiredArgsConstructor;

import no.nav.freg.security.oidc.idp.validation.IssuerExtractor;
import no.nav.freg.security.oidc.idp.validation.OidcValidationException;
import no.nav.freg.security.oidc.idp.validation.OidcValidator;
import no.nav.freg.security.oidc.idp.validation.ValidationResult;
import no.nav.freg.security.oidc.utils.IssuerUtils;
import no.nav.freg.security.oidc.utils.Objects;

import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.MalformedClaimException;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.springframework.util.ObjectUtils;

@RequiredArgsConstructor
public class Jose4jOidcValidator implements OidcValidator {
    static final String NONCE_MISSMATCH = "Possible replay attack detected! Nonce from session does not match oidc nonce";
    static final String VALIDATION_FAILED = "Failed to validate OIDC token";
    static final String AZP_MISSING = "An Azp claim is required";
    static final String OIDC_NULL = "OIDC Token cannot be null";
    static final String NONCE = "nonce";

    private final IssuerExtractor issuerExtractor;
    private final Jose4jConsumerFactory consumerFactory;

    @Override
    public ValidationResult validate(String oidc, String nonce, boolean validateExpiry) {
        try {
            // Null is rejected before the token reaches the issuer extractor or the consumer.
            Objects.nonNull(oidc, () -> new OidcValidationException(OIDC_NULL));
            var issuer = issuerExtractor.apply(oidc);

            // The validateExpiry flag is passed on to the consumer built for this issuer.
            var consumer = consumerFactory.create(issuer, validateExpiry);
            var claims = consumer.processToClaims(oidc);

            validateNonce(claims, nonce);

            // Azure tokens are accepted without an azp claim
            if (!IssuerUtils.issuerIsAzure(issuer)) {
                validateAzp(claims);
            }

            // The original token string is returned together with the flattened claims.
            return new ValidationResult(oidc, claims.flattenClaims());
        } catch (InvalidJwtException | MalformedClaimException e) {
            throw new OidcValidationException(VALIDATION_FAILED, e);
        }
    }

    private void validateAzp(JwtClaims claims) throws MalformedClaimException {
        var value = claims.getStringClaimValue("azp");
        // ObjectUtils.isEmpty treats both null and "" as empty, so an absent or blank azp fails.
        Objects.isFalse(ObjectUtils.isEmpty(value), () -> new OidcValidationException(AZP_MISSING));
    }

    private void validateNonce(JwtClaims claims, String nonce) throws MalformedClaimException {
        // A null session nonce skips the check. Otherwise a missing nonce claim also fails, just
        // as a session nonce "abc" fails against a token nonce "xyz".
        if (nonce != null && !nonce.equals(claims.getStringClaimValue(NONCE))) {
            throw new OidcValidationException(NONCE_MISSMATCH);
        }
    }

}
