/*
 * Plain data holder for a program summary, covering identity, series placement, runtime, release
 * info, images and guidance ratings, with no methods.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

/**
 * Represents a thumbnail for a program
 */
public class ProgramThumbnail {
    public String Id;
    public String Type;
    public String SubType;
    public String Name;

    public String RootId;

    /**
     * These are kept as strings, so their values need not be numeric.
     */
    public String SeasonNumber;
    public String EpisodeNumber;
    public String SeriesId;

    public Integer Runtime;
    public Integer ReleaseYear;
    public Date ReleaseDate;
    public String ShortDescription;

    // Image url for the program
    public String ImageUrl;
    public String EpisodeImageUrl;
    public String EpisodeTitle;

    public List<GuidanceRatingThumbnail> GuidanceRatings;
}
