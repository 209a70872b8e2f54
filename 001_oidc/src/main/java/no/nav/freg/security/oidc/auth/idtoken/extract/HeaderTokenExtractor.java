/*
 * Takes the ID token from the Authorization header and the consumer token from
 * NAV_CONSUMER_TOKEN_HEADER, stripping the bearer prefix; refresh tokens never come from headers.
 */
package no.nav.freg.security.oidc.auth.idtoken.extract;

import static no.nav.freg.security.oidc.auth.OidcConstants.BEARER_TOKEN_PREFIX;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpHeaders;

public class HeaderTokenExtractor implements TokenExtractor {

    @Override
    public String getIdToken(HttpServletRequest request) {
        return extractBearerToken(request.getHeader(HttpHeaders.AUTHORIZATION));
    }

    @Override
    public String getConsumerToken(HttpServletRequest request) {
        return extractBearerToken(request.getHeader(NavHttpHeaders.NAV_CONSUMER_TOKEN_HEADER));
    }

    @Override
    public String getRefreshToken(HttpServletRequest request) {
        return null;
    }

    /**
     * A null header or one without the prefix gives null, and a header that is only the prefix
     * gives an empty string.
     */
    private static String extractBearerToken(String header) {
        if (header == null || !header.startsWith(BEARER_TOKEN_PREFIX)) {
            return null;
        }
        return header.substring(BEARER_TOKEN_PREFIX.length());
    }
}
