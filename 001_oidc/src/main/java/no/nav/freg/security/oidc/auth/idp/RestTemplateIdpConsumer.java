/*
 * Calls an identity provider's token endpoint over HTTP to trade an authorization code, or a
 * refresh token, for an ID token. Each public method looks up the IDP in the registry, by name for
 * a code and by issuer for a refresh, and fills a form-encoded body from a template. It then hands
 * the body to executeRequest, which POSTs it with the client's Basic credentials and returns the
 * parsed JSON.
 */
package no.nav.freg.security.oidc.auth.idp;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import lombok.RequiredArgsConstructor;

import no.nav.freg.security.oidc.auth.codeflow.OidcLoginException;
import no.nav.freg.security.oidc.common.OidcException;
import no.nav.freg.security.oidc.idp.Idp;
import no.nav.freg.security.oidc.idp.registry.IdpRegistry;

import org.jose4j.base64url.Base64;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@RequiredArgsConstructor
public class RestTemplateIdpConsumer implements IdpConsumer {
	
    /**
     * Format templates for the form bodies; every placeholder is filled with a URL-encoded value,
     * so a code like a+b= is sent as a%2Bb%3D and cannot break the form fields.
     */
    final static String CODE_TO_CREDENTIALS_DATA = "grant_type=authorization_code&realm=/&code=%s&redirect_uri=%s";
    final static String REFRESH_TO_ID_TOKEN_DATA = "grant_type=refresh_token&scope=openid&realm=/&refresh_token=%s";

    private final RestTemplate restTemplate;
    private final IdpRegistry idpRegistry;

    @Override
    public IdpResponse swapCodeForCredentials(String code, String identifierKey, String redirectUri) {
        Idp idp = idpRegistry.findByName(identifierKey)
                .orElseThrow(() -> new OidcLoginException("Failed to find IDP with name: " + identifierKey));
        String data = String.format(CODE_TO_CREDENTIALS_DATA, URLEncoder.encode(code, StandardCharsets.UTF_8), URLEncoder.encode(redirectUri, StandardCharsets.UTF_8));
        JsonNode result = executeRequest(data, idp);
        String idToken = result.get("id_token").asText();
        // path, unlike get, yields a missing node rather than null when the field is absent, so a
        // response without a refresh token still produces a result.
        String refreshToken = result.path("refresh_token").asText();

        return new IdpResponse(idToken, refreshToken);
    }

    @Override
    public IdpResponse refresh(String refreshToken, String expectedIssuer) {
        final Idp idp = idpRegistry.findByIssuer(expectedIssuer)
                .orElseThrow(() -> new OidcLoginException("Failed to find IDP with issuerUrl: " + expectedIssuer));

        final String data = String.format(REFRESH_TO_ID_TOKEN_DATA, URLEncoder.encode(refreshToken, StandardCharsets.UTF_8));
        final JsonNode jsonNode = executeRequest(data, idp);
        final String idToken = jsonNode.get("id_token").asText();

        // The IDP's reply is read only for a new ID token; the refresh token passed in is returned
        // unchanged.
        return new IdpResponse(idToken, refreshToken);
    }
	    
	private JsonNode executeRequest(final String data, final Idp idp) {
        final HttpHeaders headers = new HttpHeaders();
        // Client id and secret are joined with a colon and Base64-encoded, as HTTP Basic
        // authentication expects.
        final String auth = "Basic " + Base64.encode(String.format("%s:%s", idp.getClientId(), idp.getClientSecret()).getBytes(StandardCharsets.UTF_8));
        headers.put("Authorization", Collections.singletonList(auth));
        headers.put("Content-type", Collections.singletonList("application/x-www-form-urlencoded"));
        HttpEntity<String> request = new HttpEntity<>(data, headers);

        try {
            final ResponseEntity<JsonNode> exchange = restTemplate
                    .exchange(idp.getAuthorizationUrl(), HttpMethod.POST, request, JsonNode.class);
            return exchange.getBody();
        } catch (HttpClientErrorException e) {
            throw new OidcException("Unknown client exception from IDP with issuer: " + idp.getIssuerUrl(), e);
        }

	}
}
