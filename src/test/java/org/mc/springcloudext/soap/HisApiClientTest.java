/*
 * Exercises HisApiClient end to end against a HisStandIn web service that is published on a free
 * local port and knows only card 1001. start publishes that service and sets the endpoint and
 * timeout system properties. It then builds the Spring context whose HisApiClient bean every test
 * shares, and stop closes the context before stopping the endpoint. The tests cover a CheckExist
 * round trip for a known and an unknown card, the error prefix for an operation the service lacks,
 * and the timeouts on the CXF conduit.
 */
package org.mc.springcloudext.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import his.HisStandIn;
import jakarta.xml.ws.Endpoint;
import java.net.ServerSocket;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mc.springcloudext.soap.config.VenderApi;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** The client is static and shared by the JVM, so every call test stays in this class. */
class HisApiClientTest {
    private static Endpoint his;
    private static AnnotationConfigApplicationContext context;
    private static HisApiClient client;

    @BeforeAll
    static void start() throws Exception {
        int port;
        // Binding port 0 lets the OS choose a free port, which is released when the socket closes
        // so the endpoint can take it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        his = HisStandIn.publish(port, "1001");
        System.setProperty("springcloud-ext.soap.endpoint", "http://localhost:" + port + "/his?wsdl");
        // Timeout still unset: this first creation fails and must keep no client without a timeout.
        assertThrows(NumberFormatException.class, new HisApiClient()::getClientEndPoint);
        // This is set only after the failing creation above and before the context exists, so the
        // client bean is built with 4321, the value both timeout assertions below expect.
        System.setProperty("springcloud-ext.soap.timeout", "4321");
        context = new AnnotationConfigApplicationContext("org.mc.springcloudext.soap");
        client = context.getBean(HisApiClient.class);
    }

    @AfterAll
    static void stop() {
        context.close();
        his.stop();
    }

    @Test
    void callsCheckExist() throws Exception {
        assertEquals("<Response><CardNo>1001</CardNo><AsRowid>7</AsRowid><Exist>1</Exist></Response>",
                client.call(VenderApi.CheckExist.apiName, VenderApi.CheckExist.setDynamicParam("1001", "7")));
        // Card 2002 is not among the known cards passed to publish, so the service answers Exist
        // 0.
        assertTrue(client.call(VenderApi.CheckExist.apiName, VenderApi.CheckExist.setDynamicParam("2002", "7"))
                .contains("<Exist>0</Exist>"));
    }

    @Test
    void unknownOperationThrows() {
        Exception e = assertThrows(Exception.class, () -> client.call("NoSuchApi", "<Request/>"));
        assertTrue(e.getMessage().startsWith("WS接口无法invoke:"), e.getMessage());
    }

    @Test
    void conduitCarriesConfiguredTimeout() {
        HTTPClientPolicy policy = ((HTTPConduit) client.getClientEndPoint().getConduit()).getClient();
        assertEquals(4321, policy.getConnectionTimeout());
        assertEquals(4321, policy.getReceiveTimeout());
    }
}
