/*
 * Stand-in for an OpenID Connect identity provider (IdP), to try and test 001_oidc on localhost. It is not a
 * sign-in service: it signs in the one user named at its start, without a form, and signs RS256 ID tokens with
 * a key made at its start.
 *
 *   GET  /jwks       its public key as a JWKS
 *   GET  /authorize  302 to redirect_uri with a new code and the state (the Idp's loginUrl)
 *   POST /token      authorization_code and refresh_token grants, HTTP Basic client auth (the Idp's authorizationUrl)
 *
 * Start: java -jar idp-stub-1.0-SNAPSHOT-exec.jar <port> <client id> <client secret> <user> <token lifetime seconds>
 */
package no.nav.freg.security.idp.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jose4j.json.JsonUtil;
import org.jose4j.jwk.JsonWebKey;
import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.NumericDate;
import org.jose4j.lang.JoseException;

public class IdpStub {
    private final HttpServer server;
    private final RsaJsonWebKey key;
    private final String clientId;
    private final String clientSecret;
    private final String user;
    private final long lifetimeSeconds;
    // code -> {redirect_uri, nonce}
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();

    public IdpStub(int port, String clientId, String clientSecret, String user, long lifetimeSeconds)
            throws IOException, JoseException {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.user = user;
        this.lifetimeSeconds = lifetimeSeconds;
        key = RsaJwkGenerator.generateJwk(2048);
        key.setKeyId(UUID.randomUUID().toString());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/jwks", exchange -> respond(exchange, 200,
                new JsonWebKeySet(key).toJson(JsonWebKey.OutputControlLevel.PUBLIC_ONLY)));
        server.createContext("/authorize", this::authorize);
        server.createContext("/token", this::token);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        IdpStub idp = new IdpStub(Integer.parseInt(args[0]), args[1], args[2], args[3], Long.parseLong(args[4]));
        System.out.println("IdP stand-in started, issuer " + idp.getIssuer() + ", jwks " + idp.getIssuer() + "/jwks");
    }

    public String getIssuer() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A signed ID token for the user, expiring lifetimeSeconds from now; nonce may be null. */
    public String idToken(String nonce, long lifetimeSeconds) throws JoseException {
        JwtClaims claims = new JwtClaims();
        claims.setIssuer(getIssuer());
        claims.setSubject(user);
        claims.setAudience(clientId);
        claims.setClaim("azp", clientId);
        if (nonce != null) {
            claims.setClaim("nonce", nonce);
        }
        claims.setIssuedAtToNow();
        NumericDate exp = NumericDate.now();
        exp.addSeconds(lifetimeSeconds);
        claims.setExpirationTime(exp);

        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setKey(key.getPrivateKey());
        jws.setKeyIdHeaderValue(key.getKeyId());
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        return jws.getCompactSerialization();
    }

    /**
     * Issues a code at once for any redirect_uri and ignores response_type and scope, unlike an
     * OpenID Connect provider, which signs the user in, requires the openid scope and checks the
     * redirect URI against the client's registered ones.
     */
    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        if (!clientId.equals(params.get("client_id")) || params.get("redirect_uri") == null) {
            respond(exchange, 400, error("invalid_request"));
            return;
        }
        String code = UUID.randomUUID().toString();
        // Codes stay here until redeemed and never expire, whereas OAuth 2.0 codes are
        // short-lived.
        codes.put(code, new String[] {params.get("redirect_uri"), params.get("nonce")});
        String location = params.get("redirect_uri") + "?code=" + code
                + "&state=" + URLEncoder.encode(params.getOrDefault("state", ""), UTF_8);
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void token(HttpExchange exchange) throws IOException {
        String basic = "Basic " + Base64.getEncoder().encodeToString((clientId + ":" + clientSecret).getBytes(UTF_8));
        if (!"POST".equals(exchange.getRequestMethod())
                || !basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            respond(exchange, 401, error("invalid_client"));
            return;
        }
        Map<String, String> params;
        try (InputStream body = exchange.getRequestBody()) {
            params = parseForm(new String(body.readAllBytes(), UTF_8));
        }
        Map<String, Object> answer = new HashMap<>();
        try {
            if ("authorization_code".equals(params.get("grant_type"))) {
                String[] grant = codes.remove(String.valueOf(params.get("code")));
                if (grant == null || !grant[0].equals(params.get("redirect_uri"))) {
                    respond(exchange, 400, error("invalid_grant"));
                    return;
                }
                String refreshToken = UUID.randomUUID().toString();
                refreshTokens.add(refreshToken);
                answer.put("id_token", idToken(grant[1], lifetimeSeconds));
                answer.put("refresh_token", refreshToken);
            } else if ("refresh_token".equals(params.get("grant_type"))
                    && refreshTokens.contains(String.valueOf(params.get("refresh_token")))) {
                answer.put("id_token", idToken(null, lifetimeSeconds));
            } else {
                respond(exchange, 400, error("invalid_grant"));
                return;
            }
        } catch (JoseException e) {
            throw new IOException(e);
        }
        // The answer holds no access_token or expires_in, though an OAuth 2.0 token response
        // requires access_token.
        answer.put("token_type", "Bearer");
        respond(exchange, 200, JsonUtil.toJson(answer));
    }

    private static String error(String error) {
        return JsonUtil.toJson(Map.of("error", error));
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameAndValue[0], UTF_8),
                        nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], UTF_8) : "");
            }
        }
        return params;
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
