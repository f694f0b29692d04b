// Part of the stand-in for the program's web services (StandInServer): the data it keeps and the
// work each service does.
package com.bellevik.standin;

import static com.bellevik.standin.Json.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in server part: the data the stand-in web services keep (movies, theatres, showtimes,
 * offers, ads, banners and the contest from standin-data.txt; profiles, my lists, Stubs accounts,
 * stubs, contest entries and devices from the requests) and the work each service does with it.
 * One lock guards it all.
 */
final class Store {

	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final int PLAYING_DAYS = 90;
	private static final int ADVANCE_DAYS = 14;
	private static final double NEAR_MILES = 50;
	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
	private static final Pattern DIGITS = Pattern.compile("\\d+");

	/** The answer of a .ashx handler: a status and the JSON. */
	static final class Answer {
		final int status;
		final Object json;

		Answer(int status, Object json) {
			this.status = status;
			this.json = json;
		}
	}

	static final class Movie {
		String id, title, rating, synopsis;
		int minutes, userRating, critics, audience;
		long release;
		List<String> genres, actors;
		final List<Integer> memberRatings = new ArrayList<Integer>();
	}

	static final class Theatre {
		String id, name, address, city, state, zip, type, timesPhone, guestPhone, marketId;
		double lat, lon;
		List<String> features;
	}

	static final class Play {
		Movie movie;
		Theatre theatre;
		List<String> times;
		List<String> features;
	}

	static final class Listed {
		int id;
		String profileId, itemId;
		long created;
	}

	static final class Account {
		String id, card, email, password, firstName, middle, lastName, genre, marketId, theatreId,
				birthday, address1, address2, city, state, zip, mobile, promo, deviceId;
		boolean mobileOffers, weeklyEmails, emailOffers, emailRewards, rewardNotifications;
		boolean validated, paid;
		String code;
		int termsAccepted;
		long expires;
		double spent, rewardsUsed, feesWaived, upgrades;
		/** What a pending purchase is for ("membership" or "renewal") and its amount. */
		String pendingKind;
		double pendingAmount, pendingRewards;
		int aim;
		final List<Stub> stubs = new ArrayList<Stub>();
	}

	static final class Stub {
		int id;
		Movie movie;
		Theatre theatre;
		long time, bought;
		int tickets, rate;
		String comment = "";
		boolean seen;
		final List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
		final List<String> sharedWith = new ArrayList<String>();
		final List<String> posts = new ArrayList<String>();
	}

	private final long mToday;
	private final SecureRandom mRandom = new SecureRandom();
	private final Map<String, String> mMarkets = new LinkedHashMap<String, String>();
	private final Map<String, Theatre> mTheatres = new LinkedHashMap<String, Theatre>();
	private final Map<String, double[]> mZips = new HashMap<String, double[]>();
	private final Map<String, Movie> mMovies = new LinkedHashMap<String, Movie>();
	private final List<Play> mPlays = new ArrayList<Play>();
	private final List<String> mFreeCards = new ArrayList<String>();
	private final Map<String, Double> mPromos = new HashMap<String, Double>();
	private final List<String> mTerms = new ArrayList<String>();
	private final List<String[]> mOffers = new ArrayList<String[]>();
	private final List<String[]> mAds = new ArrayList<String[]>();
	private final List<String[]> mBanners = new ArrayList<String[]>();
	private final Map<String, String[]> mContestPages = new HashMap<String, String[]>();
	private final List<String[]> mContestActions = new ArrayList<String[]>();
	private final List<String[]> mBuzz = new ArrayList<String[]>();
	private final List<String[]> mFbFriends = new ArrayList<String[]>();
	private String[] mFees, mVersions, mRating, mContest;

	private final Map<String, Integer> mProfilesByDevice = new HashMap<String, Integer>();
	private final Map<Integer, Map<String, String>> mProfiles = new HashMap<Integer, Map<String, String>>();
	private final Map<String, List<Listed>> mMyMovies = new HashMap<String, List<Listed>>();
	private final Map<String, List<Listed>> mMyTheatres = new HashMap<String, List<Listed>>();
	private final Map<String, Account> mAccounts = new LinkedHashMap<String, Account>();
	private final Map<String, String> mCardsByDevice = new HashMap<String, String>();
	private final Map<String, String> mCodesByMobile = new HashMap<String, String>();
	private final Map<String, Map<String, Object>> mDevices = new HashMap<String, Map<String, Object>>();
	private final List<Map<String, Object>> mContestEntries = new ArrayList<Map<String, Object>>();
	private final Map<String, byte[]> mImages = new HashMap<String, byte[]>();
	private int mNextId = 1;
	private boolean mPaymentApproved;

	Store(InputStream data) throws IOException {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		mToday = today.getTimeInMillis();
		if (data == null) {
			throw new IOException("standin-data.txt is not on the class path");
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			load(line.split("\\|", -1));
		}
		reader.close();
		for (Movie movie : mMovies.values()) {
			mImages.put("poster/" + movie.id + ".png", Png.draw(120, 180, movie.title));
			mImages.put("posterbig/" + movie.id + ".png", Png.draw(240, 360, movie.title));
		}
		for (String[] banner : mBanners) {
			mImages.put("banner/" + banner[1] + ".png", Png.draw(320, 120, banner[2]));
		}
		for (String[] offer : mOffers) {
			mImages.put("offer/" + offer[1] + ".png", Png.draw(200, 100, offer[2]));
		}
		for (String[] ad : mAds) {
			mImages.put("ad/" + ad[1] + ".png", Png.draw(320, 50, ad[2]));
		}
		if (mContest != null) {
			mImages.put("contest/ticket.png", Png.draw(200, 90, "ticket " + mContest[2]));
			mImages.put("contest/movie.png", Png.draw(180, 270, mContest[2]));
		}
		mImages.put("prehome.png", Png.draw(240, 400, "pre-home " + mVersions[5]));
	}

	private void load(String[] f) {
		switch (f[0]) {
		case "market":
			mMarkets.put(f[1], f[2]);
			break;
		case "theatre": {
			Theatre t = new Theatre();
			t.id = f[1];
			t.name = f[2];
			t.address = f[3];
			t.city = f[4];
			t.state = f[5];
			t.zip = f[6];
			t.lat = Double.parseDouble(f[7]);
			t.lon = Double.parseDouble(f[8]);
			t.type = f[9];
			t.features = list(f[10]);
			t.timesPhone = f[11];
			t.guestPhone = f[12];
			t.marketId = f[13];
			mTheatres.put(t.id, t);
			mZips.put(t.zip, new double[] { t.lat, t.lon });
			break;
		}
		case "zip":
			mZips.put(f[1], new double[] { Double.parseDouble(f[2]), Double.parseDouble(f[3]) });
			break;
		case "movie": {
			Movie m = new Movie();
			m.id = f[1];
			m.title = f[2];
			m.rating = f[3];
			m.minutes = Integer.parseInt(f[4]);
			m.release = mToday + Integer.parseInt(f[5]) * DAY;
			m.genres = list(f[6]);
			m.actors = list(f[7]);
			m.synopsis = f[8];
			m.userRating = Integer.parseInt(f[9]);
			m.critics = Integer.parseInt(f[10]);
			m.audience = Integer.parseInt(f[11]);
			mMovies.put(m.id, m);
			break;
		}
		case "showtime": {
			Play p = new Play();
			p.movie = mMovies.get(f[1]);
			p.theatre = mTheatres.get(f[2]);
			p.times = list(f[3]);
			p.features = list(f[4]);
			mPlays.add(p);
			break;
		}
		case "card":
			mFreeCards.add(f[1]);
			break;
		case "fees":
			mFees = f;
			break;
		case "promo":
			mPromos.put(f[1].toUpperCase(Locale.ROOT), Double.valueOf(f[2]));
			break;
		case "terms":
			mTerms.add(f[2]);
			break;
		case "offer":
			mOffers.add(f);
			break;
		case "ad":
			mAds.add(f);
			break;
		case "banner":
			mBanners.add(f);
			break;
		case "versions":
			mVersions = f;
			break;
		case "rating":
			mRating = f;
			break;
		case "contest":
			mContest = f;
			break;
		case "contestpage":
			mContestPages.put(f[1], f);
			break;
		case "contestaction":
			mContestActions.add(f);
			break;
		case "buzz":
			mBuzz.add(f);
			break;
		case "fbfriend":
			mFbFriends.add(f);
			break;
		default:
			throw new IllegalArgumentException("Unknown record " + f[0]);
		}
	}

