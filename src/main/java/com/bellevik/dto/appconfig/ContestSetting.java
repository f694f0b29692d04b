package com.bellevik.dto.appconfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO class for Contest setting
 *
 */
public class ContestSetting {
    private int contestID;
    private String faceBookMsg;
    private String twitterMsg;

    /**
     * Returns the contest id
     *
     * @return contest id
     */
    public int getContestID() {
        return contestID;
    }

    /**
     * Sets the contest id
     *
     * @param contestID - contest id
     */
    public void setContestID(int contestID) {
        this.contestID = contestID;
    }

    /**
     * Returns the facebook message
     *
     * @return facebook message
     */
    public String getFaceBookMsg() {
        return faceBookMsg;
    }

    /**
     * Sets the facebook message
     *
     * @param faceBookMsg - facebook message
     */
    public void setFaceBookMsg(String faceBookMsg) {
        this.faceBookMsg = faceBookMsg;
    }

    /**
     * Returns the twitter message
     *
     * @return twitter message
     */
    public String getTwitterMsg() {
        return twitterMsg;
    }

    /**
     * Sets the twitter message
     *
     * @param twitterMsg - twitter message
     */
    public void setTwitterMsg(String twitterMsg) {
        this.twitterMsg = twitterMsg;
    }

    private ArrayList<Action> actions;

    /**
     * Returns the action list
     *
     * @return actions
     */
    public ArrayList<Action> getActions() {
        return actions;
    }

    /**
     * Sets the action list
     *
     * @param actions
     */
    public void setActions(ArrayList<Action> actions) {
        this.actions = actions;
    }

    private long contestEndDate;
    private long contestStartDate;
    private EntryPage entryPage;
    private HomePage homePage;
    private String movieImageURL;
    private String rulesPageURL;
    private ThankYouPage thankYouPage;
    private String ticketImageURL;
    private long winnerAnnouncetDate;

    /**
     * Returns the contest end date
     *
     * @return contest end date
     */
    public long getContestEndDate() {
        return contestEndDate;
    }

    /**
     * Sets the contest end date
     *
     * @param contestEndDate
     */
    public void setContestEndDate(long contestEndDate) {
        this.contestEndDate = contestEndDate;
    }

    /**
     * Returns the contest start date
     *
     * @return contest start date
     */
    public long getContestStartDate() {
        return contestStartDate;
    }

    /**
     * Sets the contest start date
     *
     * @param contestStartDate
     */
    public void setContestStartDate(long contestStartDate) {
        this.contestStartDate = contestStartDate;
    }

    /**
     * Returns the entry page
     *
     * @return entry page
     */
    public EntryPage getEntryPage() {
        return entryPage;
    }

    /**
     * Sets the entry page
     *
     * @param entryPage
     */
    public void setEntryPage(EntryPage entryPage) {
        this.entryPage = entryPage;
    }

    /**
     * Returns the home page
     *
     * @return home page
     */
    public HomePage getHomePage() {
        return homePage;
    }

    /**
     * Sets the home page
     *
     * @param homePage
     */
    public void setHomePage(HomePage homePage) {
        this.homePage = homePage;
    }

    /**
     * Returns the movie image url
     *
     * @return movie image url
     */
    public String getMovieImageURL() {
        return movieImageURL;
    }

    /**
     * Sets the movie image url
     *
     * @param movieImageURL - movie image url
     */
    public void setMovieImageURL(String movieImageURL) {
        this.movieImageURL = movieImageURL;
    }

    /**
     * Returns the rule page url
     *
     * @return rule page url
     */
    public String getRulesPageURL() {
        return rulesPageURL;
    }

    /**
     * Sets the rule page url
     *
     * @param rulesPageURL - rules page url
     */
    public void setRulesPageURL(String rulesPageURL) {
        this.rulesPageURL = rulesPageURL;
    }

    /**
     * Returns the thank you page
     *
     * @return thank you page
     */
    public ThankYouPage getThankYouPage() {
        return thankYouPage;
    }

    /**
     * Sets the thank you page
     *
     * @param thankYouPage
     */
    public void setThankYouPage(ThankYouPage thankYouPage) {
        this.thankYouPage = thankYouPage;
    }

    /**
     * Returns the ticket image url
     *
     * @return ticket image url
     */
    public String getTicketImageURL() {
        return ticketImageURL;
    }

    /**
     * Sets the ticket image url
     *
     * @param ticketImage - ticket image url
     */
    public void setTicketImageURL(String ticketImage) {
        this.ticketImageURL = ticketImage;
    }

    /**
     * Returns the Winner announce date
     *
     * @return winner announce date
     */
    public long getWinnerAnnouncetDate() {
        return winnerAnnouncetDate;
    }

    /**
     * Sets the winner announce date
     *
     * @param winnerAnnouncetDate
     */
    public void setWinnerAnnouncetDate(long winnerAnnouncetDate) {
        this.winnerAnnouncetDate = winnerAnnouncetDate;
    }

    /**
     * De-serialize from Json to Object
     * @param jsonObject - jsonobject to de-serialize
     * @return ContestSetting object
     */
    public ContestSetting fromJson(JSONObject jsonObject) {


        try {
            // A missing "actions" array leaves actions null; a bad element stops the loop with a
            // partial list.
            JSONArray jArray = jsonObject.getJSONArray("actions");
            int size = jArray.length();
            actions = new ArrayList<Action>();
            for (int k = 0; k < size; k++) {
                Action action = new Action();
                actions.add(action.fromJson(jArray.getJSONObject(k)));
            }
        } catch (JSONException e8) {
            e8.printStackTrace();
        }
        try {
            // The casts show Page.fromJson returns a Page type; a missing page object leaves the
            // field null.
            entryPage = (EntryPage) new EntryPage().fromJson(jsonObject.getJSONObject("entryPage"));
        } catch (JSONException e7) {
            e7.printStackTrace();
        }
        try {
            homePage = (HomePage) new HomePage().fromJson(jsonObject.getJSONObject("homePage"));
        } catch (JSONException e6) {
            e6.printStackTrace();
        }
        try {
            thankYouPage = (ThankYouPage) new ThankYouPage().fromJson(jsonObject.getJSONObject("thankYouPage"));
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        // Dates are read as longs; a missing key keeps 0, so callers cannot tell an absent date
        // from 0.
        try {
            contestEndDate = jsonObject.getLong("contestEndDate");
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
        try {
            contestStartDate = jsonObject.getLong("contestStartDate");
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
        try {
            // The key is spelled "winnerAnnouncetDate" to match the JSON; correcting the spelling
            // would stop the field being read.
            winnerAnnouncetDate = jsonObject.getLong("winnerAnnouncetDate");
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
        try {
            movieImageURL = jsonObject.getString("movieImageURL");
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        try {
            rulesPageURL = jsonObject.getString("rulesPageURL");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        try {
            ticketImageURL = jsonObject.getString("ticketImageURL");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Every field is read in its own try block, so one missing key never blocks the later
        // ones.
        try {
            twitterMsg = jsonObject.getString("twitterMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            faceBookMsg = jsonObject.getString("faceBookMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            contestID = jsonObject.getInt("contestID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
