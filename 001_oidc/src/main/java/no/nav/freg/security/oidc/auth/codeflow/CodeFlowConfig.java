/*
 * Wires the authorization code login flow into Spring, and only when the code-flow enabled
 * property is set. It supplies the cookie state store, the HTTP security configurer and an IdP
 * consumer, which the configurer's filters use. The state store bean depends on its own property.
 * With that property off, some other CodeFlowStateStore bean has to exist, or the configurer
 * cannot be autowired.
 */
package no.nav.freg.security.oidc.auth.codeflow;

import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.auth.codeflow.state.CodeFlowStateStore;
import no.nav.freg.security.oidc.auth.codeflow.state.CookieBasedCodeFlowStateStore;
import no.nav.freg.security.oidc.auth.idp.IdpConsumer;
import no.nav.freg.security.oidc.auth.idp.RestTemplateIdpConsumer;
import no.nav.freg.security.oidc.idp.registry.IdpRegistry;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
@ConditionalOnProperty("freg.security.oidc.auth.codeFlow.enabled")
@Slf4j
public class CodeFlowConfig {

    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty("freg.security.oidc.auth.codeFlow.cookieStateStore")
    CodeFlowStateStore codeFlowStateStore() {
        log.info("Using CookieBased State store for Authorization Code Flow");
        return new CookieBasedCodeFlowStateStore();
    }

    @Bean
    CodeFlowHttpSecurityConfig codeFlowHttpSecurityConfigurer() {
        return new CodeFlowHttpSecurityConfig();
    }

    @Bean
    @ConditionalOnMissingBean
    IdpConsumer idpConsumer(IdpRegistry idpRegistry) {
        log.info("Using RestTemplate IdpConsumer");
        // A new RestTemplate is made here instead of being injected, so any RestTemplate bean in
        // the context is not used by this consumer.
        return new RestTemplateIdpConsumer(new RestTemplate(), idpRegistry);
    }
}
