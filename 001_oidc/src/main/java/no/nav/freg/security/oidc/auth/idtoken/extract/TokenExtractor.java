/*
 * Contract for pulling the ID, consumer and refresh tokens out of an incoming servlet request.
 */
package no.nav.freg.security.oidc.auth.idtoken.extract;

import javax.servlet.http.HttpServletRequest;

public interface TokenExtractor {
    String getIdToken(HttpServletRequest request);
    String getConsumerToken(HttpServletRequest request);
    String getRefreshToken(HttpServletRequest request);
}
