/*
 * Turns a JSON reply into an instance of the response class given to the constructor. Dates are
 * read by a custom Gson adapter from a fixed UTC pattern with milliseconds and a literal Z; a
 * string that does not match is logged and becomes null instead of failing the whole parse. A
 * serializer is also registered that writes a Date as epoch milliseconds.
 */
package sdk.contentdirect.webservice.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;

public class JsonClientResponseParser<S extends WebServicesResponseBase>
{

    private Class<S> responseClass;

    public JsonClientResponseParser(Class<S> theClass)
    {
        this.responseClass = theClass;
    }

    /**
     * Builds a new Gson instance on every call, with both Date adapters registered.
     */
    public S fromJSONResponse(String json)
    {
        JsonSerializer<Date> ser = new JsonSerializer<Date>() {
          @Override
          public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeDate(src, typeOfSrc, context);
          }

          public JsonElement  serializeDate(Date src, Type typeOfSrc, JsonSerializationContext context) {
            if (src == null)
            {
              return null;
            }
            else
            {
              // Writes the date as a number of milliseconds since the epoch, not as the string
              // pattern the deserializer reads.
              return new JsonPrimitive(src.getTime());
            }
          }

        };

        JsonDeserializer<Date> deser = new JsonDeserializer<Date>()
        {

          @Override
          public Date deserialize(JsonElement json, Type typeOfT,
                          JsonDeserializationContext context)
                          throws JsonParseException
          {
              return deserializeDate(json, typeOfT, context);
          }
          
          public Date deserializeDate(JsonElement json, Type typeOfT,
                          JsonDeserializationContext context)
                          throws JsonParseException
          {
              
              if (json == null)
              {
                  return null;
              }
              else
              {
                  return parseDate(json);
              }

              
          }
          
          private Date parseDate(JsonElement json)
          {
              String date = json.getAsString();
              // SimpleDateFormat is not thread-safe, so a fresh formatter is made for each value;
              // the UTC zone makes the literal Z mean UTC.
              SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
              sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
              try{
                  return sdf.parse(date); 
              }catch(ParseException e){
                  // A parse failure is swallowed, so that field ends up null while the rest of the
                  // response still loads.
                  SdkLog.getLogger().log(Level.SEVERE, "Failed to parse JSONDate due to:", e);
              }
              return null;
          }

        };
        
        Gson gson = new GsonBuilder()
        .registerTypeAdapter(Date.class,  ser)
        .registerTypeAdapter(Date.class, deser)
        .setPrettyPrinting().create();
        return gson.fromJson(json,
                        this.responseClass);
    }

    /**
     * Returns a new parser for the same response class instead of a field-by-field copy.
     */
    @Override
    protected JsonClientResponseParser<S> clone()
    {
        return new JsonClientResponseParser<S>(this.responseClass);
    }
}
