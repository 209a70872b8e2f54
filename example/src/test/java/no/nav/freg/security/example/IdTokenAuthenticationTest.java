package no.nav.freg.security.example;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.http.HttpResponse;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpServer;

import no.nav.freg.security.idp.stub.IdpStub;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "freg.security.oidc.auth.ignoredPaths=/error,/public")
@Import(IdTokenAuthenticationTest.PublicEndpoint.class)
class IdTokenAuthenticationTest extends StubIdpTestSupport {
    static final IdpStub PROXIED_IDP = startIdp();
    static final IdpStub UNKNOWN_IDP = startIdp();
    static final List<String> PROXIED_URLS = new CopyOnWriteArrayList<>();
    static final HttpServer PROXY = startProxy();

    @DynamicPropertySource
    static void proxiedIdp(DynamicPropertyRegistry registry) {
        registry.add("freg.security.oidc.idp.proxied.issuerUrl", PROXIED_IDP::getIssuer);
        registry.add("freg.security.oidc.idp.proxied.jwksUrl", () -> PROXIED_IDP.getIssuer() + "/jwks");
        registry.add("freg.security.oidc.idp.proxied.proxyAddress", () -> "localhost:" + PROXY.getAddress().getPort());
    }

    @Test
    void authenticatesTheIdTokenOfTheAuthorizationHeader() throws Exception {
        HttpResponse<String> response = get("/api/hello", "Authorization", "Bearer " + IDP.idToken(null, 300));

        assertEquals(200, response.statusCode());
        assertEquals("alice", response.body());
    }

    @Test
    void authenticatesTheIdTokenOfTheIdTokenCookie() throws Exception {
        HttpResponse<String> response = get("/api/hello", "Cookie", "IdToken=" + IDP.idToken(null, 300));

        assertEquals(200, response.statusCode());
        assertEquals("alice", response.body());
    }

    @Test
    void authenticatesOnlyWithAValidConsumerToken() throws Exception {
        String idToken = IDP.idToken(null, 300);

        assertEquals(200, get("/api/hello", "Authorization", "Bearer " + idToken,
                "Nav-Consumer-Token", "Bearer " + IDP.idToken(null, 300)).statusCode());
        assertRedirectedToLogin(get("/api/hello", "Authorization", "Bearer " + idToken,
                "Nav-Consumer-Token", "Bearer " + forged(IDP.idToken(null, 300))));
    }

    @Test
    void redirectsToTheLoginPathWithoutAValidIdToken() throws Exception {
        assertRedirectedToLogin(get("/api/hello"));
        assertRedirectedToLogin(get("/api/hello", "Authorization", "Bearer " + forged(IDP.idToken(null, 300))));
        assertRedirectedToLogin(get("/api/hello", "Authorization", "Bearer " + IDP.idToken(null, -60)));
        assertRedirectedToLogin(get("/api/hello", "Authorization", "Bearer " + UNKNOWN_IDP.idToken(null, 300)));
    }

    @Test
    void answersAnIgnoredPathWithoutAToken() throws Exception {
        HttpResponse<String> response = get("/public");

        assertEquals(200, response.statusCode());
        assertEquals("open", response.body());
    }

    @Test
    void fetchesTheKeysOfAnIdpThroughItsProxy() throws Exception {
        HttpResponse<String> response = get("/api/hello", "Authorization", "Bearer " + PROXIED_IDP.idToken(null, 300));

        assertEquals(200, response.statusCode());
        assertEquals(List.of(PROXIED_IDP.getIssuer() + "/jwks"), PROXIED_URLS);
    }

    /** The token with its subject changed, so that its signature no longer matches. */
    private static String forged(String token) {
        String[] parts = token.split("\\.");
        String claims = new String(Base64.getUrlDecoder().decode(parts[1]), UTF_8).replace("alice", "mallory");
        return parts[0] + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(UTF_8))
                + "." + parts[2];
    }

    /** An HTTP proxy on localhost that forwards GETs and notes their URLs. */
    private static HttpServer startProxy() {
        try {
            HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            proxy.createContext("/", exchange -> {
                PROXIED_URLS.add(exchange.getRequestURI().toString());
                try (InputStream in = exchange.getRequestURI().toURL().openStream()) {
                    byte[] body = in.readAllBytes();
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            proxy.start();
            return proxy;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @RestController
    static class PublicEndpoint {
        @GetMapping("/public")
        String open() {
            return "open";
        }
    }
}
