/*
 * Wires jose4j token validation into Spring when jose4j is on the classpath and the enabled
 * property is not set to false. Each bean backs off if the application defines its own of that
 * type. The validator is given the issuer extractor and a consumer factory. That factory is built
 * from the registry's Idps and the getter resolver.
 */
package no.nav.freg.security.oidc.idp.validation.jose4j;

import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.idp.registry.IdpRegistry;
import no.nav.freg.security.oidc.idp.validation.IssuerExtractor;
import no.nav.freg.security.oidc.idp.validation.OidcValidator;
import no.nav.freg.security.oidc.idp.validation.SimpleGetResolver;
import no.nav.freg.security.oidc.utils.ProxyUtils;

import org.jose4j.http.Get;
import org.jose4j.http.SimpleGet;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Slf4j
@Configuration
@ConditionalOnClass(JwtConsumer.class)
@ConditionalOnProperty(value = "freg.security.oidc.idp.validation.jose4j.enabled", matchIfMissing = true)
public class Jose4jValidationConfig {

    @Bean
    @ConditionalOnMissingBean
    OidcValidator oidcValidator(IssuerExtractor extractor, Jose4jConsumerFactory consumerFactory) {
        log.info("Using Jose4jOidcValidator for Oidc validation");
        return new Jose4jOidcValidator(extractor, consumerFactory);
    }

    // Only reads the issuer; the token is fully validated afterwards by the issuer's own consumer
    @Bean
    @ConditionalOnMissingBean
    IssuerExtractor issuerExtractor() {
        return new Jose4jIssuerExtractor(new JwtConsumerBuilder()
                .setSkipSignatureVerification()
                .setSkipAllValidators()
                .build());
    }

    @Bean
    @ConditionalOnMissingBean
    Jose4jConsumerFactory jose4jConsumerFactory(SimpleGetResolver simpleGetResolver, IdpRegistry idpRegistry) {
        // The factory gets a supplier of fresh builders rather than one shared builder. It also
        // gets the registry's Idps as listed when this bean is created.
        return new Jose4jConsumerFactory(JwtConsumerBuilder::new, simpleGetResolver, idpRegistry.getAll());
    }

    @Bean
    @ConditionalOnMissingBean
    SimpleGet simpleGet() {
        // Shared default getter, returned for every issuer that has no proxy configured.
        return new Get();
    }

    @Bean
    @ConditionalOnMissingBean
    SimpleGetResolver simpleGetResolver(SimpleGet defaultGet) {
        return (issuerUrl, proxyAddress) -> {
            // A proxy address gets its own Get instance, so the proxy setting never lands on the
            // shared default getter. With a null address, the resolver returns the defaultGet
            // singleton.
            if (proxyAddress != null) {
                Get simpleGet = new Get();
                simpleGet.setHttpProxy(ProxyUtils.createHttpProxy(proxyAddress));
                return simpleGet;
            } else {
                return defaultGet;
            }
        };
    }

}
