/*
 * Shared names for OIDC request parameters, cookies and the Authorization header prefix;
 * @UtilityClass makes the class final and non-instantiable.
 */
package no.nav.freg.security.oidc.auth;

import lombok.experimental.UtilityClass;

@UtilityClass
public class OidcConstants {
    public static final String REDIRECT_TO = "redirectTo";
    public static final String NONCE = "nonce";
    public static final String STATE = "state";
    public static final String CODE = "code";
    public static final String ID_TOKEN_COOKIE_NAME = "IdToken";
    public static final String REFRESH_TOKEN_COOKIE_NAME = "refreshToken";
    /**
     * The trailing space is part of the prefix, so removing it leaves only the token.
     */
    public static final String BEARER_TOKEN_PREFIX = "Bearer ";
}