	private static List<String> list(String field) {
		List<String> items = new ArrayList<String>();
		for (String item : field.split(";")) {
			if (!item.isEmpty()) {
				items.add(item);
			}
		}
		return items;
	}

	synchronized void setPaymentApproved(boolean approved) {
		mPaymentApproved = approved;
	}

	synchronized void publishTerms(String text) {
		mTerms.add(text);
	}

	synchronized Object getDeviceReport(String udid, String key) {
		Map<String, Object> device = mDevices.get(udid);
		return device == null ? null : device.get(key);
	}

	synchronized String getValidationCode(String mobile) {
		return mCodesByMobile.get(mobile);
	}

	synchronized byte[] image(String name) {
		return mImages.get(name);
	}

	// ---------------------------------------------------------------- services/<name>

	/**
	 * The answer of a service, or null for an unknown name.
	 */
	synchronized Object service(String name, Map<String, String> p, String base) {
		String device = p.getOrDefault("DeviceId", "");
		switch (name) {
		case "BrowseMovies":
			return movieList(filterMovies(p.get("Category")), p, device, base);
		case "BrowseMyMovies": {
			List<Movie> mine = new ArrayList<Movie>();
			List<Movie> category = filterMovies(p.get("Category"));
			for (Listed item : listOf(mMyMovies, device)) {
				Movie movie = mMovies.get(item.itemId);
				if (category.contains(movie)) {
					mine.add(movie);
				}
			}
			return movieList(mine, p, device, base);
		}
		case "SearchMovie": {
			List<Movie> found = new ArrayList<Movie>();
			String title = p.getOrDefault("Title", "").trim().toLowerCase(Locale.ROOT);
			for (Movie movie : mMovies.values()) {
				if (!title.isEmpty() && movie.title.toLowerCase(Locale.ROOT).contains(title)) {
					found.add(movie);
				}
			}
			return movieList(found, p, device, base);
		}
		case "GetMovieDetails":
			return movieDetails(p.get("MovieId"), device, base);
		case "BrowseNotificationMovies": {
			List<Object> data = new ArrayList<Object>();
			for (Movie movie : mMovies.values()) {
				if (movie.release >= mToday && movie.release < mToday + 7 * DAY) {
					data.add(obj("MovieId", movie.id, "Title", movie.title, "Rating", movie.rating,
							"FeatureLength", movie.minutes, "ReleaseDate", dateTime(movie.release),
							"OneSheetImageURL", base + "images/poster/" + movie.id + ".png"));
				}
			}
			return obj("Data", data);
		}
		case "GetShowtimes":
			return showtimes(p, device, base);
		case "BrowseTheatres":
			return theatreList(near(p, new ArrayList<Theatre>(mTheatres.values())), p, device);
		case "BrowseMyTheatres": {
			List<Theatre> mine = new ArrayList<Theatre>();
			for (Listed item : listOf(mMyTheatres, device)) {
				mine.add(mTheatres.get(item.itemId));
			}
			return theatreList(near(p, mine), p, device);
		}
		case "SearchTheatre": {
			List<Theatre> found = new ArrayList<Theatre>();
			String text = p.getOrDefault("TheatreName", "").trim().toLowerCase(Locale.ROOT);
			for (Theatre t : mTheatres.values()) {
				if (!text.isEmpty() && (t.name.toLowerCase(Locale.ROOT).contains(text)
						|| t.city.toLowerCase(Locale.ROOT).contains(text))) {
					found.add(t);
				}
			}
			return theatreList(found, p, device);
		}
		case "GetTheatreDetails": {
			Theatre t = mTheatres.get(p.getOrDefault("TheatreId", "").trim());
			if (t == null) {
				return obj("Result", "Failed: No theatre has the id " + p.get("TheatreId"));
			}
			return obj("TheatreId", t.id, "TheatreName", t.name, "Address", address(t), "Type", t.type,
					"Features", t.features, "MyTheatre", isListed(mMyTheatres, device, t.id),
					"Distance", distance(p, t), "Latitude", t.lat, "Longitude", t.lon,
					"MovieTimesPhone", t.timesPhone, "GuestServicePhone", t.guestPhone);
		}
		case "AddMyMovie":
			return obj("Results", add(mMyMovies, device, p.get("ProfileId"), p.get("MovieId"), mMovies.containsKey(trim(p.get("MovieId"))), "movie", "My Movies"));
		case "DeleteMyMovie":
			return obj("Results", delete(mMyMovies, device, p.get("MovieId"), "movie", "My Movies"));
		case "AddMyTheatre":
			return obj("Results", add(mMyTheatres, device, p.get("ProfileId"), p.get("TheatreLocationId"), mTheatres.containsKey(trim(p.get("TheatreLocationId"))), "theatre", "My Theatres"));
		case "DeleteMyTheatre":
			return obj("Results", delete(mMyTheatres, device, p.get("TheatreLocationId"), "theatre", "My Theatres"));
		case "ListMovies":
			return obj("results", "OK", "myMovies", listed(mMyMovies, device, "MovieId"));
		case "ListTheatres":
			return obj("results", "OK", "myTheatres", listed(mMyTheatres, device, "TheatreLocationId"));
		case "CreateProfile":
		case "ChangeProfile":
			return profile(p, device);
		case "ChangeEmailPreferences":
		case "UpdateOptingInfo":
		case "AddAnswer":
		case "EditQuestionnaire":
			return profileDetail(name, p, device);
		default:
			return stubs(name, p, device, base);
		}
	}

	private static String trim(String value) {
		return value == null ? "" : value.trim();
	}

