/*
 * Lazily builds one Apache CXF dynamic client for a SOAP endpoint and calls its operations by name
 * with a single string argument. The endpoint address and timeout are read from system properties
 * at construction or set through the setters. The client is cached in a static field that every
 * instance shares, so these values only matter before the first getClientEndPoint call. call logs
 * the request, invokes the operation and returns the first returned value as text.
 */
package org.mc.springcloudext.soap;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class HisApiClient {
    private static final Logger log = LoggerFactory.getLogger(HisApiClient.class);

    /**
     * Endpoint passed to createClient; a later setHisApiUri has no effect once the shared client
     * exists.
     */
    public String API_REMOTE_URI = System.getProperty("springcloud-ext.soap.endpoint");
    /**
     * Milliseconds as a decimal string; a null or non-numeric value makes Long.parseLong throw on
     * client creation, and no client is kept.
     */
    public String API_CONN_TIMEOUT = System.getProperty("springcloud-ext.soap.timeout");
    private static Client clientEndPoint = null;

    public void setHisApiUri(String API_REMOTE_URI) {
        this.API_REMOTE_URI = API_REMOTE_URI;
    }

    public void setHisApiTimeOut(String API_CONN_TIMEOUT) {
        this.API_CONN_TIMEOUT = API_CONN_TIMEOUT;
    }

    /**
     * 获取HIS接口调用端
     */
    public Client getClientEndPoint() {
        // Built and configured under a class lock, and published only once its timeout policy is set.
        synchronized (HisApiClient.class) {
            if (clientEndPoint == null) {
                //设备ws客户端工厂
                JaxWsDynamicClientFactory dcf = JaxWsDynamicClientFactory.newInstance();
                //jaxws接口调用端
                Client client = dcf.createClient(API_REMOTE_URI);
                HTTPConduit conduit = (HTTPConduit) client.getConduit();
                HTTPClientPolicy policy = new HTTPClientPolicy();
                // One value serves as both the connection and the receive timeout, e.g. "5000"
                // allows 5000 ms for each.
                policy.setConnectionTimeout(Long.parseLong(API_CONN_TIMEOUT));
                policy.setAllowChunking(false);
                policy.setReceiveTimeout(Long.parseLong(API_CONN_TIMEOUT));
                conduit.setClient(policy);
                // Set only after configuration; if createClient or parsing throws, the field stays
                // null and the next call tries again.
                clientEndPoint = client;
            }
            return clientEndPoint;
        }
    }


    public String call(String apiName, String request) throws Exception{
        log.info("HisApiClient-> callHisApi,apiname:" + apiName + ",requestparam:" + request);
        Object[] responseObjs = null;
        try {
            responseObjs = getClientEndPoint().invoke(apiName, new Object[]{request});
        }
        catch (Exception e) {
            log.error("callHisApi", e);
            // Only the message is carried over; the full stack trace is in the log line above.
            throw new Exception("WS接口无法invoke:" + e.getMessage());
        }
        String responseReturnStr = "";
        if (responseObjs != null) {
            // Only the first returned value is read, and its toString() becomes the result.
            Class<?> responseClass = responseObjs[0].getClass();
            responseReturnStr = responseObjs[0].toString();
            log.info("response:" + responseClass.getName() + ",returnStr:" + responseReturnStr);
            log.info("HisApiClient<-result:" + responseReturnStr);
            return responseReturnStr;
        } else {
            throw new Exception("WS接口无法没有返回数据");
        }
    }


}
