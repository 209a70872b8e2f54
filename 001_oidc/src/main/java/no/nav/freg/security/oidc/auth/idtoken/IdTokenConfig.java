/*
 * Spring configuration that is active when freg.security.oidc.auth.idToken.enabled is present and
 * not false. It registers the HTTP security configurer for id-token authentication and picks one
 * id-token validation strategy from freg.security.oidc.auth.idToken.validation.type. The value
 * basic builds a strategy from the token extractor and validator alone, while refreshing also uses
 * the identity provider client and a refresh threshold from the properties. Any other value, or no
 * value, registers no strategy here, so another IdTokenValidationStrategy bean must exist for the
 * configurer's autowiring to succeed.
 */
package no.nav.freg.security.oidc.auth.idtoken;

import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.auth.OidcAuthProperties;
import no.nav.freg.security.oidc.auth.idp.IdpConsumer;
import no.nav.freg.security.oidc.auth.idtoken.extract.TokenExtractor;
import no.nav.freg.security.oidc.auth.idtoken.strategy.BasicIdTokenValidatingStrategy;
import no.nav.freg.security.oidc.auth.idtoken.strategy.IdTokenValidationStrategy;
import no.nav.freg.security.oidc.auth.idtoken.strategy.RefreshingIdTokenValidatingStrategy;
import no.nav.freg.security.oidc.idp.validation.OidcValidator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty("freg.security.oidc.auth.idToken.enabled")
@Slf4j
public class IdTokenConfig {

    @Bean
    IdTokenHttpSecurityConfig idTokenHttpSecurityConfigurer() {
        return new IdTokenHttpSecurityConfig();
    }

    @Bean
    @ConditionalOnProperty(value = "freg.security.oidc.auth.idToken.validation.type", havingValue = "basic")
    IdTokenValidationStrategy basicIdTokenValidatingStrategy(TokenExtractor tokenExtractor, OidcValidator validator) {
        log.info("Using Basic Id-Token Validation strategy.");
        return new BasicIdTokenValidatingStrategy(tokenExtractor, validator);
    }

    @Bean
    @ConditionalOnProperty(value = "freg.security.oidc.auth.idToken.validation.type", havingValue = "refreshing")
    IdTokenValidationStrategy refreshingIdTokenValidatingStrategy(TokenExtractor tokenExtractor,
                                                                  OidcValidator oidcValidator,
                                                                  OidcAuthProperties properties,
                                                                  IdpConsumer consumer) {
        log.info("Using Refreshing Id-Token Validation strategy");
        // The refreshOnSecondsLeft threshold is read from the idToken properties once, when the
        // bean is created, and then passed to the strategy.
        return new RefreshingIdTokenValidatingStrategy(tokenExtractor, oidcValidator,
                properties.getIdToken().getRefreshOnSecondsLeft(), consumer);
    }

}
