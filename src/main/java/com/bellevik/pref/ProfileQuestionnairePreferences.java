/*
 * Stores and reads a profile questionnaire's answers through MySharedPreference, one literal key
 * per answer, all prefixed "pq_". The answers are names, a birth date, two gender flags, favourite
 * actors and best movie, and checkbox-style flags for genres, reasons for going, visit frequency
 * and snack choices. Each getter and its setter share one key string, and that string, not the
 * method name, is what links a write to a later read. Getters pass a fixed default with the key:
 * "" for text, false for flags, LAST_DATE for the birth date.
 * clearAllProfileQuestionnairePreferences writes a blank value to every key a getter reads.
 */
package com.bellevik.pref;

import android.content.Context;

/**
 * Every member is static and the class keeps no state of its own; each call needs a Context, which
 * is handed on unchanged to MySharedPreference.
 */
public class ProfileQuestionnairePreferences {


	
	/**
	 * Reads "pq_first_name" with "" as the default argument; setFirstName writes the same key, so
	 * the two literals must stay identical.
	 */
	public static String getFirstName(Context context) {
		return MySharedPreference.getString("pq_first_name", "",context);
	}

	public static String getLastName(Context context) {
		return MySharedPreference.getString("pq_last_name", "",context);
	}

	/**
	 * Reads "pq_birth_date" as a long with LAST_DATE as the default argument; setBirthDate and the
	 * clear method write plain longs under this key.
	 */
	public static long getBirthDate(Context context) {
		return MySharedPreference.getLong("pq_birth_date", LAST_DATE,context);
	}

	/**
	 * Gender is kept as two independent flags, "pq_is_male" and "pq_is_female", each defaulting to
	 * false. Nothing here makes them exclusive, so both can be true or both false, and callers
	 * must decide how to treat such combinations.
	 */
	public static boolean isMale(Context context) {
		return MySharedPreference.getBoolean("pq_is_male", false,context);
	}

	public static boolean isFemale(Context context) {
		return MySharedPreference.getBoolean("pq_is_female",false,context);
	}

	/**
	 * Free-text answers such as actors and best movie are plain strings defaulting to ""; no
	 * trimming or length check happens here, so whatever the setter was given is what the key
	 * holds.
	 */
	public static String getActorsActress(Context context) {
		return MySharedPreference.getString("pq_actors_actress", "", context);
	}

	public static String getBestMovie(Context context) {
		return MySharedPreference.getString("pq_best_movie", "",context);
	}

	/**
	 * Genre answers use eleven independent boolean keys under "pq_movie_type_is_", each defaulting
	 * to false, so any number of genres can be selected at once. Adding a genre means a new
	 * getter, a setter with the same key literal, and a line in the clear method.
	 */
	public static boolean isMovieTypeIsAnimation(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_animation", false,context);
	}

	public static boolean isMovieTypeIsHorror(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_horror", false,context);
	}

	public static boolean isMovieTypeIsActionAdventure(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_action_adventure", false,context);
	}

	public static boolean isMovieTypeIsIndependent(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_independent", false,context);
	}

	public static boolean isMovieTypeIsComedy(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_comedy", false,context);
	}

	public static boolean isMovieTypeIsMusicals(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_musicals", false,context);
	}

	public static boolean isMovieTypeIsDocumentories(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_documentories", false,context);
	}

	public static boolean isMovieTypeIsRomance(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_romance", false,context);
	}

	public static boolean isMovieTypeIsDrama(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_drama", false,context);
	}

	public static boolean isMovieTypeIsSciFi(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_sci_fi", false,context);
	}

	public static boolean isMovieTypeIsFamily(Context context) {
		return MySharedPreference.getBoolean("pq_movie_type_is_family", false,context);
	}

	/**
	 * Reasons for going use eight independent boolean keys under "pq_movie_reasons_is_", default
	 * false. Keep each key literal exactly as it stands: changing the text would stop reading
	 * values already stored under the old key.
	 */
	public static boolean isMovieReasonsIsDayNight(Context context) {
		return MySharedPreference.getBoolean("pq_movie_reasons_is_day_night", false,context);
	}

	public static boolean isMovieReasonsIsGirlsBoysNightOut(Context context) {
		return MySharedPreference.getBoolean("pq_movie_reasons_is_girls_boys_night_out", false,context);
	}

	public static boolean isMovieReasonsIsAwayFromKids(Context context) {
		return MySharedPreference.getBoolean("pq_movie_reasons_is_away_from_kids", false,context);
	}

	public static boolean isMovieReasonsIsSeeBeforeElse(Context context) {
		return MySharedPreference.getBoolean("pq_movie_reasons_is_see_before_else", false,context);
	}

