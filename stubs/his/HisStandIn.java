// Stand-in for the hospital's HIS web service, for tries and tests: one operation, CheckExist.
package his;

import jakarta.jws.WebService;
import jakarta.xml.ws.Endpoint;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;

@WebService
public class HisStandIn {
    private final Set<String> knownCards;

    public HisStandIn(String... knownCards) {
        this.knownCards = Set.copyOf(Arrays.asList(knownCards));
    }

    public String CheckExist(String request) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)));
        String cardNo = doc.getElementsByTagName("CardNo").item(0).getTextContent();
        String asRowid = doc.getElementsByTagName("AsRowid").item(0).getTextContent();
        return "<Response><CardNo>" + cardNo + "</CardNo><AsRowid>" + asRowid + "</AsRowid><Exist>"
                + (knownCards.contains(cardNo) ? 1 : 0) + "</Exist></Response>";
    }

    public static Endpoint publish(int port, String... knownCards) {
        return Endpoint.publish("http://localhost:" + port + "/his", new HisStandIn(knownCards));
    }

    public static void main(String[] args) throws Exception {
        publish(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("HIS stand-in at http://localhost:" + args[0] + "/his?wsdl");
        Thread.currentThread().join();
    }
}
