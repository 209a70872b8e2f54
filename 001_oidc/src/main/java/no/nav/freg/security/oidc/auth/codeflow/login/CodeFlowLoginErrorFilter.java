/*
 * Stops requests that match the predicate by throwing OidcLoginException with the IdP's "error"
 * and "error_description" values, and passes every other request on unchanged. The predicate comes
 * from the caller; here it matches login-path requests with a non-blank error.
 */
package no.nav.freg.security.oidc.auth.codeflow.login;

import java.io.IOException;
import java.util.function.Predicate;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import no.nav.freg.security.oidc.auth.codeflow.OidcLoginException;

import org.springframework.web.filter.OncePerRequestFilter;

@RequiredArgsConstructor
public class CodeFlowLoginErrorFilter extends OncePerRequestFilter {

    /**
     * Message format. For example, error=access_denied with no description gives "Error from
     * Authorization Endpoint: access_denied: null", because the missing parameter is null and
     * String.format prints it as "null".
     */
    static final String ERROR_MSG = "Error from Authorization Endpoint: %s: %s";

    private final Predicate<HttpServletRequest> requestPredicate;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
                                    FilterChain filterChain) throws IOException, ServletException {

        if (requestPredicate.test(request)) {
            String error = request.getParameter("error");
            String desc = request.getParameter("error_description");

            // The chain is not continued, so the exception leaves the filter.
            throw new OidcLoginException(String.format(ERROR_MSG, error, desc));
        }

        filterChain.doFilter(request, response);
    }
}
