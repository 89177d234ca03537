import org.mc.springcloudext.soap.HisApiClient;
import org.mc.springcloudext.soap.config.VenderApi;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Asks the HIS whether a card exists: arguments are the card number and the row id. */
public class HisApiExample {
    /**
     * Needs two arguments, the card number then the row id; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        // Try-with-resources closes the context once the call has printed.
        try (AnnotationConfigApplicationContext context =
                     new AnnotationConfigApplicationContext("org.mc.springcloudext.soap")) {
            HisApiClient client = context.getBean(HisApiClient.class);
            String request = VenderApi.CheckExist.setDynamicParam(args[0], args[1]);
            System.out.println(client.call(VenderApi.CheckExist.apiName, request));
        }
    }
}
