package no.nav.freg.security.example;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.util.UriComponentsBuilder;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "freg.security.oidc.auth.codeFlow.enableRedirectBody=true")
class CodeFlowLoginTest extends StubIdpTestSupport {

    @Test
    void redirectsToTheLoginPathRememberingTheUrlAskedFor() throws Exception {
        HttpResponse<String> response = get("/api/hello?x=1");

        assertEquals(302, response.statusCode());
        assertEquals(app("/login"), location(response));
        assertEquals("/api/hello?x=1", decode(cookie(response, "redirectTo")));
        assertEquals("redirect:/login", response.body());
    }

    @Test
    void sendsTheLoginToTheDefaultIdp() throws Exception {
        HttpResponse<String> response = get("/login");

        assertEquals(302, response.statusCode());
        String state = param(response, "state");
        assertEquals(IDP.getIssuer() + "/authorize?client_id=example-client&state=" + state
                + "&nonce=" + cookie(response, "nonce") + "&response_type=code&scope=openid&redirect_uri="
                + app("/login"), location(response));
        assertEquals("/", decode(cookie(response, state)));
    }

    @Test
    void logsInWithTheCodeFromTheIdpAndReturnsToTheUrlAskedFor() throws Exception {
        String redirectTo = cookie(get("/api/hello?x=1"), "redirectTo");
        HttpResponse<String> login = get("/login", "Cookie", "redirectTo=" + redirectTo);
        String state = param(login, "state");
        String callback = location(get(location(login)));

        HttpResponse<String> response = get(callback, "Cookie", state + "=" + cookie(login, state)
                + "; nonce=" + cookie(login, "nonce") + "; redirectTo=" + redirectTo);

        assertEquals(302, response.statusCode());
        assertEquals(app("/api/hello?x=1"), location(response));
        for (String cleared : new String[] {state, "nonce", "redirectTo"}) {
            assertTrue(response.headers().allValues("Set-Cookie").stream()
                    .anyMatch(header -> header.startsWith(cleared + "=; Max-Age=0;")), cleared);
        }
        assertNotNull(cookie(response, "refreshToken"));
        HttpResponse<String> hello = get("/api/hello?x=1", "Cookie", "IdToken=" + cookie(response, "IdToken"));
        assertEquals(200, hello.statusCode());
        assertEquals("alice", hello.body());
    }

    @Test
    void failsTheLoginWithoutStateOrNonceOrWithACodeThatTheIdpRefuses() throws Exception {
        String state = "s=" + Base64.getEncoder().encodeToString("/".getBytes(UTF_8));

        assertLoginFails("Missing state", get("/login?code=c"));
        assertLoginFails("Failed to find nonce", get("/login?code=c&state=s", "Cookie", state));
        assertLoginFails("Unknown client exception from IDP with issuer: " + IDP.getIssuer(),
                get("/login?code=refused&state=s", "Cookie", state + "; nonce=n"));
    }

    @Test
    void failsTheLoginOnAnErrorFromTheIdp() throws Exception {
        assertLoginFails("Error from Authorization Endpoint: access_denied: User said no",
                get("/login?error=access_denied&error_description=User+said+no"));
    }

    @Test
    void returnsToTheFallbackUrlWhenTheUrlAskedForWasTheLoginPath() throws Exception {
        HttpResponse<String> login = get("/login", "Cookie",
                "redirectTo=" + Base64.getEncoder().encodeToString("/login".getBytes(UTF_8)));

        assertEquals("/", decode(cookie(login, param(login, "state"))));
    }

    private static void assertLoginFails(String message, HttpResponse<String> response) {
        assertEquals(500, response.statusCode());
        assertTrue(response.body().contains("\"message\":\"" + message + "\""), response.body());
        assertTrue(response.headers().firstValue("Location").isEmpty());
        assertTrue(response.headers().allValues("Set-Cookie").isEmpty());
    }

    private static String param(HttpResponse<?> response, String name) {
        return UriComponentsBuilder.fromUriString(location(response)).build().getQueryParams().getFirst(name);
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), UTF_8);
    }
}