	private static int number(String value, int otherwise) {
		try {
			return Integer.parseInt(trim(value));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static double decimal(String value, double otherwise) {
		try {
			return Double.parseDouble(trim(value));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static String dateTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(time));
	}

	private static double money(double amount) {
		return Math.round(amount * 100) / 100.0;
	}

	private boolean playing(Movie movie, long day) {
		return day >= movie.release && day < movie.release + PLAYING_DAYS * DAY;
	}

	private boolean hasShowtimes(Movie movie) {
		for (Play play : mPlays) {
			if (play.movie == movie) {
				return true;
			}
		}
		return false;
	}

	private List<Movie> filterMovies(String category) {
		List<Movie> movies = new ArrayList<Movie>();
		for (Movie movie : mMovies.values()) {
			boolean coming = movie.release > mToday;
			boolean now = playing(movie, mToday) && hasShowtimes(movie);
			boolean advance = coming && movie.release <= mToday + ADVANCE_DAYS * DAY && hasShowtimes(movie);
			if ("all".equals(category) || ("nowShowing".equals(category) && now)
					|| ("comingAttractions".equals(category) && coming)
					|| ("advancedTickets".equals(category) && advance)) {
				movies.add(movie);
			}
		}
		Collections.sort(movies, Comparator.comparingLong((Movie m) -> m.release).reversed());
		if ("comingAttractions".equals(category) || "advancedTickets".equals(category)) {
			Collections.reverse(movies);
		}
		return movies;
	}

	private Map<String, Object> movieList(List<Movie> movies, Map<String, String> p, String device, String base) {
		int size = number(p.get("PageSize"), 0);
		int page = Math.max(0, number(p.get("PageNum"), 0));
		int from = size > 0 ? Math.min(page * size, movies.size()) : 0;
		int to = size > 0 ? Math.min(from + size, movies.size()) : movies.size();
		List<Object> data = new ArrayList<Object>();
		for (Movie movie : movies.subList(from, to)) {
			data.add(obj("MovieId", movie.id, "Title", movie.title, "MPAARating", movie.rating,
					"FeatureLength", movie.minutes, "ReleaseDate", dateTime(movie.release),
					"OneSheetImageURL", base + "images/poster/" + movie.id + ".png",
					"OneSheetImageURLBig", base + "images/posterbig/" + movie.id + ".png",
					"MyMovie", isListed(mMyMovies, device, movie.id)));
		}
		return obj("MorePages", to < movies.size(), "Data", data);
	}

	private int userRating(Movie movie) {
		int sum = movie.userRating;
		int count = movie.userRating > 0 ? 1 : 0;
		for (int rate : movie.memberRatings) {
			sum += rate;
			count++;
		}
		return count == 0 ? 0 : Math.round((float) sum / count);
	}

	private Object movieDetails(String id, String device, String base) {
		Movie movie = mMovies.get(trim(id));
		if (movie == null) {
			return obj("Message", "No movie has the id " + id);
		}
		long first = 0;
		long last = 0;
		if (hasShowtimes(movie)) {
			first = Math.max(movie.release, mToday);
			last = movie.release + (PLAYING_DAYS - 1) * DAY;
		}
		return obj("MovieId", movie.id, "Title", movie.title, "Synopsis", movie.synopsis,
				"TrailerURL", base + "trailers/" + movie.id, "MPAARating", movie.rating,
				"FeatureLength", movie.minutes, "ReleaseDate", dateTime(movie.release),
				"OneSheetImageURL", base + "images/poster/" + movie.id + ".png",
				"OneSheetImageURLBig", base + "images/posterbig/" + movie.id + ".png",
				"UserRating", userRating(movie), "MyMovie", isListed(mMyMovies, device, movie.id),
				"StarringActors", movie.actors, "Genre", movie.genres,
				"Ratings", obj("CriticsScore", movie.critics, "AudienceScore", movie.audience),
				"Message", first == 0 || last < mToday ? "No showtimes" : "",
				"FirstShowtimeDate", first == 0 ? "" : dateTime(first),
				"LastShowtimeDate", last == 0 ? "" : dateTime(last));
	}

	// ---------------------------------------------------------------- theatres and showtimes

	private static double miles(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The point the request asks about: its latitude/longitude or its zip code; null for none. */
	private double[] origin(Map<String, String> p) {
		if (p.containsKey("Latitude") && p.containsKey("Longitude")) {
			double lat = decimal(p.get("Latitude"), Double.NaN);
			double lon = decimal(p.get("Longitude"), Double.NaN);
			return Double.isNaN(lat) || Double.isNaN(lon) ? new double[0] : new double[] { lat, lon };
		}
		if (p.containsKey("ZipCode")) {
			double[] zip = mZips.get(trim(p.get("ZipCode")));
			return zip == null ? new double[0] : zip;
		}
		return null;
	}

	private double distance(Map<String, String> p, Theatre t) {
		double[] from = origin(p);
		return from == null || from.length == 0 ? 0 : Math.round(miles(from[0], from[1], t.lat, t.lon) * 100) / 100.0;
	}

	/** The theatres near the request's point, nearest first, or in its state; all without either. */
	private List<Theatre> near(Map<String, String> p, List<Theatre> theatres) {
		List<Theatre> found = new ArrayList<Theatre>();
		double[] from = origin(p);
		String state = trim(p.get("State"));
		for (Theatre t : theatres) {
			if (from != null) {
				if (from.length == 2 && miles(from[0], from[1], t.lat, t.lon) <= NEAR_MILES) {
					found.add(t);
				}
			} else if (state.isEmpty() || state.equalsIgnoreCase(t.state)) {
				found.add(t);
			}
		}
		if (from != null && from.length == 2) {
			Collections.sort(found, Comparator.comparingDouble((Theatre t) -> miles(from[0], from[1], t.lat, t.lon)));
		}
		return found;
	}

	private static String address(Theatre t) {
		return t.address + ", " + t.city + ", " + t.state + " " + t.zip;
	}

	private Map<String, Object> theatreJson(Theatre t, Map<String, String> p, String device) {
		return obj("TheatreId", t.id, "TheatreName", t.name, "Address", address(t), "City", t.city,
				"State", t.state, "ZipCode", t.zip, "distance", distance(p, t), "Latitude", t.lat,
				"Longitude", t.lon, "Features", t.features, "MyTheatre", isListed(mMyTheatres, device, t.id));
	}

	private Map<String, Object> theatreList(List<Theatre> theatres, Map<String, String> p, String device) {
		List<Object> data = new ArrayList<Object>();
		for (Theatre t : theatres) {
			data.add(theatreJson(t, p, device));
		}
		return obj("Data", data);
	}

	private Map<String, Object> showtimes(Map<String, String> p, String device, String base) {
		String date = trim(p.get("ShowtimeDate"));
		Movie movie = mMovies.get(trim(p.get("MovieId")));
		// without a date: the movie's first day of showtimes on or after today
		long day = date.isEmpty() && movie != null ? Math.max(movie.release, mToday) : mToday;
		if (!date.isEmpty()) {
			try {
				day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
			} catch (java.text.ParseException e) {
				return obj("Data", new ArrayList<Object>());
			}
		}
		String movieId = trim(p.get("MovieId"));
		String theatreId = trim(p.get("TheatreId"));
		List<Theatre> theatres = theatreId.isEmpty() ? near(p, new ArrayList<Theatre>(mTheatres.values()))
				: near(new HashMap<String, String>(), new ArrayList<Theatre>(Arrays.asList(mTheatres.get(theatreId))));
		long now = System.currentTimeMillis();
		List<Object> data = new ArrayList<Object>();
		for (Theatre theatre : theatres) {
			for (Play play : mPlays) {
				if (theatre == null || play.theatre != theatre || !playing(play.movie, day)
						|| (!movieId.isEmpty() && !movieId.equals(play.movie.id))) {
					continue;
				}
				List<Object> times = new ArrayList<Object>();
				for (String time : play.times) {
					String[] hm = time.split(":");
					long at = day + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60000L;
					boolean past = at < now;
					times.add(obj("DateTime", dateTime(at), "BuyTicketsURL", base + "buy?Movie=" + play.movie.id
							+ "&Theatre=" + theatre.id + "&At=" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(at)),
							"past", past, "remotePurchase", !past, "Features", play.features));
				}
				Movie m = play.movie;
				data.add(obj("Movie", obj("MovieId", m.id, "Title", m.title, "OneSheetImageURL",
						base + "images/poster/" + m.id + ".png", "MPAARating", m.rating, "FeatureLenght", m.minutes),
						"Theatre", obj("TheatreId", Long.valueOf(theatre.id), "TheatreName", theatre.name,
								"Address", address(theatre), "distance", distance(p, theatre),
								"MyTheatre", isListed(mMyTheatres, device, theatre.id)),
						"Showtimes", times));
			}
		}
		return obj("Data", data);
	}

	// ---------------------------------------------------------------- my movies, my theatres

	private static List<Listed> listOf(Map<String, List<Listed>> lists, String device) {
		List<Listed> list = lists.get(device);
		if (list == null) {
			list = new ArrayList<Listed>();
			lists.put(device, list);
		}
		return list;
	}

	private static boolean isListed(Map<String, List<Listed>> lists, String device, String id) {
		for (Listed item : listOf(lists, device)) {
			if (item.itemId.equals(id)) {
				return true;
			}
		}
		return false;
	}

	private String add(Map<String, List<Listed>> lists, String device, String profile, String id, boolean known, String what, String listName) {
		id = trim(id);
		if (device.isEmpty()) {
			return "Failed: No device id";
		}
		if (!known) {
			return "Failed: No " + what + " has the id " + id;
		}
		if (isListed(lists, device, id)) {
			return "Failed: The " + what + " is already in " + listName;
		}
		Listed item = new Listed();
		item.id = mNextId++;
		item.profileId = trim(profile);
		item.itemId = id;
		item.created = System.currentTimeMillis();
		listOf(lists, device).add(item);
		return "OK";
	}

	private static String delete(Map<String, List<Listed>> lists, String device, String id, String what, String listName) {
		for (Listed item : listOf(lists, device)) {
			if (item.itemId.equals(trim(id))) {
				listOf(lists, device).remove(item);
				return "OK";
			}
		}
		return "Failed: The " + what + " is not in " + listName;
	}

	private static List<Object> listed(Map<String, List<Listed>> lists, String device, String idName) {
		List<Object> items = new ArrayList<Object>();
		for (Listed item : listOf(lists, device)) {
			items.add(obj("Id", item.id, "ProfileId", (long) number(item.profileId, 0), idName, item.itemId,
					"CreationDate", dateTime(item.created)));
		}
		return items;
	}

	// ---------------------------------------------------------------- profiles

	private Object profile(Map<String, String> p, String device) {
		int id = number(p.get("ProfileId"), 0);
		if (!mProfiles.containsKey(id)) {
			Integer known = mProfilesByDevice.get(device);
			id = known != null ? known : mNextId++;
		}
		Map<String, String> profile = mProfiles.get(id);
		if (profile == null) {
			profile = new LinkedHashMap<String, String>();
			mProfiles.put(id, profile);
		}
		profile.putAll(p);
		profile.put("ProfileId", String.valueOf(id));
		if (!device.isEmpty()) {
			mProfilesByDevice.put(device, id);
		}
		return obj("Identity", id, "ProfileId", id);
	}

	private Map<String, String> profileOf(Map<String, String> p, String device) {
		Integer id = number(p.get("ProfileId"), 0);
		if (!mProfiles.containsKey(id)) {
			id = mProfilesByDevice.get(device);
		}
		return id == null ? null : mProfiles.get(id);
	}

	private Object profileDetail(String name, Map<String, String> p, String device) {
		Map<String, String> profile = profileOf(p, device);
		if (profile == null) {
			return obj("Result", "Failed: No profile has the id " + p.get("ProfileId"));
		}
		switch (name) {
		case "ChangeEmailPreferences":
			if (!EMAIL.matcher(trim(p.get("Email"))).matches()) {
				return obj("Result", "Failed: The email address is not valid.");
			}
			if (!trim(p.get("ZipCode")).isEmpty() && !trim(p.get("ZipCode")).matches("\\d{5}")) {
				return obj("Result", "Failed: The zip code must have five digits.");
			}
			for (String key : new String[] { "Email", "BirthDate", "TheatreId", "ZipCode", "Source" }) {
				profile.put("Pref" + key, trim(p.get(key)));
			}
			return obj("Result", "OK");
		case "UpdateOptingInfo":
			if (trim(p.get("Message")).isEmpty()) {
				return obj("Result", "Failed: Nothing to opt in or out of.");
			}
			profile.put("Opt:" + trim(p.get("Message")), trim(p.get("Value")));
			return obj("Result", "OK");
		case "AddAnswer":
			if (trim(p.get("QuestionId")).isEmpty()) {
				return obj("Result", "Failed: No question id.");
			}
			profile.put("Answer:" + trim(p.get("QuestionId")), trim(p.get("AnswerValue")));
			return obj("Result", "OK");
		default:
			try {
				Object answers = Json.read(trim(p.get("Answers")));
				profile.put("Questionnaire", Json.write(answers));
				return obj("Result", "OK");
			} catch (IllegalArgumentException e) {
				return obj("Result", "Failed: The answers are not readable.");
			}
		}
	}

	// ---------------------------------------------------------------- Stubs

	private Account account(Map<String, String> p) {
		return mAccounts.get(trim(p.get("AccountId")));
	}

	private Account byEmail(String email) {
		for (Account a : mAccounts.values()) {
			if (a.email.equalsIgnoreCase(trim(email))) {
				return a;
			}
		}
		return null;
	}

	private boolean cardTaken(String card) {
		for (Account a : mAccounts.values()) {
			if (a.card.equals(card)) {
				return true;
			}
		}
		return false;
	}

	private String newCode() {
		return String.format("%06d", mRandom.nextInt(1000000));
	}

	private static boolean flag(String value) {
		return "true".equalsIgnoreCase(trim(value)) || "1".equals(trim(value)) || "yes".equalsIgnoreCase(trim(value));
	}

	private Object stubs(String name, Map<String, String> p, String device, String base) {
		switch (name) {
		case "GetHomeMarketsForStubs": {
			List<Object> data = new ArrayList<Object>();
			for (Map.Entry<String, String> market : mMarkets.entrySet()) {
				data.add(obj("MarketId", market.getKey(), "Name", market.getValue()));
			}
			return obj("Data", data);
		}
		case "GetTheatresForStubs": {
			List<Object> data = new ArrayList<Object>();
			for (Theatre t : mTheatres.values()) {
				if (t.marketId.equals(trim(p.get("MarketId")))) {
					data.add(obj("TheatreId", t.id, "Name", t.name));
				}
			}
			return obj("Data", data);
		}
		case "ValidateStubsCard": {
			String card = trim(p.get("StubsCardNumber"));
			if (cardTaken(card)) {
				return obj("Result", "Failed: This card is already registered.");
			}
			if (!mFreeCards.contains(card)) {
				return obj("Result", "Failed: This card number is not known.");
			}
			mCardsByDevice.put(device, card);
			return obj("Result", "OK");
		}
		case "EnrollStubsAccount":
			return enrol(p, device);
		case "SendStubsValidation": {
			String mobile = trim(p.get("Mobile"));
			for (Account a : mAccounts.values()) {
				if (!a.validated && a.mobile.equals(mobile) && a.deviceId.equals(device)) {
					a.code = newCode();
					mCodesByMobile.put(mobile, a.code);
					return obj("Result", "OK", "AccountId", a.id);
				}
			}
			return obj("Result", "Failed: No account on this device waits for validation of " + mobile);
		}
		case "EnterStubsValidation": {
			String code = trim(p.get("ValidationCode"));
			for (Account a : mAccounts.values()) {
				if (!a.validated && a.deviceId.equals(device)) {
					if (!code.equals(a.code)) {
						return obj("Result", "Failed: Wrong code");
					}
					a.validated = true;
					a.code = null;
					if (a.paid) {
						return obj("Result", "OK", "Purchase", false, "AccountId", a.id);
					}
					pending(a, "membership", decimal(mFees[1], 0), 0);
					return obj("Result", "OK", "Purchase", true, "AimId", String.valueOf(a.aim), "Amount", a.pendingAmount, "AccountId", a.id);
				}
			}
			return obj("Result", "Failed: No account on this device waits for validation");
		}
		case "LoginStubs": {
			Account a = byEmail(p.get("Email"));
			if (a == null || !a.password.equals(p.get("Password"))) {
				return obj("Result", "Failed: The email or password is wrong.");
			}
			if (!a.validated) {
				return obj("Result", "Failed: The account waits for its mobile validation.");
			}
			return obj("Result", "OK", "AccountId", a.id);
		}
		case "ResetPassword": {
			Account a = byEmail(p.get("Email"));
			if (a == null) {
				return obj("Result", "Failed: No account uses this email address.");
			}
			// a new password, as if mailed to the member
			a.password = Long.toString(Math.abs(mRandom.nextLong()), 36).substring(0, 8);
			return obj("Result", "OK");
		}
		case "GetLatestTCText": {
			Account a = account(p);
			return a == null ? obj("Result", "Failed: No account has this id.")
					: obj("Result", "OK", "TCText", mTerms.get(mTerms.size() - 1), "TCVersion", mTerms.size());
		}
		case "AcceptLatestTC": {
			Account a = account(p);
			if (a == null) {
				return obj("Result", "Failed: No account has this id.");
			}
			if (!flag(p.get("Accept"))) {
				return obj("Result", "Failed: The terms must be accepted to use the account.");
			}
			a.termsAccepted = mTerms.size();
			return obj("Result", "OK");
		}
		default:
			return member(name, p, device, base);
		}
	}

	private void pending(Account a, String kind, double amount, double rewards) {
		a.pendingKind = kind;
		a.pendingAmount = money(amount);
		a.pendingRewards = rewards;
		a.aim = mNextId++;
	}

	private String checkDetails(Map<String, String> p, boolean enrol) {
		if (!EMAIL.matcher(trim(p.get("Email"))).matches()) {
			return "Failed: The email address is not valid.";
		}
		if (trim(p.get("Password")).length() < 6 && (enrol || !trim(p.get("Password")).isEmpty())) {
			return "Failed: The password needs at least 6 characters.";
		}
		if (trim(p.get(enrol ? "Firstname" : "FirstName")).isEmpty() || trim(p.get("LastName")).isEmpty()) {
			return "Failed: First and last name are needed.";
		}
		if (!trim(p.get("Mobile")).matches("\\d{10}")) {
			return "Failed: The mobile number needs 10 digits.";
		}
		if (!trim(p.get("ZipCode")).matches("\\d{5}")) {
			return "Failed: The zip code needs 5 digits.";
		}
		Theatre t = mTheatres.get(trim(p.get("PreferredTheatreId")));
		if (!mMarkets.containsKey(trim(p.get("HomeMarketId"))) || t == null || !t.marketId.equals(trim(p.get("HomeMarketId")))) {
			return "Failed: Choose a home market and a theatre in it.";
		}
		return null;
	}

	private void fill(Account a, Map<String, String> p, boolean enrol) {
		a.email = trim(p.get("Email"));
		if (!trim(p.get("Password")).isEmpty()) {
			a.password = trim(p.get("Password"));
		}
		a.firstName = trim(p.get(enrol ? "Firstname" : "FirstName"));
		a.middle = trim(p.get("MiddleInitial"));
		a.lastName = trim(p.get("LastName"));
		a.genre = trim(p.get("Genre"));
		a.marketId = trim(p.get("HomeMarketId"));
		a.theatreId = trim(p.get("PreferredTheatreId"));
		a.birthday = trim(p.get("Birthday"));
		a.address1 = trim(p.get("AddressL1"));
		a.address2 = trim(p.get("AddressL2"));
		a.city = trim(p.get("City"));
		a.state = trim(p.get("State"));
		a.zip = trim(p.get("ZipCode"));
		a.mobile = trim(p.get("Mobile"));
		a.mobileOffers = flag(p.get("MobileOffers"));
		a.weeklyEmails = flag(p.get("WeeklyEmails"));
		a.emailOffers = flag(p.get("EmailOffers"));
		a.emailRewards = flag(p.get("EmailRewards"));
		a.rewardNotifications = flag(p.get("RewardNotifications"));
	}

	private Object enrol(Map<String, String> p, String device) {
		String problem = checkDetails(p, true);
		if (problem == null && byEmail(p.get("Email")) != null) {
			problem = "Failed: An account already uses this email address.";
		}
		String promo = trim(p.get("PromoCode")).toUpperCase(Locale.ROOT);
		if (problem == null && !promo.isEmpty() && !mPromos.containsKey(promo)) {
			problem = "Failed: The promo code is not known.";
		}
		if (problem != null) {
			return obj("Result", problem);
		}
		Account a = new Account();
		a.id = String.valueOf(100000 + mNextId++);
		a.deviceId = device;
		String card = mCardsByDevice.remove(device);
		if (card != null && !cardTaken(card)) {
			// a card bought at the box office: its membership is paid
			a.card = card;
			a.paid = true;
			a.expires = addMonths(mToday, number(mFees[3], 12));
		} else {
			a.card = String.format("6000100020%06d", mNextId++);
		}
		fill(a, p, true);
		a.promo = promo;
		a.termsAccepted = mTerms.size();
		a.code = newCode();
		mCodesByMobile.put(a.mobile, a.code);
		mAccounts.put(a.id, a);
		return obj("Result", "OK", "AccountId", a.id);
	}

	private static long addMonths(long from, int months) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(from);
		c.add(Calendar.MONTH, months);
		return c.getTimeInMillis();
	}

	private int points(Account a) {
		return (int) Math.floor(a.spent * number(mFees[4], 10));
	}

	private double rewardsEarned(Account a) {
		return (points(a) / number(mFees[5], 5000)) * decimal(mFees[6], 10);
	}

	private double rewardBalance(Account a) {
		return money(rewardsEarned(a) - a.rewardsUsed);
	}

	/** The price of a renewal after the promo code and the rewards used, or a failure text. */
	private Object renewalPrice(Account a, Map<String, String> p) {
		double price = decimal(mFees[2], 0);
		String promo = trim(p.get("PromoCode")).toUpperCase(Locale.ROOT);
		if (!promo.isEmpty()) {
			Double off = mPromos.get(promo);
			if (off == null) {
				return "Failed: The promo code is not known.";
			}
			price -= off;
		}
		double rewards = decimal(p.get("RewardsToUse"), -1);
		if (rewards < 0) {
			return "Failed: The rewards to use are not a number.";
		}
		if (rewards > rewardBalance(a)) {
			return "Failed: The account has only " + rewardBalance(a) + " in rewards.";
		}
		rewards = Math.min(rewards, Math.max(price, 0));
		return new double[] { money(Math.max(price - rewards, 0)), rewards };
	}

	private Object member(String name, Map<String, String> p, String device, String base) {
		Account a = account(p);
		if (a == null) {
			switch (name) {
			case "GetStubsAccount":
				return obj();
			case "CheckRewardStatus":
			case "GetTransactionHistory":
			case "GetMyStubs":
			case "RenewalOptions":
			case "CalculateRenewal":
			case "RenewStubsAccount":
			case "PurchaseStubsMembership":
			case "PurchaseStubsRenewal":
			case "EditStubsAccount":
			case "CommentStubMovie":
			case "RateMovie":
			case "ShareStub":
			case "PostStubToFB":
			case "GetStubFriends":
			case "GetStubsFriends":
			case "AddFriendsToStub":
			case "AddFriendsAndPostFB":
			case "RemoveFriendsStub":
			case "RemoveFBFriendsStub":
				return obj("Result", "Failed: No account has the id " + p.get("AccountId"), "Data", new ArrayList<Object>(),
						"Friends", new ArrayList<Object>());
			default:
				return null;
			}
		}
		switch (name) {
		case "GetStubsAccount":
			return obj("AccountId", a.id, "CardNumber", a.card, "Email", a.email, "FirstName", a.firstName,
					"MiddleInitial", a.middle, "LastName", a.lastName, "Genre", a.genre,
					"HomeMarketId", number(a.marketId, 0), "PreferredTheatreId", a.theatreId, "Birthday", a.birthday,
					"AddressL1", a.address1, "AddressL2", a.address2, "City", a.city, "State", a.state,
					"ZipCode", a.zip, "Mobile", a.mobile, "PromoCode", a.promo, "MobileOffers", a.mobileOffers,
					"WeeklyEmails", a.weeklyEmails, "EmailOffers", a.emailOffers, "EmailRewards", a.emailRewards,
					"RewardNotifications", a.rewardNotifications);
		case "EditStubsAccount": {
			String problem = checkDetails(p, false);
			Account other = byEmail(p.get("Email"));
			if (problem == null && other != null && other != a) {
				problem = "Failed: An account already uses this email address.";
			}
			if (problem != null) {
				return obj("Result", problem);
			}
			fill(a, p, false);
			return obj("Result", "OK");
		}
		case "CheckRewardStatus": {
			int every = number(mFees[5], 5000);
			int perDollar = number(mFees[4], 10);
			return obj("FirstName", a.firstName, "LastName", a.lastName, "CardNumber", a.card,
					"RewardBalance", rewardBalance(a),
					"AmountUntilNextReward", money((every - points(a) % every) / (double) perDollar),
					"OnlineFeesWaived", money(a.feesWaived), "ConcessionUpgrades", a.upgrades,
					"TotalAMCStubsRewards", money(rewardsEarned(a)),
					"AccountExpirationDate", a.expires == 0 ? "" : new SimpleDateFormat("M/d/yyyy", Locale.US).format(new Date(a.expires)),
					"RequiresTCApproval", a.termsAccepted < mTerms.size(), "Paid", a.paid);
		}
		case "GetTransactionHistory": {
			List<Stub> stubs = new ArrayList<Stub>(a.stubs);
			Collections.reverse(stubs);
			List<Object> data = new ArrayList<Object>();
			int size = number(p.get("PageSize"), 0);
			int from = size > 0 ? Math.min(Math.max(0, number(p.get("PageNum"), 0)) * size, stubs.size()) : 0;
			int to = size > 0 ? Math.min(from + size, stubs.size()) : stubs.size();
			double price = decimal(mFees[7], 0);
			for (Stub s : stubs.subList(from, to)) {
				data.add(obj("StubId", s.id, "Datetime", dateTime(s.bought), "Details", Arrays.asList(
						obj("StubLineId", 1, "StubLineDescription", s.tickets + " x " + s.movie.title + " at " + s.theatre.name,
								"StubLineAmount", money(s.tickets * price)))));
			}
			return obj("MorePages", to < stubs.size(), "Data", data);
		}
		case "GetMyStubs": {
			List<Stub> stubs = new ArrayList<Stub>(a.stubs);
			Collections.reverse(stubs);
			int size = number(p.get("PageSize"), 0);
			int from = size > 0 ? Math.min(Math.max(0, number(p.get("PageNum"), 0)) * size, stubs.size()) : 0;
			int to = size > 0 ? Math.min(from + size, stubs.size()) : stubs.size();
			List<Object> data = new ArrayList<Object>();
			for (Stub s : stubs.subList(from, to)) {
				data.add(obj("StubId", String.valueOf(s.id), "MovieTitle", s.movie.title, "MovieId", s.movie.id,
						"Datetime", dateTime(s.time), "NumberOfTickets", s.tickets, "Comment", s.comment,
						"StubsRate", s.rate, "IsNew", !s.seen));
				s.seen = true;
			}
			return obj("NumberOfStubs", stubs.size(), "MorePages", to < stubs.size(), "Data", data);
		}
		case "RenewalOptions":
			if (!a.paid) {
				return obj("Result", "Failed: The membership has not been paid yet.");
			}
			return obj("Result", "OK", "Amount", money(decimal(mFees[2], 0)), "AvailableRewards", rewardBalance(a));
		case "CalculateRenewal":
		case "RenewStubsAccount": {
			if (!a.paid) {
				return obj("Result", "Failed: The membership has not been paid yet.");
			}
			Object price = renewalPrice(a, p);
			if (price instanceof String) {
				return obj("Result", price);
			}
			double[] amount = (double[]) price;
			if (name.equals("CalculateRenewal")) {
				return obj("Result", "OK", "Amount", amount[0], "RewardsUsed", amount[1]);
			}
			if (amount[0] == 0) {
				a.rewardsUsed += amount[1];
				a.expires = addMonths(Math.max(a.expires, mToday), number(mFees[3], 12));
				return obj("Result", "OK", "Purchase", false, "Amount", 0.0);
			}
			pending(a, "renewal", amount[0], amount[1]);
			return obj("Result", "OK", "Purchase", true, "AimId", String.valueOf(a.aim), "Amount", a.pendingAmount);
		}
		case "PurchaseStubsMembership":
		case "PurchaseStubsRenewal":
			return obj("Result", purchase(a, name.equals("PurchaseStubsMembership") ? "membership" : "renewal", p));
		default:
			return stub(name, a, p);
		}
	}

	/**
	 * The payment stand-in: checks the card details, then declines unless a test approved payments.
	 */
	private String purchase(Account a, String kind, Map<String, String> p) {
		if (!kind.equals(a.pendingKind)) {
			return "Failed: No " + kind + " waits for payment on this account.";
		}
		Map<String, Object> card;
		try {
			card = StandInServer.asMap(Json.read(trim(p.get("CreditCardInfo"))));
		} catch (IllegalArgumentException e) {
			return "Failed: The card details are missing.";
		}
		String number = digits(card.get("Number"));
		if (!DIGITS.matcher(number).matches() || number.length() > 19) {
			return "Failed: The card number is not valid.";
		}
		if (!digits(card.get("Code")).matches("\\d{3,4}")) {
			return "Failed: The security code is not valid.";
		}
		if (String.valueOf(card.get("ExpirationDate")).trim().isEmpty() || card.get("ExpirationDate") == null) {
			return "Failed: The expiration date is missing.";
		}
		if (!mPaymentApproved) {
			return "Failed: The payment was declined.";
		}
		if (kind.equals("membership")) {
			a.paid = true;
			a.expires = addMonths(mToday, number(mFees[3], 12));
		} else {
			a.rewardsUsed += a.pendingRewards;
			a.expires = addMonths(Math.max(a.expires, mToday), number(mFees[3], 12));
		}
		a.pendingKind = null;
		return "OK";
	}

	/** A card field as digits: the screens send card numbers and codes as JSON numbers or texts. */
	private static String digits(Object value) {
		if (value instanceof Number) {
			return String.valueOf(((Number) value).longValue());
		}
		return value == null ? "" : String.valueOf(value).replace(" ", "").replace("-", "");
	}

	private static boolean luhn(String number) {
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int digit = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	private Object stub(String name, Account a, Map<String, String> p) {
		if (name.equals("GetStubsFriends")) {
			List<Object> friends = new ArrayList<Object>();
			List<String> seen = new ArrayList<String>();
			// the stub book sends by Facebook id: friends added by name only are not in it
			for (Stub s : a.stubs) {
				for (Map<String, Object> friend : s.friends) {
					String key = String.valueOf(friend.get("FBId"));
					if (friend.containsKey("FBId") && !seen.contains(key)) {
						seen.add(key);
						friends.add(friend);
					}
				}
			}
			return obj("Friends", friends);
		}
		Stub stub = null;
		for (Stub s : a.stubs) {
			if (String.valueOf(s.id).equals(trim(p.get("StubId")))) {
				stub = s;
			}
		}
		if (stub == null) {
			return obj("Result", "Failed: The account has no stub " + p.get("StubId"), "Friends", new ArrayList<Object>());
		}
		switch (name) {
		case "GetStubFriends":
			return obj("Friends", new ArrayList<Object>(stub.friends));
		case "CommentStubMovie":
			stub.comment = trim(p.get("Comment"));
			return obj("Result", "OK");
		case "RateMovie": {
			int rate = number(p.get("Rate"), 0);
			if (rate < 1 || rate > 5) {
				return obj("Result", "Failed: Rate from 1 to 5.");
			}
			if (stub.rate > 0) {
				stub.movie.memberRatings.remove(Integer.valueOf(stub.rate));
			}
			stub.rate = rate;
			stub.movie.memberRatings.add(rate);
			return obj("Result", "OK");
		}
		case "ShareStub": {
			String friend = trim(p.get("FBFriendId"));
			if (friend.isEmpty()) {
				return obj("Result", "Failed: Choose a friend to share with.");
			}
			if (!stub.sharedWith.contains(friend)) {
				stub.sharedWith.add(friend);
			}
			return obj("Result", "OK");
		}
		case "PostStubToFB":
			if (trim(p.get("FBId")).isEmpty()) {
				return obj("Result", "Failed: No Facebook id to post as.");
			}
			stub.posts.add(trim(p.get("Comment")));
			return obj("Result", "OK");
		case "AddFriendsToStub":
		case "AddFriendsAndPostFB": {
			List<Object> friends;
			try {
				Object read = Json.read(trim(p.get("Friends")));
				friends = read instanceof List ? castList(read) : null;
			} catch (IllegalArgumentException e) {
				friends = null;
			}
			if (friends == null) {
				return obj("Result", "Failed: The friends list is not readable.");
			}
			for (Object item : friends) {
				Map<String, Object> friend = StandInServer.asMap(item);
				if (friend.get("Name") == null || String.valueOf(friend.get("Name")).trim().isEmpty()) {
					continue;
				}
				Map<String, Object> kept = obj("Name", String.valueOf(friend.get("Name")).trim());
				if (friend.get("FBId") != null) {
					kept.put("FBId", String.valueOf(friend.get("FBId")));
				}
				if (!stub.friends.contains(kept)) {
					stub.friends.add(kept);
				}
			}
			if (name.equals("AddFriendsAndPostFB")) {
				stub.posts.add(trim(p.get("Comment")));
			}
			return obj("Result", "OK");
		}
		case "RemoveFriendsStub":
		case "RemoveFBFriendsStub": {
			String key = name.equals("RemoveFBFriendsStub") ? "FBId" : "Name";
			String value = trim(p.get(name.equals("RemoveFBFriendsStub") ? "FBFriendId" : "OtherFriendId"));
			for (Map<String, Object> friend : stub.friends) {
				if (value.equals(friend.get(key)) && (key.equals("FBId") || !friend.containsKey("FBId"))) {
					stub.friends.remove(friend);
					return obj("Result", "OK");
				}
			}
			return obj("Result", "Failed: " + value + " is not a friend on this stub.");
		}
		default:
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Object> castList(Object value) {
		return (List<Object>) value;
	}

	// ---------------------------------------------------------------- the ticket page

	/**
	 * The page a showtime's BuyTicketsURL opens: GET shows the showtime and a form; POST buys the
	 * tickets for a Stubs account through the payment stand-in and records the stub.
	 */
	synchronized String buyPage(String method, Map<String, String> p, String base) {
		Movie movie = mMovies.get(trim(p.get("Movie")));
		Theatre theatre = mTheatres.get(trim(p.get("Theatre")));
		long at;
		try {
			at = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).parse(trim(p.get("At"))).getTime();
		} catch (java.text.ParseException e) {
			at = -1;
		}
		if (movie == null || theatre == null || at < 0 || !showing(movie, theatre, at)) {
			return html("No such showtime", "<p>This showtime is not known.</p>");
		}
		String what = escape(movie.title) + " at " + escape(theatre.name) + ", "
				+ new SimpleDateFormat("EEE MMM d, h:mm a", Locale.US).format(new Date(at));
		if (!"POST".equals(method)) {
			return html("Buy tickets", "<p>" + what + "</p><form method=\"post\">"
					+ "<input name=\"AccountId\"/><input name=\"Tickets\" value=\"1\"/>"
					+ "<input name=\"CardNumber\"/><input name=\"Code\"/><input type=\"submit\"/></form>");
		}
		int tickets = number(p.get("Tickets"), 0);
		String number = trim(p.get("CardNumber")).replace(" ", "");
		Account a = account(p);
		String problem = at < System.currentTimeMillis() ? "This showtime has started."
				: tickets < 1 || tickets > 10 ? "Buy from 1 to 10 tickets."
						: !DIGITS.matcher(number).matches() || number.length() < 13 || !luhn(number) ? "The card number is not valid."
								: !mPaymentApproved ? "The payment was declined." : null;
		if (problem != null) {
			return html("Not bought", "<p>" + what + "</p><p>" + problem + "</p>");
		}
		if (a != null) {
			Stub stub = new Stub();
			stub.id = mNextId++;
			stub.movie = movie;
			stub.theatre = theatre;
			stub.time = at;
			stub.bought = System.currentTimeMillis();
			stub.tickets = tickets;
			a.stubs.add(stub);
			if (a.paid) {
				a.spent += tickets * decimal(mFees[7], 0);
				a.feesWaived += tickets * decimal(mFees[8], 0);
				a.upgrades += 1;
			}
		}
		return html("Bought", "<p>" + tickets + " tickets: " + what + "</p>");
	}

	/** Whether the movie starts at the theatre at that time. */
	private boolean showing(Movie movie, Theatre theatre, long at) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(at);
		String time = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		for (Play play : mPlays) {
			if (play.movie == movie && play.theatre == theatre && play.times.contains(time) && playing(movie, c.getTimeInMillis())) {
				return true;
			}
		}
		return false;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><title>" + escape(title) + "</title></head><body><h1>" + escape(title)
				+ "</h1>" + body + "</body></html>";
	}

	/** info.html, privacy.html and terms.html; null for other names. */
	synchronized String page(String name) {
		switch (name) {
		case "info.html":
			return html("About", "<p>" + mTheatres.size() + " theatres in " + mMarkets.size() + " markets show "
					+ filterMovies("nowShowing").size() + " movies today.</p>");
		case "privacy.html":
			return html("Privacy", "<p>The app sends your device id, your lists and your Stubs details to the theatres' services.</p>");
		case "terms.html":
			return html("Terms", "<p>" + escape(mTerms.get(mTerms.size() - 1)) + "</p>");
		default:
			break;
		}
		// the pages the offers, ads, trailers and buzz entries link to
		for (String[] o : mOffers) {
			if (o[7].equals(name)) {
				return html(o[2], "<p>" + escape(o[3]) + "</p>");
			}
		}
		for (String[] ad : mAds) {
			if (ad[6].equals(name)) {
				return html(ad[2], "");
			}
		}
		for (String[] b : mBuzz) {
			if (b[3].equals(name)) {
				return html(b[2], "");
			}
		}
		if (name.startsWith("trailers/") && mMovies.containsKey(name.substring("trailers/".length()))) {
			Movie movie = mMovies.get(name.substring("trailers/".length()));
			return html(movie.title + " - trailer", "<p>" + escape(movie.synopsis) + "</p>");
		}
		return null;
	}

	// ---------------------------------------------------------------- .ashx handlers

	private static double num(Object value) {
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/**
	 * The answer of CMSHandler, OfferHandler, AdsHandler, CustomerHandler or ContestHandler; null
	 * for others. Image paths in these answers are relative: the screens put BASE_URL before them.
	 */
	synchronized Answer handler(String name, Map<String, Object> request, String base) {
		String method = String.valueOf(request.get("method"));
		Map<String, Object> params = StandInServer.asMap(request.get("params"));
		switch (name) {
		case "CMSHandler":
			return new Answer(200, obj("response", appConfig(request, params, base)));
		case "OfferHandler": {
			long now = System.currentTimeMillis();
			List<Object> offers = new ArrayList<Object>();
			for (String[] o : mOffers) {
				long expires = mToday + (Integer.parseInt(o[9]) + 1) * DAY - 1;
				if (expires < now) {
					continue;
				}
				// expirationDate in epoch seconds, as the offers screen compares it
				offers.add(obj("OfferId", Long.parseLong(o[1]), "Uniqueid", Long.parseLong(o[1]), "offerTitle", o[2],
						"description", o[3], "offerType", Integer.parseInt(o[4]),
						"redirectionType", Integer.parseInt(o[5]), "redirectionmodule", Integer.parseInt(o[6]),
						"redirectionurl", o[7].isEmpty() ? "" : base + o[7], "priority", Integer.parseInt(o[8]),
						"expirationDate", expires / 1000, "imageUrl", "images/offer/" + o[1] + ".png",
						"image", Base64.getEncoder().encodeToString(mImages.get("offer/" + o[1] + ".png"))));
			}
			return new Answer(200, obj("response", obj("offers", offers, "currentDate", now,
					"isUpdated", num(params.get("offerDate")) < mToday)));
		}
		case "AdsHandler": {
			long now = System.currentTimeMillis();
			List<Object> ads = new ArrayList<Object>();
			for (String[] ad : mAds) {
				if (mToday + (Integer.parseInt(ad[8]) + 1) * DAY - 1 < now) {
					continue;
				}
				ads.add(obj("Uniqueid", Long.parseLong(ad[1]), "title", ad[2], "type", Integer.parseInt(ad[3]),
						"redirectionType", Integer.parseInt(ad[4]), "redirectionmodule", Integer.parseInt(ad[5]),
						"redirectionurl", ad[6].isEmpty() ? "" : base + ad[6], "priority", Integer.parseInt(ad[7]),
						"imageUrl", "images/ad/" + ad[1] + ".png",
						"image", Base64.getEncoder().encodeToString(mImages.get("ad/" + ad[1] + ".png"))));
			}
			return new Answer(200, obj("response", obj("ads", ads)));
		}
		case "CustomerHandler": {
			String udid = String.valueOf(request.get("UDID"));
			if (request.get("UDID") == null || udid.isEmpty()) {
				return new Answer(200, obj("status", false, "message", "No UDID"));
			}
			Map<String, Object> device = mDevices.get(udid);
			if (device == null) {
				device = new LinkedHashMap<String, Object>();
				mDevices.put(udid, device);
			}
			if (method.equals("updateLocation")) {
				Map<String, Object> location = StandInServer.asMap(params.get("location"));
				if (!(location.get("latitude") instanceof Number) || !(location.get("longitude") instanceof Number)) {
					return new Answer(200, obj("status", false, "message", "No location"));
				}
				device.put("location", location);
			} else if (params.get("deviceToken") != null) {
				device.put("deviceToken", params.get("deviceToken"));
			} else {
				return new Answer(200, obj("status", false, "message", "Unknown method " + method));
			}
			return new Answer(200, obj("status", true));
		}
		case "ContestHandler": {
			if (mContest == null || num(params.get("contestID")) != Integer.parseInt(mContest[1])) {
				return new Answer(400, obj("status", false, "message", "No such contest"));
			}
			long now = System.currentTimeMillis();
			if (now < mToday + Integer.parseInt(mContest[3]) * DAY || now > mToday + Integer.parseInt(mContest[4]) * DAY) {
				return new Answer(400, obj("status", false, "message", "The contest is closed"));
			}
			String entrant = String.valueOf(params.get("name")).trim();
			String phone = String.valueOf(params.get("phone")).replaceAll("\\D", "");
			if (params.get("name") == null || entrant.isEmpty() || phone.length() != 10) {
				return new Answer(400, obj("status", false, "message", "A name and a 10-digit phone are needed"));
			}
			for (Map<String, Object> entry : mContestEntries) {
				if (entry.get("phone").equals(phone)) {
					return new Answer(200, obj("status", true, "entryId", entry.get("entryId"), "message", "Already entered"));
				}
			}
			Map<String, Object> entry = obj("entryId", mNextId++, "name", entrant, "phone", phone,
					"isSignUpForMsg", Boolean.TRUE.equals(params.get("isSignUpForMsg")), "UDID", request.get("UDID"));
			mContestEntries.add(entry);
			return new Answer(200, obj("status", true, "entryId", entry.get("entryId")));
		}
		default:
			return null;
		}
	}

	private Map<String, Object> appConfig(Map<String, Object> request, Map<String, Object> params, String base) {
		double home = Double.parseDouble(mVersions[1]);
		double priority = Double.parseDouble(mVersions[2]);
		double rating = Double.parseDouble(mVersions[3]);
		double premiere = Double.parseDouble(mVersions[4]);
		double preHome = Double.parseDouble(mVersions[5]);
		boolean homeUpdated = num(request.get("homeVersion")) < home;
		boolean priorityUpdated = num(request.get("priorityVersion")) < priority;
		boolean ratingUpdated = num(request.get("appRatingVersion")) < rating;
		boolean premiereUpdated = mContest != null && num(request.get("moviePremierVersion")) < premiere;
		Map<String, Object> answer = obj("homeScreenVersion", home, "priorityVersion", priority,
				"appRatingVersion", rating, "moviePremierVersion", premiere, "updatedVersion", preHome,
				"isHomeUpdated", homeUpdated, "isPriorityUpdated", priorityUpdated,
				"isAppRatingUpdated", ratingUpdated, "isMoviePremierUpdate", premiereUpdated);
		if (homeUpdated || priorityUpdated) {
			List<Object> banners = new ArrayList<Object>();
			for (String[] b : mBanners) {
				banners.add(obj("id", Integer.parseInt(b[1]), "title", b[2], "status", Integer.parseInt(b[3]),
						"movieID", Integer.parseInt(b[4]), "priority", Integer.parseInt(b[5]),
						"image", "images/banner/" + b[1] + ".png"));
			}
			answer.put("homescreendata", obj("bannerData", banners));
		}
		if (ratingUpdated) {
			answer.put("appRatingSetting", obj("isEnabled", Boolean.parseBoolean(mRating[1]),
					"maxCount", Integer.parseInt(mRating[2]), "ratingPeriodInDays", Integer.parseInt(mRating[3])));
		}
		if (premiereUpdated) {
			List<Object> actions = new ArrayList<Object>();
			for (String[] action : mContestActions) {
				actions.add(obj("id", Integer.parseInt(action[1]), "value", action[2]));
			}
			// The contest's dates go in epoch seconds, as the program stores and compares them.
			answer.put("contestSetting", obj("contestID", Integer.parseInt(mContest[1]),
					"contestStartDate", (mToday + Integer.parseInt(mContest[3]) * DAY) / 1000,
					"contestEndDate", (mToday + Integer.parseInt(mContest[4]) * DAY) / 1000,
					"winnerAnnouncetDate", (mToday + Integer.parseInt(mContest[5]) * DAY) / 1000,
					"twitterMsg", mContest[6], "faceBookMsg", mContest[7],
					"ticketImageURL", "images/contest/ticket.png", "movieImageURL", "images/contest/movie.png",
					"rulesPageURL", base + "terms.html", "actions", actions,
					"entryPage", contestPage("entry"), "thankYouPage", contestPage("thankyou"), "homePage", contestPage("home")));
		}
		answer.put("preHomeScreen", obj("version", preHome,
				"image", num(params.get("version")) < preHome ? Base64.getEncoder().encodeToString(mImages.get("prehome.png")) : ""));
		return answer;
	}

	private Map<String, Object> contestPage(String page) {
		String[] f = mContestPages.get(page);
		return obj("id", Integer.parseInt(f[2]), "heading", f[3], "subHeading", f[4], "otherDetails", f[5], "description", f[6]);
	}

	/**
	 * The friend list at facebook/friends as an FQL-style XML answer; the user named by "uid" in
	 * the query, and any friend whose name does not contain "name", are left out.
	 */
	synchronized String friends(Map<String, String> p) {
		String self = trim(p.get("uid"));
		String name = trim(p.get("name")).toLowerCase(Locale.ROOT);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fql_query_response list=\"true\">\n");
		for (String[] f : mFbFriends) {
			String full = f[2] + " " + f[3];
			if (f[1].equals(self) || !full.toLowerCase(Locale.ROOT).contains(name)) {
				continue;
			}
			xml.append("<user><uid>").append(f[1]).append("</uid><name>").append(escape(full)).append("</name><first_name>")
					.append(escape(f[2])).append("</first_name><last_name>").append(escape(f[3])).append("</last_name></user>\n");
		}
		return xml.append("</fql_query_response>\n").toString();
	}

	// ---------------------------------------------------------------- buzz feeds

	/** The feed XML for facebook.rss, twitter.xml, blogs.rss or youtube.rss; null for others. */
	synchronized String feed(String name, String base) {
		String feed = name.substring(0, Math.max(0, name.indexOf('.')));
		List<String[]> items = new ArrayList<String[]>();
		for (String[] b : mBuzz) {
			if (b[1].equals(feed)) {
				items.add(b);
			}
		}
		if (items.isEmpty()) {
			return null;
		}
		long now = System.currentTimeMillis();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		if (feed.equals("twitter")) {
			xml.append("<statuses type=\"array\">\n");
			SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
			for (String[] b : items) {
				xml.append("<status><created_at>").append(format.format(new Date(now - Long.parseLong(b[4]) * 3600000L)))
						.append("</created_at><id>").append(escape(b[3])).append("</id><text>").append(escape(b[2]))
						.append("</text></status>\n");
			}
			return xml.append("</statuses>\n").toString();
		}
		if (feed.equals("blogs")) {
			xml.append("<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
					+ " xmlns=\"http://purl.org/rss/1.0/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n");
			xml.append("<channel rdf:about=\"").append(base).append("buzz/blogs.rss\"><title>Bellevik blog</title><link>")
					.append(base).append("blog</link></channel>\n");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
			for (String[] b : items) {
				xml.append("<item rdf:about=\"").append(base).append(escape(b[3])).append("\"><title>").append(escape(b[2]))
						.append("</title><link>").append(base).append(escape(b[3])).append("</link><dc:date>")
						.append(format.format(new Date(now - Long.parseLong(b[4]) * 3600000L))).append("</dc:date></item>\n");
			}
			return xml.append("</rdf:RDF>\n").toString();
		}
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
		xml.append("<rss version=\"2.0\"><channel><title>Bellevik on ").append(feed).append("</title><link>")
				.append(base).append(feed).append("</link>\n");
		for (String[] b : items) {
			xml.append("<item><title>").append(escape(b[2])).append("</title><link>").append(base).append(escape(b[3]))
					.append("</link><pubDate>").append(format.format(new Date(now - Long.parseLong(b[4]) * 3600000L)))
					.append("</pubDate></item>\n");
		}
		return xml.append("</channel></rss>\n").toString();
	}
}
