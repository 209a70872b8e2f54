package no.nav.freg.security.oidc.idp.validation.jose4j;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import no.nav.freg.security.oidc.idp.Idp;
import no.nav.freg.security.oidc.idp.registry.IdpRegistryImpl;
import no.nav.freg.security.oidc.idp.validation.OidcValidationException;
import no.nav.freg.security.oidc.idp.validation.OidcValidator;

import org.jose4j.http.Response;
import org.jose4j.jwk.JsonWebKey;
import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.lang.JoseException;
import org.junit.jupiter.api.Test;

class Jose4jOidcValidatorTest {
    private static final String ISSUER = "https://idp.example";
    private static final String AZURE_ISSUER = "https://login.microsoftonline.com/tenant/v2.0";

    private final RsaJsonWebKey key = RsaJwkGenerator.generateJwk(2048);
    private final OidcValidator validator;

    Jose4jOidcValidatorTest() throws JoseException {
        Jose4jValidationConfig config = new Jose4jValidationConfig();
        String jwks = new JsonWebKeySet(key).toJson(JsonWebKey.OutputControlLevel.PUBLIC_ONLY);
        Jose4jConsumerFactory consumerFactory = config.jose4jConsumerFactory(
                (issuerUrl, proxy) -> location -> new Response(200, "OK", Map.of(), jwks),
                new IdpRegistryImpl(Map.of("idp", idp(ISSUER), "azure", idp(AZURE_ISSUER))));
        validator = config.oidcValidator(config.issuerExtractor(), consumerFactory);
    }

    @Test
    void refusesANullToken() {
        assertRefused(Jose4jOidcValidator.OIDC_NULL, null, null);
    }

    @Test
    void refusesATokenWhoseNonceDiffers() throws JoseException {
        assertRefused(Jose4jOidcValidator.NONCE_MISSMATCH, token(ISSUER, "client", "token-nonce"), "session-nonce");
    }

    @Test
    void requiresAzpExceptFromAzure() throws JoseException {
        assertRefused(Jose4jOidcValidator.AZP_MISSING, token(ISSUER, null, null), null);

        assertEquals("alice", validator.validate(token(AZURE_ISSUER, null, null), null, true).getSub());
    }

    private void assertRefused(String message, String token, String nonce) {
        OidcValidationException e = assertThrows(OidcValidationException.class,
                () -> validator.validate(token, nonce, true));
        assertEquals(message, e.getMessage());
    }

    private String token(String issuer, String azp, String nonce) throws JoseException {
        JwtClaims claims = new JwtClaims();
        claims.setIssuer(issuer);
        claims.setSubject("alice");
        claims.setExpirationTimeMinutesInTheFuture(5);
        if (azp != null) {
            claims.setClaim("azp", azp);
        }
        if (nonce != null) {
            claims.setClaim("nonce", nonce);
        }
        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setKey(key.getPrivateKey());
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        return jws.getCompactSerialization();
    }

    private static Idp idp(String issuer) {
        Idp idp = new Idp();
        idp.setIssuerUrl(issuer);
        idp.setJwksUrl(issuer + "/jwks");
        return idp;
    }
}
