/*
 * Adds an id-token authentication filter to the Spring Security chain, directly after the
 * basic-authentication filter. The filter receives the chosen validation strategy, the
 * authentication manager and the token extractor. All three are field-injected, so an instance
 * must be created by the container, as IdTokenConfig does; otherwise configure would pass nulls.
 */
package no.nav.freg.security.oidc.auth.idtoken;

import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.auth.common.HttpSecurityConfigurer;
import no.nav.freg.security.oidc.auth.idtoken.extract.TokenExtractor;
import no.nav.freg.security.oidc.auth.idtoken.strategy.IdTokenValidationStrategy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

@Order(1)
@Slf4j
public class IdTokenHttpSecurityConfig implements HttpSecurityConfigurer {

    @Autowired
    private IdTokenValidationStrategy tokenValidator;

    @Autowired
    private AuthenticationManager authManager;

    @Autowired
    private TokenExtractor tokenExtractor;

    @Override
    public void configure(HttpSecurity http) {
        log.info("Authentication using OIDC Enabled. Using filter: {}", IdTokenAuthenticationFilter.class.getName());
        // A new filter is built on each configure call, and placing it after
        // BasicAuthenticationFilter lets basic credentials be handled first in the chain.
        http.addFilterAfter(new IdTokenAuthenticationFilter(tokenValidator, authManager, tokenExtractor),
                BasicAuthenticationFilter.class);
    }

}
