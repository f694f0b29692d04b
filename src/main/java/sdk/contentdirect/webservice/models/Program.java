package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

public class Program {
    // The type of program entity.
    // Ex: Series, Season, Episode, Movie
    public String Type;
    //The subtype of program entity.
    //Ex: Tv Show, Sports, etc.
    public String SubType;
    // The id of the program entity.
    public String Id;
    // Root entity of the individual entity.
    // For Ex; If this program were an episode it would point to series. If this were a season it will point to a series.
    public String RootId;
    //The name of the program
    public String Name;
    // The season number of the program.
    // Hold common numbers like 1, 2, 3 etc as well as strings like "S1", "Existing", etc.
    public String SeasonNumber;
    // The episode number of the program.
    // Held as a string so common numbers like 1, 2, 3 etc, be represented as well as strings like "400", etc.
    public String EpisodeNumber;
    //The series entity.
    public String SeriesId;
    //The sports entity
    public String SportId;
    //The sports organization entity
    public String SportsOrganizationId;
    // Brief description of the program
    public String ShortDescription;
    // Long description of the program
    public String Description;
    // Official url of the movie
    public String MovieOfficialUrl;
    //Directors of the program
    public List<String> Directors;
    /**
     * Names of the cast members.
     */
    public List<String> Cast;
    // Genres in which this program is classified.
    public List<String> Genres;
    // Runtime of the program in minutes.
    public int Runtime;
    // Year that the program was first released
    public int ReleaseYear;
    // Date that the program can begin being played
    public Date ReleaseDate;
    // Date of the game represented by the program.
    public Date GameDate;
    // The day the episode aired in the country that was the country of origin
    public Date OriginalAirDate;
    //For episodic programs, this returns a collection of related programs such as seasons if the current program is a series or episodes if the current program is a season
    public List<EpisodicPrograms> EpisodicPrograms;
    // Image url for the program
    public String ImageUrl;
    //Image Url for the episodes
    public String EpisodeImageUrl;
    // A collection of Guidance Ratings applicable to this program.
    public List<GuidanceRatingThumbnail> GuidanceRatings;
    //Which Language the program content is available in
    public String Language;
    //Episode title for the program
    public String EpisodeTitle;

    //Method to get the guidance rating to be displayed.
    //If multiple ratings exist, the preference is given based on the
    //same order of preference as the order of category codes passed to the method.
    public GuidanceRatingThumbnail getGuidanceRatingThumbnail(List<Integer> categoryCodes) {
        // Same selection as ProductThumbnail: returns null only when there are no ratings,
        // otherwise the first match in categoryCodes order, else the first rating.
        if(GuidanceRatings == null || GuidanceRatings.isEmpty()) return null;
        if (categoryCodes != null) {
            for (Integer code : categoryCodes) {
                for (GuidanceRatingThumbnail rating : GuidanceRatings) {
                    // A null entry in categoryCodes would throw here.
                    if (code.equals(rating.CategoryCode)) {
                        return rating;
                    }
                }
            }
        }
        return GuidanceRatings.get(0);
    }
}
