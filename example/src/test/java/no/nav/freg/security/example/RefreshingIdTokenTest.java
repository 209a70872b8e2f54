package no.nav.freg.security.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "freg.security.oidc.auth.idToken.validation.type=refreshing")
@Import(RefreshingIdTokenTest.CredentialsEndpoint.class)
class RefreshingIdTokenTest extends StubIdpTestSupport {

    @Test
    void refreshesAnExpiredIdTokenWithTheRefreshToken() throws Exception {
        HttpResponse<String> response = get("/api/hello",
                "Cookie", "IdToken=" + IDP.idToken(null, -60) + "; refreshToken=" + refreshToken());

        assertEquals(200, response.statusCode());
        assertEquals("alice", response.body());
        assertNotNull(cookie(response, "IdToken"));
    }

    @Test
    void authenticatesWithTheRefreshedIdToken() throws Exception {
        HttpResponse<String> response = get("/api/credentials",
                "Cookie", "IdToken=" + IDP.idToken(null, -60) + "; refreshToken=" + refreshToken());

        assertEquals(cookie(response, "IdToken"), response.body());
    }

    @Test
    void refusesAnExpiredConsumerToken() throws Exception {
        assertRedirectedToLogin(get("/api/hello", "Cookie", "IdToken=" + IDP.idToken(null, 300),
                "Nav-Consumer-Token", "Bearer " + IDP.idToken(null, -60)));
    }

    @Test
    void keepsAnIdTokenFarFromExpiry() throws Exception {
        HttpResponse<String> response = get("/api/hello",
                "Cookie", "IdToken=" + IDP.idToken(null, 300) + "; refreshToken=" + refreshToken());

        assertEquals(200, response.statusCode());
        assertNull(cookie(response, "IdToken"));
    }

    @Test
    void refusesAnExpiredIdTokenWithoutARefreshToken() throws Exception {
        assertRedirectedToLogin(get("/api/hello", "Cookie", "IdToken=" + IDP.idToken(null, -60)));
    }

    /** A refresh token from the stand-in, for a code from its /authorize. */
    private String refreshToken() throws Exception {
        HttpResponse<String> login = get("/login");
        String callback = location(get(location(login)));
        HttpRequest token = HttpRequest.newBuilder(URI.create(IDP.getIssuer() + "/token"))
                .header("Authorization", "Basic ZXhhbXBsZS1jbGllbnQ6ZXhhbXBsZS1zZWNyZXQ=")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=authorization_code&redirect_uri=" + app("/login")
                        + "&code=" + callback.replaceAll(".*code=([^&]*).*", "$1")))
                .build();
        String body = HttpClient.newHttpClient().send(token, HttpResponse.BodyHandlers.ofString()).body();
        return (String) new ObjectMapper().readValue(body, Map.class).get("refresh_token");
    }

    @RestController
    static class CredentialsEndpoint {
        @GetMapping("/api/credentials")
        Object credentials(Authentication authentication) {
            return authentication.getCredentials();
        }
    }
}
