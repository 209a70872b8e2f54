/*
 * Wraps an OIDC token as a Spring Security authentication. The three-argument constructor takes
 * subject and issuer from a ValidationResult and stays unauthenticated with no authorities. The
 * five-argument one is given them directly, with authorities, and marks itself authenticated. The
 * ID token is the credentials and the subject the principal.
 */
package no.nav.freg.security.oidc.auth.common;

import java.util.Collection;

import lombok.Getter;

import no.nav.freg.security.oidc.idp.validation.ValidationResult;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

@Getter
public class OidcTokenAuthentication extends AbstractAuthenticationToken {

    private final String subject;
    private final String issuer;
    private final String idToken;
    private final String consumerToken;
    private final ValidationResult validationResult;

    /**
     * validationResult must be non-null, and a token without a sub or iss claim leaves that field
     * null.
     */
    public OidcTokenAuthentication(String idToken, String consumerToken, ValidationResult validationResult) {
        super(null);
        this.subject = validationResult.getSub();
        this.issuer = validationResult.getIss();
        this.idToken = idToken;
        this.consumerToken = consumerToken;
        this.validationResult = validationResult;
    }

    public OidcTokenAuthentication(String subject, String issuer, String idToken, String consumerToken,
                                   Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.subject = subject;
        this.issuer = issuer;
        this.idToken = idToken;
        this.consumerToken = consumerToken;
        this.validationResult = null;
        setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return idToken;
    }

    @Override
    public Object getPrincipal() {
        return subject;
    }
}
