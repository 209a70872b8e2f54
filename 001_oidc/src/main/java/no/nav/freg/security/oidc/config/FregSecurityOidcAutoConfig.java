/*
 * Spring configuration that imports the IdP and OIDC auth configuration and loads defaults from
 * freg-security.properties on the classpath.
 */
package no.nav.freg.security.oidc.config;

import no.nav.freg.security.oidc.auth.OidcAuthConfig;
import no.nav.freg.security.oidc.idp.config.IdpConfig;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;

@Configuration
@Import({IdpConfig.class, OidcAuthConfig.class})
@PropertySource("classpath:freg-security.properties")
@ConditionalOnProperty(name = "freg.security.oidc.enabled", matchIfMissing = true)
public class FregSecurityOidcAutoConfig {
}
