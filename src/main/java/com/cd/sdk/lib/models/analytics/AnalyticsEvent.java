/*
 * Holds one analytics event made of an action, a category, a screen name, a map of string
 * arguments and the time it was created. The static factory checks the three strings, records the
 * current time and attaches the arguments. `clone` copies an event and gives the copy its own
 * arguments map. The nested builder interface declares lookups that turn integer ids into the
 * strings and argument maps used to build events.
 */
package com.cd.sdk.lib.models.analytics;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent implements Cloneable {

    /**
     * Returns null instead of throwing when action, category or screen name is null or empty. The
     * args map may be null and is stored by reference.
     */
    public static AnalyticsEvent createAnalyticsEvent(String action, String category, String screenName, HashMap<String, String> args) {
        if (action == null || action.isEmpty() || category == null || category.isEmpty() || screenName == null || screenName.isEmpty())
            return null;

        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setAction(action);
        analyticsEvent.setCategory(category);
        analyticsEvent.setScreenName(screenName);
        // `timeStamp` has no setter, so this factory is the only shown code that fills it. An
        // event made with the implicit constructor keeps a null timestamp.
        analyticsEvent.timeStamp = new Date();
        analyticsEvent.setArguments(args);

        return analyticsEvent;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public HashMap<String, String> getArguments() {
        return arguments;
    }

    /**
     * Stores the caller's map itself, so later changes to that map show up in this event.
     */
    public void setArguments(HashMap<String, String> arguments) {
        this.arguments = arguments;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {

        // Prints "null" for the arguments when the arguments map is null.
        return "Action: " +
                getAction() +
                ", " +
                "Category: " +
                getCategory() +
                ", " +
                "Screen: " +
                getScreenName() +
                "Args: " +
                String.valueOf(getArguments());
    }

    @Override
    public Object clone() {
        AnalyticsEvent o = null;
        try {
            // The class implements `Cloneable`, so `Object.clone` does not throw here and `o` is
            // set.
            o = (AnalyticsEvent) super.clone();
        } catch (CloneNotSupportedException e) {

        }

        // `HashMap.clone` is shallow, but keys and values are immutable Strings, so the copy's map
        // is independent. The `Date` in `timeStamp` is still shared with the original.
        @SuppressWarnings("unchecked")
        HashMap<String, String> cloneArgs = this.arguments == null ? null : (HashMap<String, String>) this.arguments.clone();
        o.arguments = cloneArgs;

        return o;
    }

    private String action;
    private String category;
    private String screenName;
    private HashMap<String, String> arguments;
    private Date timeStamp;


    //region nested definitions

    public interface IEventBuilder {
        String getAction(Integer actionResourceId);

        String getCategory(Integer categoryResourceId);

        String getScreen(Integer screenResourceId);

        AnalyticsEvent createEventWithResourceIds(Integer actionResourceId, Integer categoryResourceId, Integer screenResourceId, Map<Integer, ?> argumentsMap);

        HashMap<String, String> getArguments(Map<Integer, ?> argsMap);
    }

    //endregion

}
