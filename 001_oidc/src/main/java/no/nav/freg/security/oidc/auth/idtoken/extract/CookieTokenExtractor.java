/*
 * Reads the ID token and refresh token from request cookies named "IdToken" and "refreshToken";
 * this extractor never supplies a consumer token.
 */
package no.nav.freg.security.oidc.auth.idtoken.extract;

import javax.servlet.http.HttpServletRequest;

import no.nav.freg.security.oidc.utils.CookieUtils;

public class CookieTokenExtractor implements TokenExtractor {

    @Override
    public String getIdToken(HttpServletRequest request) {
        return CookieUtils.extractCookieValue("IdToken", request.getCookies());
    }

    @Override
    public String getConsumerToken(HttpServletRequest request) {
        // Returning null makes BasicIdTokenValidatingStrategy skip its consumer-token check.
        return null;
    }

    @Override
    public String getRefreshToken(HttpServletRequest request) {
        return CookieUtils.extractCookieValue("refreshToken", request.getCookies());
    }
}
