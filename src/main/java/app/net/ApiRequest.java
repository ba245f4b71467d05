/*
 * Abstract base for requests holding a replaceable URL; subclasses build the body and execute it
 * into a JSONObject.
 */
package app.net;

import org.json.JSONObject;

public abstract class ApiRequest {

    protected static String postVerb = "POST";
    protected static String getVerb = "GET";

    public String url;

    public ApiRequest(String url){
        this.url = url;
    }

    public abstract JSONObject execute();

    public void setUrl(String url){
        this.url = url;
    }

    public abstract String getBody();

    /**
     * Reports the shared postVerb unless a subclass overrides this.
     */
    protected String getMethod() {
        return postVerb;
    }

    public String getUrl(){
        return url;
    }
}