	public static boolean isMovieReasonsIsFamilyTime(Context context) {
		return MySharedPreference.getBoolean("pq_movie_reasons_is_family_time", false,context);
	}

	public static boolean isMovieReasonsIsKillingTime(Context context) {
		return MySharedPreference.getBoolean("pq_movie_reasons_is_killing_time", false,context);
	}

	public static boolean isMovieReasonsIsFamilyHolyday(Context context) {
		return MySharedPreference.getBoolean("pq_movie_reasons_is_family_holyday", false,context);
	}

	public static boolean isMovieReasonsIsPresonalDeStress(Context context) {
		return MySharedPreference.getBoolean("pq_movie_reasons_is_presonal_de_stress", false,context);
	}

	/**
	 * Visit frequency uses five boolean keys under "pq_go_movies_is_", default false; nothing here
	 * enforces a single choice, so more than one frequency flag can be true at a time.
	 */
	public static boolean isGoMoviesIsTwoTimesInWeek(Context context) {
		return MySharedPreference.getBoolean("pq_go_movies_is_two_times_in_week", false,context);
	}

	public static boolean isGoMoviesIsOnceInWeek(Context context) {
		return MySharedPreference.getBoolean("pq_go_movies_is_once_in_week", false,context);
	}

	public static boolean isGoMoviesIsOnceInMonth(Context context) {
		return MySharedPreference.getBoolean("pq_go_movies_is_once_in_month", false,context);
	}

	public static boolean isGoMoviesIsEveryOtherWeek(Context context) {
		return MySharedPreference.getBoolean("pq_go_movies_is_every_other_week", false,context);
	}

	/**
	 * Reads "pq_go_movies_is_every_few_week", the same literal that setGoMoviesIsEveryFewMonth
	 * writes. The key text and the method name differ, so any rename must change both literals
	 * together, or this getter stops seeing what the setter stored.
	 */
	public static boolean isGoMoviesIsEveryFewMonth(Context context) {
		return MySharedPreference.getBoolean("pq_go_movies_is_every_few_week", false,context);
	}


	/**
	 * Snack choices use nine boolean keys under "pq_concession_item_is_", default false, each
	 * independent of the others.
	 */
	public static boolean isConcessionItemIsPopcorn(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_popcorn", false,context);
	}

	public static boolean isConcessionItemIsNachos(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_nachos", false,context);
	}

	public static boolean isConcessionItemIsFouDrinks(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_fou_drinks", false,context);
	}

	public static boolean isConcessionItemIsChickenTenders(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_chicken_tenders", false,context);
	}

	public static boolean isConcessionItemIsCandy(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_candy", false,context);
	}

	public static boolean isConcessionItemIsHotdog(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_hotdog", false,context);
	}

	public static boolean isConcessionItemIsPizza(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_pizza", false,context);
	}

	public static boolean isConcessionItemIsFries(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_fries", false,context);
	}

	public static boolean isConcessionItemIsIceeArctic(Context context) {
		return MySharedPreference.getBoolean("pq_concession_item_is_icee_arctic", false,context);
	}


	
	
	/**
	 * Setters mirror the getters one to one, writing the argument under the key the matching
	 * getter reads. They do no validation, so whatever string or number is given is passed
	 * straight to MySharedPreference.
	 */
	public static void setFirstName(String first_name, Context context) {
		MySharedPreference.putString("pq_first_name", first_name,context);
	}

	public static void setLastName(String last_name, Context context) {
		MySharedPreference.putString("pq_last_name", last_name,context);
	}

	/**
	 * Stores the birth date as a raw long with no conversion or range check; LAST_DATE appears
	 * only on the read side, as the default argument.
	 */
	public static void setBirthDate(long birth_date, Context context) {
		MySharedPreference.putLong("pq_birth_date", birth_date,context);
	}

	public static void setIsMale(boolean is_male, Context context) {
		MySharedPreference.putBoolean("pq_is_male", is_male,context);
	}

	public static void setIsFemale(boolean is_female, Context context) {
		MySharedPreference.putBoolean("pq_is_female", is_female,context);
	}

	public static void setActorsActress(String actors_actress, Context context) {
		MySharedPreference.putString("pq_actors_actress", actors_actress,context);
	}

	public static void setBestMovie(String best_movie, Context context) {
		MySharedPreference.putString("pq_best_movie", best_movie,context);
	}

	public static void setMovieTypeIsAnimation(boolean movie_type_is_animation, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_animation", movie_type_is_animation,context);
	}

	public static void setMovieTypeIsHorror(boolean movie_type_is_horror, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_horror", movie_type_is_horror,context);
	}

