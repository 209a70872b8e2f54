package no.nav.freg.security.oidc.auth.idp;

import lombok.Value;

@Value
public class IdpResponse {

    private String idToken;
    private String refreshToken;

}
