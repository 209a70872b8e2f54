/*
 * Asks a list of token extractors in turn for an id, consumer or refresh token and returns the
 * first one that has text, so several token sources can be tried behind one TokenExtractor.
 */
package no.nav.freg.security.oidc.auth.idtoken.extract;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;

import org.springframework.util.StringUtils;

@AllArgsConstructor
public class CompositeTokenExtractor implements TokenExtractor {

    /**
     * List order sets precedence: a token from an earlier extractor wins over any later one.
     */
    private final List<TokenExtractor> extractors;

    @Override
    public String getIdToken(HttpServletRequest request) {
        for (TokenExtractor extractor : extractors) {
            String token = extractor.getIdToken(request);
            // hasText rejects null, empty and whitespace-only strings, so a blank token falls
            // through to the next extractor.
            if (StringUtils.hasText(token)) {
                return token;
            }
        }
        // Null when the list is empty or no extractor found a token.
        return null;
    }

    @Override
    public String getConsumerToken(HttpServletRequest request) {
        for (TokenExtractor extractor : extractors) {
            String token = extractor.getConsumerToken(request);
            if (StringUtils.hasText(token)) {
                return token;
            }
        }
        return null;
    }

    @Override
    public String getRefreshToken(HttpServletRequest request) {
        for (TokenExtractor extractor : extractors) {
            String token = extractor.getRefreshToken(request);
            if (StringUtils.hasText(token)) {
                return token;
            }
        }
        return null;
    }
}
