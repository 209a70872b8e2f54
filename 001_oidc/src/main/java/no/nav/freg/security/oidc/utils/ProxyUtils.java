package no.nav.freg.security.oidc.utils;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;

import lombok.experimental.UtilityClass;

@UtilityClass
public final class ProxyUtils {

    /**
     * @param proxyAddress "host:port" or "http://host:port"
     */
    public static Proxy createHttpProxy(final String proxyAddress) {
        URI uri = URI.create(proxyAddress.contains("://") ? proxyAddress : "http://" + proxyAddress);
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(uri.getHost(), uri.getPort()));
    }
}
