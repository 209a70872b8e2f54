/*
 * Keeps the OIDC code-flow state in browser cookies and, after login, replaces it with token
 * cookies. persistState writes a cookie named after the escaped state key that holds the Base64
 * redirect URL, plus a nonce cookie. findState reads them back by the state parameter, and
 * persistAuth clears them before writing the ID and refresh token cookies.
 */
package no.nav.freg.security.oidc.auth.codeflow.state;

import java.util.Optional;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import no.nav.freg.security.oidc.auth.idp.IdpResponse;
import no.nav.freg.security.oidc.utils.CookieUtils;

import org.springframework.util.StringUtils;
import org.springframework.web.util.HtmlUtils;

public class CookieBasedCodeFlowStateStore implements CodeFlowStateStore {

    @Override
    public CodeFlowState findState(HttpServletRequest request, HttpServletResponse response) {
        // The state parameter returned by the IDP doubles as the name of the cookie written by
        // persistState, so it is the lookup key here.
        final String stateParameterValue = request.getParameter("state");
        final String stateCookieValue = CookieUtils.extractCookieValue(stateParameterValue, request.getCookies());
        final String nonce = CookieUtils.extractCookieValue("nonce", request.getCookies());
        // When no cookie matches the state key, the redirect URL falls back to the value of a
        // redirectTo cookie.
        final String redirectUrl = Optional.ofNullable(stateCookieValue)
                .orElseGet(() -> CookieUtils.extractCookieValue("redirectTo", request.getCookies()));

        // The value was Base64-encoded in persistState, so it is decoded before being handed back.
        return new CodeFlowState(stateParameterValue, nonce, CookieUtils.decodeBase64(redirectUrl));
    }

    @Override
    public void persistState(CodeFlowState state, HttpServletRequest request, HttpServletResponse response) {
        Cookie stateCookie = CookieUtils.createCookie(
                HtmlUtils.htmlEscape(state.getStateKey()),
                CookieUtils.encodeBase64(state.getRedirectUrl()),
                request.getServerName(), request.isSecure());
        response.addCookie(stateCookie);

        Cookie nonceCookie = CookieUtils.createCookie(
                "nonce",
                HtmlUtils.htmlEscape(state.getNonce()),
                request.getServerName(), request.isSecure());
        response.addCookie(nonceCookie);
    }

    @Override
    public void persistAuth(IdpResponse idpResponse, HttpServletRequest request, HttpServletResponse response) {
        // Flow cookies are cleared before the token cookies are added, so the state, nonce and
        // redirect cookies do not outlive the login.
        clearOldCookies(request, response);

        Cookie idTokenCookie = CookieUtils.createCookie("IdToken", idpResponse.getIdToken(),
                request.getServerName(), request.isSecure());
        // A negative max age overrides whatever createCookie set and, per the servlet API, keeps
        // the cookie only until the browser exits.
        idTokenCookie.setMaxAge(-1);
        response.addCookie(idTokenCookie);

        Cookie refreshTokenCookie = CookieUtils.createCookie("refreshToken", idpResponse.getRefreshToken(),
                request.getServerName(), request.isSecure());
        refreshTokenCookie.setMaxAge(-1);
        response.addCookie(refreshTokenCookie);
    }

    /**
     * Clears the state, nonce and redirect cookies left over from the login flow, if present.
     */
    private void clearOldCookies(HttpServletRequest request, HttpServletResponse response) {
        // The state cookie can be cleared only while the request still carries the state
        // parameter, since that parameter is the cookie's name.
        String stateKey = request.getParameter("state");
        if (StringUtils.hasText(stateKey)
                && StringUtils.hasText(CookieUtils.extractCookieValue(stateKey, request.getCookies()))) {
            response.addCookie(CookieUtils.createClearingCookie(stateKey, request.getServerName(), request.isSecure()));
        }
        if (StringUtils.hasText(CookieUtils.extractCookieValue("nonce", request.getCookies()))) {
            response.addCookie(CookieUtils.createClearingCookie("nonce", request.getServerName(), request.isSecure()));
        }
        if (StringUtils.hasText(CookieUtils.extractCookieValue("redirectTo", request.getCookies()))) {
            response.addCookie(
                    CookieUtils.createClearingCookie("redirectTo", request.getServerName(), request.isSecure()));
        }
    }
}
