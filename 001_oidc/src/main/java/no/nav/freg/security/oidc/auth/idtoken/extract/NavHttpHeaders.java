/*
 * Holds the name of the HTTP header that carries a consumer token.
 */
package no.nav.freg.security.oidc.auth.idtoken.extract;

public class NavHttpHeaders {
    public static final String NAV_CONSUMER_TOKEN_HEADER = "Nav-Consumer-Token";
}
