/*
 * Starts the code flow. For a matching request it creates a fresh state and nonce, keeps the
 * return URL from any state already stored, saves the new state and redirects the browser to the
 * default IdP's login URL with the authorization request parameters. Requests that do not match
 * pass through unchanged. The state and nonce saved here are the ones the response filter reads
 * back from the same store on the callback.
 */
package no.nav.freg.security.oidc.auth.codeflow.login;

import static org.springframework.util.StringUtils.hasText;

import java.io.IOException;
import java.util.UUID;
import java.util.function.Predicate;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Builder;
import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.auth.codeflow.OidcLoginException;
import no.nav.freg.security.oidc.auth.codeflow.state.CodeFlowState;
import no.nav.freg.security.oidc.auth.codeflow.state.CodeFlowStateStore;
import no.nav.freg.security.oidc.common.OidcException;
import no.nav.freg.security.oidc.idp.Idp;
import no.nav.freg.security.oidc.idp.registry.IdpRegistry;

import org.springframework.http.HttpStatus;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.util.UriComponentsBuilder;

@Builder
@Slf4j
public class RedirectingCookieBasedOidcLoginFilter extends OncePerRequestFilter {
    private final Predicate<HttpServletRequest> requestPredicate;
    private final CodeFlowStateStore stateStore;
    private final String fallbackRedirectUrl;
    private final IdpRegistry idpRegistry;
    private final String loginIdp;

    @Override
    protected void doFilterInternal(HttpServletRequest request,
                                    HttpServletResponse response,
                                    FilterChain filterChain) throws ServletException, IOException {

        if (!requestPredicate.test(request)) {
            filterChain.doFilter(request, response);
            return;
        }

        try {
            // The existing state is read only for its redirect URL; a new state key and nonce
            // replace the old ones.
            CodeFlowState codeFlowState = stateStore.findState(request, response);
            // The state is a random UUID with its dashes removed (32 hex characters), while the
            // nonce keeps the dashed 36-character form.
            String state = UUID.randomUUID().toString().replace("-", "");
            String nonce = UUID.randomUUID().toString();
            String originalUrl = codeFlowState.getRedirectUrl();

            // Uses the fallback when no target is stored, or when the target contains this
            // request's URI. For example, a stored "/login?x=1" with request URI "/login" would
            // send the user back into login.
            if (!hasText(originalUrl) || originalUrl.contains(request.getRequestURI())) {
                originalUrl = fallbackRedirectUrl;
            }

            CodeFlowState newCodeFlowState = new CodeFlowState(state, nonce, originalUrl);
            // State is saved before the redirect because the callback depends on it. It is already
            // saved even if the IdP lookup in createRedirectUrl then fails.
            stateStore.persistState(newCodeFlowState, request, response);

            response.sendRedirect(createRedirectUrl(request, state, nonce));
        } catch (OidcException e) {
            throw e;
        } catch (RuntimeException e) {
            log.error("Failed to process request", e);
            response.sendError(HttpStatus.INTERNAL_SERVER_ERROR.value());
        }

    }

    /**
     * Appends client_id, state, nonce, response_type=code, scope=openid and redirect_uri to the
     * IdP's login URL. redirect_uri is this request's URL without its query, so the IdP calls back
     * to the login path, where the response filter matches on the code parameter.
     */
    private String createRedirectUrl(HttpServletRequest request, String state, String nonce) {
        Idp idp = idpRegistry.findByName(loginIdp).orElseThrow(() -> new OidcLoginException("Failed to find idp with name: " + loginIdp));

        return UriComponentsBuilder.fromUriString(idp.getLoginUrl())
                .queryParam("client_id", idp.getClientId())
                .queryParam("state", state)
                .queryParam("nonce", nonce)
                .queryParam("response_type", "code")
                .queryParam("scope", "openid")
                .queryParam("redirect_uri", request.getRequestURL().toString())
                .toUriString();
    }
}
