/*
 * Marker subtype of Spring's AuthenticationProvider, adding no methods, for OIDC tokens.
 */
package no.nav.freg.security.oidc.auth.common;

import org.springframework.security.authentication.AuthenticationProvider;

public interface OidcTokenAuthenticationProvider extends AuthenticationProvider {
}