	public static void setMovieTypeIsActionAdventure(
			boolean movie_type_is_action_adventure, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_action_adventure", movie_type_is_action_adventure,context);
	}

	public static void setMovieTypeIsIndependent(boolean movie_type_is_independent, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_independent", movie_type_is_independent,context);
	}

	public static void setMovieTypeIsComedy(boolean movie_type_is_comedy, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_comedy", movie_type_is_comedy,context);
	}

	public static void setMovieTypeIsMusicals(boolean movie_type_is_musicals, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_musicals", movie_type_is_musicals,context);
	}

	public static void setMovieTypeIsDocumentories(
			boolean movie_type_is_documentories, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_documentories", movie_type_is_documentories,context);
	}

	public static void setMovieTypeIsRomance(boolean movie_type_is_romance, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_romance", movie_type_is_romance,context);
	}

	public static void setMovieTypeIsDrama(boolean movie_type_is_drama, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_drama", movie_type_is_drama,context);
	}

	public static void setMovieTypeIsSciFi(boolean movie_type_is_sci_fi, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_sci_fi", movie_type_is_sci_fi,context);
	}

	public static void setMovieTypeIsFamily(boolean movie_type_is_family, Context context) {
		MySharedPreference.putBoolean("pq_movie_type_is_family", movie_type_is_family,context);
	}

	public static void setMovieReasonsIsDayNight(boolean movie_reasons_is_day_night, Context context) {
		MySharedPreference.putBoolean("pq_movie_reasons_is_day_night", movie_reasons_is_day_night,context);
	}

	public static void setMovieReasonsIsGirlsBoysNightOut(
			boolean movie_reasons_is_girls_boys_night_out, Context context) {
		MySharedPreference.putBoolean("pq_movie_reasons_is_girls_boys_night_out", movie_reasons_is_girls_boys_night_out,context);
	}

	public static void setMovieReasonsIsAwayFromKids(
			boolean movie_reasons_is_away_from_kids, Context context) {
		MySharedPreference.putBoolean("pq_movie_reasons_is_away_from_kids", movie_reasons_is_away_from_kids,context);
	}

	public static void setMovieReasonsIsSeeBeforeElse(
			boolean movie_reasons_is_see_before_else, Context context) {
		MySharedPreference.putBoolean("pq_movie_reasons_is_see_before_else", movie_reasons_is_see_before_else,context);
	}

	public static void setMovieReasonsIsFamilyTime(
			boolean movie_reasons_is_family_time, Context context) {
		MySharedPreference.putBoolean("pq_movie_reasons_is_family_time", movie_reasons_is_family_time,context);
	}

	public static void setMovieReasonsIsKillingTime(
			boolean movie_reasons_is_killing_time, Context context) {
		MySharedPreference.putBoolean("pq_movie_reasons_is_killing_time", movie_reasons_is_killing_time,context);
	}

	public static void setMovieReasonsIsFamilyHolyday(
			boolean movie_reasons_is_family_holyday, Context context) {
		MySharedPreference.putBoolean("pq_movie_reasons_is_family_holyday", movie_reasons_is_family_holyday,context);
	}

	public static void setMovieReasonsIsPresonalDeStress(
			boolean movie_reasons_is_presonal_de_stress, Context context) {
		MySharedPreference.putBoolean("pq_movie_reasons_is_presonal_de_stress", movie_reasons_is_presonal_de_stress,context);
	}

	public static void setGoMoviesIsTwoTimesInWeek(
			boolean go_movies_is_two_times_in_week, Context context) {
		MySharedPreference.putBoolean("pq_go_movies_is_two_times_in_week", go_movies_is_two_times_in_week,context);
	}

	public static void setGoMoviesIsOnceInWeek(boolean go_movies_is_once_in_week, Context context) {
		MySharedPreference.putBoolean("pq_go_movies_is_once_in_week", go_movies_is_once_in_week,context);
	}

	public static void setGoMoviesIsOnceInMonth(boolean go_movies_is_once_in_month, Context context) {
		MySharedPreference.putBoolean("pq_go_movies_is_once_in_month", go_movies_is_once_in_month,context);
	}

	public static void setGoMoviesIsEveryOtherWeek(
			boolean go_movies_is_every_other_week, Context context) {
		MySharedPreference.putBoolean("pq_go_movies_is_every_other_week", go_movies_is_every_other_week,context);
	}

	/**
	 * The parameter is named for months, but the key written is "pq_go_movies_is_every_few_week",
	 * the same one isGoMoviesIsEveryFewMonth reads; both literals must stay identical.
	 */
	public static void setGoMoviesIsEveryFewMonth(
			boolean go_movies_is_every_few_month, Context context) {
		MySharedPreference.putBoolean("pq_go_movies_is_every_few_week", go_movies_is_every_few_month,context);
	}

