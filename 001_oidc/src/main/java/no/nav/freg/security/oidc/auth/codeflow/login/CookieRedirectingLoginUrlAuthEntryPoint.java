/*
 * Before sending an unauthenticated request to the login URL, records the requested path and query
 * in a cookie named "redirectTo". When redirect bodies are enabled, it also writes "redirect:"
 * plus the encoded login URL into the body, and sets status 302 and Location itself instead of
 * calling sendRedirect.
 */
package no.nav.freg.security.oidc.auth.codeflow.login;

import static no.nav.freg.security.oidc.utils.CookieUtils.createCookie;
import static no.nav.freg.security.oidc.utils.CookieUtils.encodeBase64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpHeaders;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.LoginUrlAuthenticationEntryPoint;
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.UriUtils;

@Slf4j
public class CookieRedirectingLoginUrlAuthEntryPoint extends LoginUrlAuthenticationEntryPoint {

	private final boolean enableRedirectBody;

	public CookieRedirectingLoginUrlAuthEntryPoint(String loginFormUrl, boolean enableRedirectBody) {
		super(loginFormUrl);
		this.enableRedirectBody = enableRedirectBody;
	}

	@Override
	public void commence(HttpServletRequest request,
						 HttpServletResponse response,
						 AuthenticationException authException) throws IOException, ServletException {
		if (!enableRedirectBody) {
			super.commence(request, response, authException);
			return;
		}
		// sendRedirect clears the body written before it, so the redirect is set by hand
		response.setStatus(HttpServletResponse.SC_FOUND);
		// buildRedirectUrlToLoginPage calls determineUrlToUseForThisRequest below, which writes
		// the cookie and the body. The parent's redirect takes the same path, so the cookie is set
		// whether or not the flag is on.
		response.setHeader(HttpHeaders.LOCATION, buildRedirectUrlToLoginPage(request, response, authException));
	}

	@Override
	protected String determineUrlToUseForThisRequest(HttpServletRequest request,
													 HttpServletResponse response,
													 AuthenticationException exception) {

		// Path plus query, for example "/app/page?x=1". It is URL-encoded and then passed through
		// encodeBase64 before becoming the cookie value.
		String redirectPath = request.getRequestURI() + (request.getQueryString() == null ? "" : "?" + request.getQueryString());
		Cookie cookie = createCookie("redirectTo",
			encodeBase64(urlEncode(redirectPath)),
			request.getServerName(),
			request.isSecure());

		response.addCookie(cookie);

		// The parent builds the login URL from the login path given to the constructor.
		String url = super.determineUrlToUseForThisRequest(request, response, exception);

		// The body is only written when the flag is on. When it is off, nothing is written here
		// and the parent's sendRedirect produces the response.
		if (enableRedirectBody) {
			try {
				String redirect = "redirect:" + urlEncode(url);
				response.getWriter().append(redirect);
			} catch (IOException e) {
				log.error("Failed to apply redirect to response", e);
			}
		}

		return url;
	}

	/**
	 * HTML-escapes everything up to and including the first "?" and query-encodes the rest. For
	 * example, "/a?b=c d" becomes "/a?b=c%20d". A URL with no "?" is only HTML-escaped, and null
	 * or empty input is returned unchanged.
	 */
	private String urlEncode(String url) {
		if (url != null && !url.isEmpty()) {
			if (url.contains("?")) {
				int i = url.indexOf('?') + 1;
				return HtmlUtils.htmlEscape(url.substring(0, i)) + UriUtils.encodeQuery(url.substring(i), StandardCharsets.UTF_8);
			} else {
				return HtmlUtils.htmlEscape(url, StandardCharsets.UTF_8.toString());
			}
		} else {
			return url;
		}
	}
}
