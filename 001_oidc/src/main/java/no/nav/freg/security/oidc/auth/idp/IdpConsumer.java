/*
 * Contract for exchanging an authorization code, or a refresh token, for IDP tokens.
 */
package no.nav.freg.security.oidc.auth.idp;

public interface IdpConsumer {

    IdpResponse swapCodeForCredentials(String code, String identifierKey, String redirectUri);

    IdpResponse refresh(String refreshToken, String expectedIssuer);

}