	public static void setConcessionItemIsPopcorn(
			boolean concession_item_is_popcorn, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_popcorn", concession_item_is_popcorn,context);
	}

	public static void setConcessionItemIsNachos(
			boolean concession_item_is_nachos, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_nachos", concession_item_is_nachos,context);
	}

	public static void setConcessionItemIsFouDrinks(
			boolean concession_item_is_fou_drinks, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_fou_drinks", concession_item_is_fou_drinks,context);
	}

	public static void setConcessionItemIsChickenTenders(
			boolean concession_item_is_chicken_tenders, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_chicken_tenders", concession_item_is_chicken_tenders,context);
	}

	public static void setConcessionItemIsCandy(boolean concession_item_is_candy, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_candy", concession_item_is_candy,context);
	}

	public static void setConcessionItemIsHotdog(boolean concession_item_is_hotdog, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_hotdog", concession_item_is_hotdog,context);
	}

	public static void setConcessionItemIsPizza(boolean concession_item_is_pizza, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_pizza", concession_item_is_pizza,context);
	}

	public static void setConcessionItemIsFries(boolean concession_item_is_fries, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_fries", concession_item_is_fries,context);
	}

	public static void setConcessionItemIsIceeArctic(
			boolean concession_item_is_icee_arctic, Context context) {
		MySharedPreference.putBoolean("pq_concession_item_is_icee_arctic", concession_item_is_icee_arctic,context);
	}

	/**
	 * Default argument used by getBirthDate for "pq_birth_date". No setter writes it, and the
	 * clear method stores 0 for the birth date instead.
	 */
	public static final long LAST_DATE = -2240544600000L;

	
	/**
	 * Resets the questionnaire by writing blank values through the setters to all 40 keys the
	 * getters read: strings become "", the birth date becomes 0, and every flag becomes false. A
	 * new question needs its setter call added here too, otherwise its previous answer is left in
	 * place by a clear.
	 */
	public static void clearAllProfileQuestionnairePreferences(Context context){
		setFirstName("",context);;
		setLastName("",context);;
		setActorsActress("",context);
		setBestMovie("",context);;
		// The birth date is reset to 0, not to LAST_DATE, so code that compares the birth date
		// with LAST_DATE will not see a match after a clear.
		setBirthDate(0,context);
		setIsMale(false,context);;
		setIsFemale(false,context);
		
		// All eleven genre flags are cleared, matching the getters one for one.
		setMovieTypeIsAnimation(false,context);;
		setMovieTypeIsHorror(false,context);;
		setMovieTypeIsActionAdventure(false,context);;
		setMovieTypeIsIndependent(false,context);;
		setMovieTypeIsComedy(false,context);;
		setMovieTypeIsMusicals(false,context);;
		setMovieTypeIsDocumentories(false,context);;
		setMovieTypeIsRomance(false,context);;
		setMovieTypeIsDrama(false,context);;
		setMovieTypeIsSciFi(false,context);;
		setMovieTypeIsFamily(false,context);;
		
		// All eight reason flags are cleared, including the ones with long key names.
		setMovieReasonsIsDayNight(false,context);;
		setMovieReasonsIsGirlsBoysNightOut(false,context);;
		setMovieReasonsIsAwayFromKids(false,context);;
		setMovieReasonsIsSeeBeforeElse(false,context);;
		setMovieReasonsIsFamilyTime(false,context);;
		setMovieReasonsIsKillingTime(false,context);;
		setMovieReasonsIsFamilyHolyday(false,context);;
		setMovieReasonsIsPresonalDeStress(false,context);;
		
		// All five frequency flags are cleared; the last call writes
		// "pq_go_movies_is_every_few_week".
		setGoMoviesIsTwoTimesInWeek(false,context);;
		setGoMoviesIsOnceInWeek(false,context);;
		setGoMoviesIsOnceInMonth(false,context);;
		setGoMoviesIsEveryOtherWeek(false,context);;
		setGoMoviesIsEveryFewMonth(false,context);;
		
		// All nine snack flags are cleared, completing the 40 keys.
		setConcessionItemIsPopcorn(false,context);;
		setConcessionItemIsNachos(false,context);;
		setConcessionItemIsFouDrinks(false,context);;
		setConcessionItemIsChickenTenders(false,context);;
		setConcessionItemIsCandy(false,context);;
		setConcessionItemIsHotdog(false,context);;
		setConcessionItemIsPizza(false,context);;
		setConcessionItemIsFries(false,context);;
		setConcessionItemIsIceeArctic(false,context);;
	}
}
