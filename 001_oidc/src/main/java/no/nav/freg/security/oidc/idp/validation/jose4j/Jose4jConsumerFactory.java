/*
 * Builds jose4j JWT consumers for configured Idps. The constructor makes one JWKS-backed key
 * resolver per Idp, keyed by issuer URL, fetching keys through an HTTP getter resolved from that
 * issuer and its proxy address. create then looks up the resolver for a token's issuer and sets up
 * a builder with that resolver, the expected issuer and no audience check.
 */
package no.nav.freg.security.oidc.idp.validation.jose4j;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import no.nav.freg.security.oidc.idp.Idp;
import no.nav.freg.security.oidc.idp.validation.OidcValidationException;
import no.nav.freg.security.oidc.idp.validation.SimpleGetResolver;
import no.nav.freg.security.oidc.idp.validation.jose4j.jwk.HttpsJwksIgnoringKeyOps;
import no.nav.freg.security.oidc.utils.Objects;

import org.jose4j.jwk.HttpsJwks;
import org.jose4j.jwt.consumer.IssValidator;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.keys.resolvers.HttpsJwksVerificationKeyResolver;

public class Jose4jConsumerFactory {
    /**
     * Asked for a builder on every create call.
     */
    private final Supplier<JwtConsumerBuilder> builderSupplier;
    // One key resolver per issuer, so that the keys of each Idp are fetched once and cached
    private final Map<String, HttpsJwksVerificationKeyResolver> keyResolvers = new HashMap<>();

    public Jose4jConsumerFactory(Supplier<JwtConsumerBuilder> builderSupplier, SimpleGetResolver simpleGetResolver,
                                 List<Idp> idps) {
        this.builderSupplier = builderSupplier;
        for (Idp idp : idps) {
            HttpsJwks jwks = new HttpsJwksIgnoringKeyOps(idp.getJwksUrl());
            jwks.setSimpleHttpGet(simpleGetResolver.resolve(idp.getIssuerUrl(), idp.getProxyAddress()));
            // Idps sharing an issuer URL overwrite each other here, so only the last such Idp's
            // JWKS is used.
            keyResolvers.put(idp.getIssuerUrl(), new HttpsJwksVerificationKeyResolver(jwks));
        }
    }

    public JwtConsumer create(String issuer, boolean validateExpiry) {
        HttpsJwksVerificationKeyResolver keyResolver = keyResolvers.get(issuer);
        Objects.nonNull(keyResolver, () -> new OidcValidationException("No idp is configured for issuer: " + issuer));

        JwtConsumerBuilder builder = builderSupplier.get()
                .setVerificationKeyResolver(keyResolver)
                .setExpectedIssuer(issuer)
                .setSkipDefaultAudienceValidation();
        // IssValidator with true also requires the iss claim to be present, and the signature is
        // still checked through the key resolver.
        if (!validateExpiry) {
            // The default validators include the expiry: skip them all and check the issuer alone
            builder.setSkipAllDefaultValidators().registerValidator(new IssValidator(issuer, true));
        }
        return builder.build();
    }
}
