/*
 * Sets up Spring Security's web layer for OIDC. Requests that match the ignored paths bypass
 * security entirely, while the secured path gets a filter chain of its own. Each
 * HttpSecurityConfigurer bean adjusts both the WebSecurity and the HttpSecurity. The chain then
 * requires authentication for every request it matches and creates no HTTP session.
 */
package no.nav.freg.security.oidc.auth;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.auth.common.HttpSecurityConfigurer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;

@Configuration
@Slf4j
public class OidcWebSecurityConfig extends WebSecurityConfigurerAdapter {
    @Autowired
    private OidcAuthProperties properties;
    /**
     * Optional: with no configurer beans the list stays empty and only the base rules below apply.
     */
    @Autowired(required = false)
    private List<HttpSecurityConfigurer> configurers = new ArrayList<>();

    @Override
    public void configure(WebSecurity web) {
        for (String ignored : properties.getIgnoredPaths()) {
            log.info("Web security ignoring path: {}", ignored);
            web.ignoring().antMatchers(ignored);
        }
        for (HttpSecurityConfigurer configurer:configurers){
            configurer.configure(web);
        }
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // Restricts this chain to the secured path; requests outside that pattern are not handled
        // here.
        http.antMatcher(properties.getSecuredPath());
        for (HttpSecurityConfigurer configurer:configurers){
            configurer.configure(http);
        }
        // Added after the configurers so that any path rules they add come before this catch-all.
        http.authorizeRequests().anyRequest().authenticated();
        // No session is created or used to hold the security context, so each request must carry
        // its own credentials.
        http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);
    }
}
