package no.nav.freg.security.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.core.NestedExceptionUtils;

class CodeFlowStartupTest {

    @Test
    void refusesToStartWithoutACompleteDefaultIdp() {
        assertStartupFails("Failed to find default idp with name: missing. Default idp name has to correlate with the "
                        + "configuration. E.g.: 'freg.security.oidc.idp.openAm' means openAm is a valid name.",
                "--freg.security.oidc.auth.codeFlow.defaultIdp=missing");
        assertStartupFails("Idp used for logging in with name: stub does not have jwksUrl",
                "--freg.security.oidc.idp.stub.jwksUrl=");
    }

    private static void assertStartupFails(String message, String argument) {
        Exception e = assertThrows(Exception.class, () -> new SpringApplicationBuilder(ExampleApplication.class)
                .run("--server.port=0", argument).close());
        assertEquals(message, NestedExceptionUtils.getMostSpecificCause(e).getMessage());
    }
}
