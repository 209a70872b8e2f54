package no.nav.freg.security.oidc.auth.idtoken.extract;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;

import org.springframework.util.StringUtils;

@AllArgsConstructor
public class CompositeTokenExtractor implements TokenExtractor {

    private final List<TokenExtractor> functions;

    @Override
    public String getIdToken(HttpServletRequest request) {
        for (TokenExtractor function : functions) {
            String token = function.getIdToken(request);
            if (StringUtils.hasText(token)) {
                return token;
            }
        }
        return null;
    }

    @Override
    public String getConsumerToken(HttpServletRequest request) {
        for (TokenExtractor function : functions) {
            String token = function.getConsumerToken(request);
            if (StringUtils.hasText(token)) {
                return token;
            }
        }
        return null;
    }

    @Override
    public String getRefreshToken(HttpServletRequest request) {
        for (TokenExtractor function : functions) {
            String token = function.getRefreshToken(request);
            if (StringUtils.hasText(token)) {
                return token;
            }
        }
        return null;
    }
}
