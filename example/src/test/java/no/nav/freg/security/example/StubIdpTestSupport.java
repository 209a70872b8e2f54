package no.nav.freg.security.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import no.nav.freg.security.idp.stub.IdpStub;

import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the stand-in IdP that the example's idp "stub" points at, and sends requests as a client would.
 */
abstract class StubIdpTestSupport {
    static final IdpStub IDP = startIdp();

    @LocalServerPort
    int port;

    @DynamicPropertySource
    static void stubIdp(DynamicPropertyRegistry registry) {
        registry.add("freg.security.oidc.idp.stub.issuerUrl", IDP::getIssuer);
        registry.add("freg.security.oidc.idp.stub.jwksUrl", () -> IDP.getIssuer() + "/jwks");
        registry.add("freg.security.oidc.idp.stub.loginUrl", () -> IDP.getIssuer() + "/authorize");
        registry.add("freg.security.oidc.idp.stub.authorizationUrl", () -> IDP.getIssuer() + "/token");
    }

    static IdpStub startIdp() {
        try {
            return new IdpStub(0, "example-client", "example-secret", "alice", 300);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET without following redirects; a path is sent to the example application. */
    HttpResponse<String> get(String url, String... headers) throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url.startsWith("/") ? app(url) : url));
        if (headers.length > 0) {
            request.headers(headers);
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    String app(String path) {
        return "http://localhost:" + port + path;
    }

    void assertRedirectedToLogin(HttpResponse<String> response) {
        assertEquals(302, response.statusCode());
        assertEquals(app("/login"), location(response));
    }

    static String location(HttpResponse<?> response) {
        return response.headers().firstValue("Location").orElse(null);
    }

    /** The value of a cookie that the response sets, or null. */
    static String cookie(HttpResponse<?> response, String name) {
        return response.headers().allValues("Set-Cookie").stream()
                .filter(header -> header.startsWith(name + "="))
                .map(header -> header.substring(name.length() + 1, header.indexOf(';')))
                .findFirst()
                .orElse(null);
    }
}
