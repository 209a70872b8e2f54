package no.nav.freg.security.oidc.auth.idp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import java.util.Map;

import no.nav.freg.security.oidc.idp.Idp;
import no.nav.freg.security.oidc.idp.registry.IdpRegistryImpl;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

class RestTemplateIdpConsumerTest {
    private static final String TOKEN_URL = "http://localhost/token";

    private final RestTemplate restTemplate = new RestTemplate();
    private final MockRestServiceServer idpServer = MockRestServiceServer.bindTo(restTemplate).build();
    private final IdpConsumer consumer = new RestTemplateIdpConsumer(restTemplate, new IdpRegistryImpl(Map.of("idp", idp())));

    @Test
    void sendsCodesAndRefreshTokensAsFormValues() {
        idpServer.expect(requestTo(TOKEN_URL))
                .andExpect(content().formDataContains(Map.of("code", "Ab+cD/e==", "redirect_uri", "http://localhost/login")))
                .andRespond(withSuccess("{\"id_token\":\"id-token\",\"refresh_token\":\"refresh+token\"}", MediaType.APPLICATION_JSON));
        idpServer.expect(requestTo(TOKEN_URL))
                .andExpect(content().formDataContains(Map.of("refresh_token", "refresh+token")))
                .andRespond(withSuccess("{\"id_token\":\"new-id-token\"}", MediaType.APPLICATION_JSON));

        IdpResponse login = consumer.swapCodeForCredentials("Ab+cD/e==", "idp", "http://localhost/login");
        IdpResponse refreshed = consumer.refresh(login.getRefreshToken(), "http://localhost");

        assertEquals("new-id-token", refreshed.getIdToken());
        idpServer.verify();
    }

    private static Idp idp() {
        Idp idp = new Idp();
        idp.setClientId("client");
        idp.setClientSecret("secret");
        idp.setIssuerUrl("http://localhost");
        idp.setAuthorizationUrl(TOKEN_URL);
        return idp;
    }
}
