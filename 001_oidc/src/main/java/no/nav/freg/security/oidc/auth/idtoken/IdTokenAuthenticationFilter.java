/*
 * Servlet filter that authenticates a request carrying an ID token and stores the result in Spring
 * Security's context. Requests without an ID token pass through untouched. Otherwise the
 * validation strategy checks the request, the authentication manager turns its result and any
 * consumer token into an Authentication, and the success or failure hook decides whether the chain
 * continues.
 */
package no.nav.freg.security.oidc.auth.idtoken;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.auth.common.OidcTokenAuthentication;
import no.nav.freg.security.oidc.auth.idtoken.extract.TokenExtractor;
import no.nav.freg.security.oidc.auth.idtoken.strategy.IdTokenValidationStrategy;
import no.nav.freg.security.oidc.common.OidcException;
import no.nav.freg.security.oidc.idp.validation.ValidationResult;

import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.StringUtils;
import org.springframework.web.filter.OncePerRequestFilter;

@RequiredArgsConstructor
@Slf4j
public class IdTokenAuthenticationFilter extends OncePerRequestFilter {

    private final IdTokenValidationStrategy validationStrategy;
    private final AuthenticationManager authManager;
    private final TokenExtractor tokenExtractor;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {

        String idToken = tokenExtractor.getIdToken(request);
        String consumerToken = tokenExtractor.getConsumerToken(request);

        // No ID token means no authentication attempt; the chain runs with whatever context is
        // already set.
        if (!StringUtils.hasText(idToken)) {
            filterChain.doFilter(request, response);
            return;
        }

        // auth stays null after any failure, so the success hook below runs only when the failure
        // hook did not, and the chain is not invoked twice.
        Authentication auth = null;
        try {
            // The strategy is given the request and response, not the extracted idToken, which
            // here only decides whether to try.
            ValidationResult validationResult = validationStrategy.validate(request, response);
            auth = authManager.authenticate(new OidcTokenAuthentication(validationResult.getToken(), consumerToken, validationResult));
            SecurityContextHolder.getContext().setAuthentication(auth);
        } catch (Exception e) {
            // A failed attempt clears the context so no partial or earlier authentication remains
            // for this thread.
            SecurityContextHolder.clearContext();
            onUnsuccessfulAuthentication(request, response, filterChain, e);
        }
        if (auth != null) {
            onSuccessfulAuthentication(request, response, filterChain, auth);
        }
    }

    protected void onSuccessfulAuthentication(HttpServletRequest req, HttpServletResponse res,
            FilterChain chain, Authentication authResult) throws IOException, ServletException {
        chain.doFilter(req, res);
    }

    protected void onUnsuccessfulAuthentication(HttpServletRequest req, HttpServletResponse res, FilterChain chain,
            Exception exception) throws IOException, ServletException {
        // An OidcException counts as an invalid token and the request continues unauthenticated;
        // any other exception ends the request with a 500 and the chain is not called.
        if (exception instanceof OidcException) {
            log.debug("Authentication failed.", exception);
            chain.doFilter(req, res);
        } else {
            log.error("Authentication failed.", exception);
            res.sendError(HttpStatus.INTERNAL_SERVER_ERROR.value());
        }
    }
}
