/*
 * Rebuilds an incoming OidcTokenAuthentication from the subject and issuer in its validation
 * result, keeping its id token and consumer token and granting an empty authority list.
 */
package no.nav.freg.security.oidc.auth.common;

import java.util.Collections;

import org.springframework.security.core.Authentication;

public class OidcTokenAuthenticationProviderImpl implements OidcTokenAuthenticationProvider {

    @Override
    public boolean supports(Class<?> authentication) {
        // True for OidcTokenAuthentication and its subclasses, which is what makes the unchecked
        // cast in authenticate hold when a provider manager routes tokens.
        return OidcTokenAuthentication.class.isAssignableFrom(authentication);
    }

    @Override
    public OidcTokenAuthentication authenticate(Authentication authentication) {
        OidcTokenAuthentication auth = (OidcTokenAuthentication) authentication;
        return new OidcTokenAuthentication(
                auth.getValidationResult().getSub(), auth.getValidationResult().getIss(),
                auth.getIdToken(), auth.getConsumerToken(), Collections.emptyList());
    }

}
