/*
 * Wires OIDC authentication into a Spring context. It binds the freg.security.oidc.auth
 * properties, pulls in the code-flow, web-security, ID-token and token-extractor configurations,
 * and supplies a default token authentication provider and authentication manager. The whole set
 * is skipped unless OncePerRequestFilter is on the classpath and the enabled property is set to
 * something other than false.
 */
package no.nav.freg.security.oidc.auth;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.auth.codeflow.CodeFlowConfig;
import no.nav.freg.security.oidc.auth.common.OidcTokenAuthenticationProvider;
import no.nav.freg.security.oidc.auth.common.OidcTokenAuthenticationProviderImpl;
import no.nav.freg.security.oidc.auth.idtoken.IdTokenConfig;
import no.nav.freg.security.oidc.auth.idtoken.extract.TokenExtractorConfig;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.web.filter.OncePerRequestFilter;

@Configuration
@ConditionalOnClass({OncePerRequestFilter.class})
@Import({CodeFlowConfig.class, OidcWebSecurityConfig.class, IdTokenConfig.class, TokenExtractorConfig.class})
@EnableConfigurationProperties(OidcAuthProperties.class)
@ConditionalOnProperty(name = "freg.security.oidc.auth.enabled")
@Slf4j
public class OidcAuthConfig {

    // Default provider; any bean of the same type defined by the application replaces it.
    @Bean
    @ConditionalOnMissingBean
    OidcTokenAuthenticationProvider oidcTokenAuthenticationProvider() {
        return new OidcTokenAuthenticationProviderImpl();
    }

    // Spring injects every AuthenticationProvider bean, including the OIDC provider above unless
    // it was replaced. The ProviderManager tries them in list order until one authenticates the
    // request.
    @Bean
    @ConditionalOnMissingBean
    AuthenticationManager authenticationManager(List<AuthenticationProvider> providers) {
        return new ProviderManager(providers);
    }
}
