/*
 * Completes the code flow on the IdP callback. For a matching request it reads the state saved
 * when the login started, exchanges the code for tokens, validates the ID token against the saved
 * nonce, stores the authentication and redirects to the saved URL. Requests that do not match go
 * straight on through the chain.
 */
package no.nav.freg.security.oidc.auth.codeflow.login;

import static org.springframework.util.StringUtils.hasText;

import java.io.IOException;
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
import no.nav.freg.security.oidc.auth.idp.IdpConsumer;
import no.nav.freg.security.oidc.auth.idp.IdpResponse;
import no.nav.freg.security.oidc.common.OidcException;
import no.nav.freg.security.oidc.idp.validation.OidcValidator;
import no.nav.freg.security.oidc.utils.Objects;

import org.springframework.http.HttpStatus;
import org.springframework.web.filter.OncePerRequestFilter;

@Builder
@Slf4j
public class CodeFlowLoginResponseAuthFilter extends OncePerRequestFilter {

	private final Predicate<HttpServletRequest> requestPredicate;
	private final CodeFlowStateStore stateStore;
	private final OidcValidator validator;
	private final IdpConsumer idpConsumer;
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
			// The stored state must have a non-blank state key and nonce. Each failed check throws
			// OidcLoginException, which the OidcException clause below rethrows instead of turning
			// it into a 500.
			CodeFlowState codeFlowState = stateStore.findState(request, response);

			Objects.isTrue(hasText(codeFlowState.getStateKey()),
				() -> new OidcLoginException("Missing state"));

			Objects.isTrue(hasText(codeFlowState.getNonce()),
				() -> new OidcLoginException("Failed to find nonce"));

			// getRequestURL leaves out the query string, so the redirect_uri sent here equals the
			// one the redirecting filter sent from the same login path.
			IdpResponse idpResponse = idpConsumer.swapCodeForCredentials(
				request.getParameter("code"),
				loginIdp,
				request.getRequestURL().toString());

			// Validation comes before persistAuth, so nothing is stored for a token that fails it.
			validator.validate(idpResponse.getIdToken(), codeFlowState.getNonce(), true);

			stateStore.persistAuth(idpResponse, request, response);

			String redirectUrl = codeFlowState.getRedirectUrl();

			response.sendRedirect(redirectUrl);
		} catch (OidcException e) {
			throw e;
		} catch (RuntimeException e) {
			log.error("Failed to process request", e);
			response.sendError(
				HttpStatus.INTERNAL_SERVER_ERROR.value(),
				"Failed to process authentication request");
		}
	}
}
