/*
 * Turns a request object into JSON with Gson's default settings, either compact or pretty-printed.
 */
package sdk.contentdirect.webservice.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import sdk.contentdirect.webservice.message.WebServicesRequestBase;

public class JsonClientRequestParser<R extends WebServicesRequestBase>
{

    public String toJSONRequest(R request)
    {
        Gson gson = new Gson();

        return gson.toJson(request);
    }

    public String toJSONRequestFormatted(R request)
    {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(request);
    }

}
