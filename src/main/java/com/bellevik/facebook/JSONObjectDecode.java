/*
 * Decodes JSON array text into the program's model objects, one array element at a time, chosen by
 * index. Each getX method fetches the object at the given position, copies most of its fields as
 * strings, and passes them to the matching model constructor. A key that is absent or JSON null
 * becomes "" for a plain string field, or leaves a nested model at its no-arg state. Nested
 * objects are read as text and parsed again. Nested lists are decoded by building a new instance
 * of this class over the nested array text and calling the matching getX for each index, so
 * getFeed, getHome, getMessage, getPhoto and getUser call into getTo, getComment, getActions,
 * getImages, getTag, getEducation, getWork and getLanguages. An instance holds only its parsed
 * array, so the methods can be called in any order and any number of times.
 */
package com.bellevik.facebook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JSONArray, so the parsed elements, length(), getJSONObject(int) and getString(int) are
 * inherited. The methods below only add the mapping from one element object to one model type.
 */
public class JSONObjectDecode extends JSONArray {
	

	/**
	 * The whole text is parsed as a JSON array here. Text that is an object or is malformed makes
	 * the super constructor throw JSONException, so a nested list with the wrong shape fails when
	 * its decoder is built, before any getX call.
	 */
	public JSONObjectDecode(String string) throws JSONException {
		super(string);
	}
	
	/**
	 * Reads the element at position as an object with an optional id and name. For example,
	 * {"name":"n1"} gives id "" and name "n1". getJSONObject throws JSONException when position is
	 * outside 0..length()-1 or the element is not an object. getFeed, getHome and getMessage call
	 * this for each entry of their "to" data array.
	 */
	public To getTo(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		// Starts at "" rather than null, so the constructor receives a non-null id even when the
		// key is missing.
		String id = "";
		// isNull is true both for an absent key and for JSON null, so this one check guards
		// getString, which throws JSONException on an absent key.
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		return new To(id, name);
	}
	
	/**
	 * Same id/name mapping as getTo, producing a Hometown. getUser does not call this; it fills
	 * its hometown from a sub-object instead.
	 */
	public Hometown getHometown(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		return new Hometown(id, name);
	}
	
	/**
	 * Decodes a flat id/name element into a Location. This fills only id and name, unlike the
	 * wider location block in getCheckin.
	 */
	public Location getLocation(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		return new Location(id, name);
	}
	
	/**
	 * Decodes a flat id/name element into a School. getEducation builds its School from a nested
	 * "school" key instead of calling this.
	 */
	public School getSchool(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		return new School(id, name);
	}
	
	/**
	 * Decodes one element of a user's "languages" array. getUser calls this once per index, so an
	 * array of three objects yields three Languages in array order.
	 */
	public Languages getLanguages(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		return new Languages(id, name);
	}
	
	/**
	 * Decodes a flat id/name element into a Position. The parameter name matches the method name,
	 * but position is still only the array index.
	 */
	public Position getPosition(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		return new Position(id, name);
	}
	
	/**
	 * Each education element holds a nested "school" object and a "type" string. Missing keys
	 * leave the no-arg School as constructed and set type to "".
	 */
	public Education getEducation(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		School school = new School();
		if(!object.isNull("school")){
			// The nested value is taken as text and parsed into its own JSONObject so its keys can
			// be checked one by one.
			String jsonSchool = object.getString("school");
			JSONObject objectJSON = new JSONObject(jsonSchool);
			// get().toString() accepts any value type, so a numeric id such as 42 is stored as
			// "42".
			if(!objectJSON.isNull("id"))
				school.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				school.setName(objectJSON.get("name").toString());
		}
		// type stays "" when absent, so Education always gets a non-null type string.
		String type = "";
		if(!object.isNull("type"))
			type = object.getString("type");
		
		return new Education(school, type);
	}
	
	/**
	 * Decodes one element of a user's "work" array. It fills three nested id/name pairs (employer,
	 * location and position) from separate sub-objects, then reads description and start_date as
	 * plain strings. Each nested model is created first and only receives setter calls for keys
	 * that are present.
	 */
	public Work getWork(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		Employer employer = new Employer();
		if(!object.isNull("employer")){
			String jsonEmployer = object.getString("employer");
			JSONObject objectJSON = new JSONObject(jsonEmployer);
			if(!objectJSON.isNull("id"))
				employer.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				employer.setName(objectJSON.get("name").toString());
		}
		
		// This Location gets only id and name, even if the sub-object carries more keys.
		Location location = new Location();
		if(!object.isNull("location")){
			String jsonLocation = object.getString("location");
			JSONObject objectJSON = new JSONObject(jsonLocation);
			if(!objectJSON.isNull("id"))
				location.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				location.setName(objectJSON.get("name").toString());
		}
		
		// The local is named position1 because position is already the int index parameter. It
		// holds the job position sub-object.
		Position position1 = new Position();
		if(!object.isNull("position")){
			String jsonPosition = object.getString("position");
			JSONObject objectJSON = new JSONObject(jsonPosition);
			if(!objectJSON.isNull("id"))
				position1.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				position1.setName(objectJSON.get("name").toString());
		}
		String description = "";
		if(!object.isNull("description"))
			description = object.getString("description");
		
		String start_date = "";
		if(!object.isNull("start_date"))
			start_date = object.getString("start_date");
		
		// Arguments are positional, so their order must follow the Work constructor: employer,
		// location, position, description, start_date.
		return new Work(employer, location, position1, description, start_date);
	}
	
	
	/**
	 * Flat id/name mapping producing an Employer. getWork builds its employer from a nested object
	 * and does not call this.
	 */
	public Employer getEmployer(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		return new Employer(id, name);
	}
	
	/**
	 * Flat id/name mapping producing a Person. getUser fills significant_other from a nested
	 * object in the same way, but does not call this.
	 */
	public Person getPerson(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		return new Person(id, name);
	}
	
	/**
	 * Decodes a friend record keyed by uid rather than id, with twelve more optional string
	 * fields. Each field falls back to "" independently, so a record holding only uid still yields
	 * a Friend.
	 */
	public Friend getFriend(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		String uid = "";
		if(!object.isNull("uid"))
			uid = object.getString("uid");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		String pic = "";
		if(!object.isNull("pic"))
			pic = object.getString("pic").replaceAll("\\\\","");
		
		String profile_update_time = "";
		if(!object.isNull("profile_update_time"))
			profile_update_time = object.getString("profile_update_time");
		
		String timezone = "";
		if(!object.isNull("timezone"))
			timezone = object.getString("timezone");
		
		String birthday_date = "";
		if(!object.isNull("birthday_date"))
			birthday_date = object.getString("birthday_date");
		
		String online_presence = "";
		if(!object.isNull("online_presence"))
			online_presence = object.getString("online_presence");
		
		String locale = "";
		if(!object.isNull("locale"))
			locale = object.getString("locale");
		
		String profile_url = "";
		if(!object.isNull("profile_url"))
			profile_url = object.getString("profile_url");
		
		String website = "";
		if(!object.isNull("website"))
			website = object.getString("website");
		
		// is_blocked is kept as a string, not a boolean, so callers must compare text.
		String is_blocked = "";
		if(!object.isNull("is_blocked"))
			is_blocked = object.getString("is_blocked");
		
		// Both start as "" outside the try. If reading status or story throws, the exception is
		// discarded, and whatever was read before the throw is kept. Any field not yet read stays
		// "", and a Friend is still returned.
		String status = "";
		String story = "";
		try {if(!object.isNull("status"))
			status = object.getString("status");
		
		if(!object.isNull("story"))
			story = object.getString("story");
		} catch (Exception e) {
		}
		return new Friend(uid, name, pic, profile_update_time, timezone, birthday_date, online_presence, locale, profile_url, website, is_blocked, status, story);
	}
	
	/**
	 * Decodes one feed entry. Here id is required, while every other scalar is optional. The "to"
	 * and "comments" values are objects that wrap their array under a "data" key, and each array
	 * element is decoded by getTo or getComment.
	 */
	public Feed getFeed(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		// Unlike the optional fields, id has no isNull guard. A missing id makes getString throw
		// JSONException, which aborts the whole decode of this element.
		String id = object.getString("id");
		
		String likes = "";
		if(!object.isNull("likes"))
			likes = object.getString("likes");
		
		// From starts from its no-arg constructor and only receives setters for the id and name
		// keys that are present.
		From from = new From();
		if(!object.isNull("from")){
			String jsonFrom = object.getString("from");
			JSONObject objectJSON = new JSONObject(jsonFrom);
			if(!objectJSON.isNull("id"))
				from.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				from.setName(objectJSON.get("name").toString());
		}
		
		// Dados do atributo TO
		List<To> toList = new ArrayList<To>();
		// When "to" or its "data" key is absent, toList stays an empty list rather than null.
		if(!object.isNull("to")){
			String jsonto = object.getString("to");
			JSONObject objectJSON = new JSONObject(jsonto);
			if(!objectJSON.isNull("data")){
				String jsonData = objectJSON.getString("data").toString(); 
				// The data array's text is parsed into a fresh decoder, and getTo runs for indexes
				// 0..length()-1. For example, [{"id":"1"},{"id":"2"}] gives two To entries in
				// array order.
				JSONObjectDecode tojsonArray = new JSONObjectDecode(jsonData);
				for (int i = 0; i < tojsonArray.length(); i++) {
					toList.add(tojsonArray.getTo(i));
				}
			}
		}
		
		String message = "";
		if(!object.isNull("message"))
			message = object.getString("message");
		
		String picture = "";
		if(!object.isNull("picture"))
			picture = object.getString("picture");
		
		String link = "";
		if(!object.isNull("link"))
			link = object.getString("link");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		String caption = "";
		if(!object.isNull("caption"))
			caption = object.getString("caption");
		
		String description = "";
		if(!object.isNull("description"))
			description = object.getString("description");
		
		String source = "";
		if(!object.isNull("source"))
			source = object.getString("source");
		
		String icon = "";
		if(!object.isNull("icon"))
			icon = object.getString("icon");
		
		String attribution = "";
		if(!object.isNull("attribution"))
			attribution = object.getString("attribution");
		
		String actions = "";
		if(!object.isNull("actions"))
			actions = object.getString("actions");
		
		String privacy = "";
		if(!object.isNull("privacy"))
			privacy = object.getString("privacy");
		
		String created_time = "";
		if(!object.isNull("created_time"))
			created_time = object.getString("created_time");
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.getString("updated_time");
		
		String targeting = "";
		if(!object.isNull("targeting"))
			targeting = object.getString("targeting");		
		
		List<Comment> commentsList = new ArrayList<Comment>();
		// Same wrapper shape as "to". Each element of comments.data goes through getComment, and a
		// missing data key leaves the list empty.
		if(!object.isNull("comments")){
			String jsonComments = object.getString("comments");
			JSONObject objectJSON = new JSONObject(jsonComments);
			if(!objectJSON.isNull("data")){
				String jsonData = objectJSON.getString("data").toString(); 
				JSONObjectDecode commentsjsonArray = new JSONObjectDecode(jsonData);
				for (int i = 0; i < commentsjsonArray.length(); i++) {
					commentsList.add(commentsjsonArray.getComment(i));
				}
			}
		}

		
		// Arguments are positional, and likes comes before id here even though id is read first.
		// Any change must follow the Feed constructor's parameter order.
		return new Feed(likes, id, from, toList, message, picture, link, 
				name, caption, description, source, icon, attribution, 
				actions, privacy, created_time, updated_time, targeting, 
				commentsList);
					
	}
	
	/**
	 * Decodes one home-stream entry. Like getFeed it requires id and reads "to" and "comments"
	 * through a data wrapper. It also reads type and a bare "actions" array, and reads message and
	 * story inside a try whose exceptions are discarded.
	 */
	public Home getHome(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		// Required in the same way as in getFeed: a missing id throws JSONException before any
		// other field is read.
		String id = object.getString("id");
		
		String likes = "";
		if(!object.isNull("likes"))
			likes = object.getString("likes");
		
		From from = new From();
		if(!object.isNull("from")){
			String jsonFrom = object.getString("from");
			JSONObject objectJSON = new JSONObject(jsonFrom);
			if(!objectJSON.isNull("id"))
				from.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				from.setName(objectJSON.get("name").toString());
		}
		
		// Dados do atributo TO
		List<To> toList = new ArrayList<To>();
		if(!object.isNull("to")){
			String jsonto = object.getString("to");
			JSONObject objectJSON = new JSONObject(jsonto);
			if(!objectJSON.isNull("data")){
				String jsonData = objectJSON.getString("data").toString(); 
				JSONObjectDecode tojsonArray = new JSONObjectDecode(jsonData);
				for (int i = 0; i < tojsonArray.length(); i++) {
					toList.add(tojsonArray.getTo(i));
				}
			}
		}
		
		String picture = "";
		if(!object.isNull("picture"))
			picture = object.getString("picture");
		
		String link = "";
		if(!object.isNull("link"))
			link = object.getString("link");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		String caption = "";
		if(!object.isNull("caption"))
			caption = object.getString("caption");
		
		String description = "";
		if(!object.isNull("description"))
			description = object.getString("description");
		
		String icon = "";
		if(!object.isNull("icon"))
			icon = object.getString("icon");
	
		String source = "";
		if(!object.isNull("source"))
			source = object.getString("source");
		
		List<Actions> actionsList = new ArrayList<Actions>();
		// Unlike "to" and "comments", "actions" is read as a bare array with no data wrapper. Each
		// element becomes an Actions through getActions.
		if(!object.isNull("actions")){
			String jsonactions = object.getString("actions");
			JSONObjectDecode actionsjsonArray = new JSONObjectDecode(jsonactions);
			for (int i = 0; i < actionsjsonArray.length(); i++) {
				actionsList.add(actionsjsonArray.getActions(i));
			}
		}
		
		String type = "";
		if(!object.isNull("type"))
			type = object.getString("type");
		
		String created_time = "";
		if(!object.isNull("created_time"))
			created_time = object.getString("created_time");
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.getString("updated_time");
		
		// Both start as "" before the try, so a failure while reading either one still lets the
		// method return a Home. Any field not reached stays "".
		String message = ""; String story = "";
		try {if(!object.isNull("message"))
			message = object.getString("message");
		
		if(!object.isNull("story"))
			story = object.getString("story");
		} catch (Exception e) {
		}		
		
		List<Comment> commentsList = new ArrayList<Comment>();
		if(!object.isNull("comments")){
			String jsonComments = object.getString("comments");
			JSONObject objectJSON = new JSONObject(jsonComments);
			if(!objectJSON.isNull("data")){
				String jsonData = objectJSON.getString("data").toString(); 
				JSONObjectDecode commentsjsonArray = new JSONObjectDecode(jsonData);
				for (int i = 0; i < commentsjsonArray.length(); i++) {
					commentsList.add(commentsjsonArray.getComment(i));
				}
			}
		}

		
		// The order is positional and differs from the read order: likes and commentsList come
		// near the end, with message and story last.
		return new Home(id, from, toList, picture, link, 
				name, caption, description, icon, source, 
				actionsList, type, created_time, updated_time,
				likes, commentsList, message, story);
					
	}
	
	
	/**
	 * Decodes one event. Unlike getFeed, id is optional here. The scalar fields fall back to "",
	 * and venue and owner are built from nested objects.
	 */
	public Events getEvent(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name").toString();
		
		String description = "";
		if(!object.isNull("description"))
			description = object.getString("description").toString();
		
		String start_time = "";
		if(!object.isNull("start_time"))
			start_time = object.getString("start_time").toString();
		
		String end_time = "";
		if(!object.isNull("end_time"))
			end_time = object.getString("end_time").toString();
		
		// Here location is a plain string, while getWork, getCheckin and getUser build a Location
		// object.
		String location = "";
		if(!object.isNull("location"))
			location = object.getString("location").toString();
	
		String privacy = "";
		if(!object.isNull("privacy"))
			privacy = object.getString("privacy").toString();
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.getString("updated_time").toString();
		
		// The venue sub-object has seven optional keys. Each setter runs only when its key is
		// present, so unset parts keep the values the no-arg Venue has.
		Venue venue = new Venue();
		if(!object.isNull("venue")){
			String jsonVenue = object.getString("venue");
			JSONObject objectJSON = new JSONObject(jsonVenue);
			// Values go through get().toString(), so numeric coordinates such as 12.5 are stored
			// as "12.5".
			if(!objectJSON.isNull("street"))
				venue.setStreet(objectJSON.get("street").toString());
			if(!objectJSON.isNull("city"))
				venue.setCity(objectJSON.get("city").toString());
			if(!objectJSON.isNull("state"))
				venue.setState(objectJSON.get("state").toString());
			if(!objectJSON.isNull("country"))
				venue.setCountry(objectJSON.get("country").toString());
			if(!objectJSON.isNull("latitude"))
				venue.setLatitude(objectJSON.get("latitude").toString());
			if(!objectJSON.isNull("longitude"))
				venue.setLongitude(objectJSON.get("longitude").toString());
			if(!objectJSON.isNull("zip"))
				venue.setZip(objectJSON.get("zip").toString());
		}
		
		// owner is decoded the same way as from in getFeed: a no-arg Owner plus setters for the id
		// and name that are present.
		Owner owner = new Owner();
		if(!object.isNull("owner")){
			String jsonOwner = object.getString("owner");
			JSONObject objectJSON = new JSONObject(jsonOwner);
			if(!objectJSON.isNull("id"))
				owner.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				owner.setName(objectJSON.get("name").toString());
		}	
		
		// Positional arguments: owner comes second, and venue sits between location and privacy,
		// unlike the read order.
		return new Events(id, owner, name, description, start_time, end_time, location, venue, privacy, updated_time);
					
	}
	
	/**
	 * Decodes one group. Only id is required. The scalars fall back to "", and owner is filled
	 * from a nested object.
	 */
	public Group getGroup(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		// There is no isNull guard, so an element without id throws JSONException and yields no
		// Group.
		String id = object.getString("id");
		
		String icon = "";
		if(!object.isNull("icon"))
			icon = object.getString("icon").toString();
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name").toString();
		
		String description = "";
		if(!object.isNull("description"))
			description = object.getString("description").toString();
		
		String link = "";
		if(!object.isNull("link"))
			link = object.getString("link").toString();
		
		String privacy = "";
		if(!object.isNull("privacy"))
			privacy = object.getString("privacy").toString();
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.getString("updated_time").toString();
		
		Owner owner = new Owner();
		if(!object.isNull("owner")){
			String jsonOwner = object.getString("owner");
			JSONObject objectJSON = new JSONObject(jsonOwner);
			if(!objectJSON.isNull("id"))
				owner.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				owner.setName(objectJSON.get("name").toString());
		}	
		
		return new Group(id, icon, owner, name, description, link, privacy, updated_time);
					
	}
	
	/**
	 * Decodes one album: a required id, an optional from sub-object, and eight optional string
	 * fields including count.
	 */
	public Album getAlbum(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		// This is the required key for the album; its absence makes getString throw JSONException.
		String id = object.getString("id");
		
		From from = new From();
		if(!object.isNull("from")){
			String jsonFrom = object.getString("from");
			JSONObject objectJSON = new JSONObject(jsonFrom);
			if(!objectJSON.isNull("id"))
				from.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				from.setName(objectJSON.get("name").toString());
		}
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		String description = "";
		if(!object.isNull("description"))
			description = object.getString("description");
		
		String location = "";
		if(!object.isNull("location"))
			location = object.getString("location");
		
		String link = "";
		if(!object.isNull("link"))
			link = object.getString("link");
		
		String privacy = "";
		if(!object.isNull("privacy"))
			privacy = object.getString("privacy");
		
		// count is passed on as a String like the other fields. It is not converted to a number
		// here.
		String count = "";
		if(!object.isNull("count"))
			count = object.getString("count");
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.getString("updated_time");
		
		String created_time = "";
		if(!object.isNull("created_time"))
			created_time = object.getString("created_time");		
		
		// created_time is passed before updated_time, although it is read after it; the call
		// follows constructor order, not read order.
		return new Album(id, from, name, description, location, link, privacy, count, created_time, updated_time);
					
	}		
	
	/**
	 * Decodes one message thread. It has a required id, a from sub-object, and two wrapped lists
	 * ("to" and "comments", each under "data"), plus optional message, updated_time and subject.
	 */
	public Message getMessage(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		// A missing id throws JSONException here, before any list is decoded.
		String id = object.getString("id");
		
		From from = new From();
		if(!object.isNull("from")){
			String jsonFrom = object.getString("from");
			JSONObject objectJSON = new JSONObject(jsonFrom);
			if(!objectJSON.isNull("id"))
				from.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				from.setName(objectJSON.get("name").toString());
		}
		
		// Dados do atributo TO
		List<To> toList = new ArrayList<To>();
		if(!object.isNull("to")){
			String jsonto = object.getString("to");
			JSONObject objectJSON = new JSONObject(jsonto);
			if(!objectJSON.isNull("data")){
				String jsonData = objectJSON.getString("data").toString(); 
				JSONObjectDecode tojsonArray = new JSONObjectDecode(jsonData);
				for (int i = 0; i < tojsonArray.length(); i++) {
					toList.add(tojsonArray.getTo(i));
				}
			}
		}		
		
		// Each comment in comments.data is decoded by getComment on a fresh decoder built over
		// that array's text.
		List<Comment> commentsList = new ArrayList<Comment>();
		if(!object.isNull("comments")){
			String jsonComments = object.getString("comments");
			JSONObject objectJSON = new JSONObject(jsonComments);
			if(!objectJSON.isNull("data")){
				String jsonData = objectJSON.getString("data").toString(); 
				JSONObjectDecode commentsjsonArray = new JSONObjectDecode(jsonData);
				for (int i = 0; i < commentsjsonArray.length(); i++) {
					commentsList.add(commentsjsonArray.getComment(i));
				}
			}
		}
		
		String message = "";
		if(!object.isNull("message"))
			message = object.getString("message");
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.getString("updated_time");
		
		String subject = "";
		if(!object.isNull("subject"))
			subject = object.getString("subject");		
		
		// Positional call: the lists appear in the order toList, then later commentsList, matching
		// the Message constructor rather than the read order.
		return new Message(id, from, toList, message, updated_time, subject, commentsList);
					
	}		
	
	/**
	 * Decodes one name/link pair. getHome calls this for each element of its bare "actions" array.
	 */
	public Actions getActions(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		String link = "";
		if(!object.isNull("link"))
			link = object.getString("link");
		
		return new Actions(name, link);
					
	}
	
	/**
	 * Decodes one comment. It is shared by getFeed, getHome, getMessage and getPhoto, which call
	 * it once per element of a comments.data array. All keys are optional here, including id.
	 */
	public Comment getComment(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String message = "";
		if(!object.isNull("message"))
			message = object.getString("message");
		
		String created_time = "";
		if(!object.isNull("created_time"))
			created_time = object.getString("created_time");
		
		// from is a nested object, filled only for the id and name keys that are present.
		From from = new From();
		if(!object.isNull("from")){
			String jsonFrom = object.getString("from");
			JSONObject objectJSON = new JSONObject(jsonFrom);
			if(!objectJSON.isNull("id"))
				from.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				from.setName(objectJSON.get("name").toString());
		}
		
		// likes is kept as a string, whatever it represents.
		String likes = "";
		if(!object.isNull("likes"))
			likes = object.getString("likes");		
		
		return new Comment(id, message, created_time, from, likes);
					
	}
	
	/**
	 * Decodes one note: optional id, message, timestamps, icon and subject as strings, plus a from
	 * sub-object built as in getComment.
	 */
	public Note getNote(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String message = "";
		if(!object.isNull("message"))
			message = object.getString("message");
		
		String created_time = "";
		if(!object.isNull("created_time"))
			created_time = object.getString("created_time");
		
		From from = new From();
		if(!object.isNull("from")){
			String jsonFrom = object.getString("from");
			JSONObject objectJSON = new JSONObject(jsonFrom);
			if(!objectJSON.isNull("id"))
				from.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				from.setName(objectJSON.get("name").toString());
		}
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.getString("updated_time");
		
		String icon = "";
		if(!object.isNull("icon"))
			icon = object.getString("icon");	
		
		String subject = "";
		if(!object.isNull("subject"))
			subject = object.getString("subject");
		
		// Positional arguments: subject comes before message, and icon sits between message and
		// the two timestamps.
		return new Note(id, from, subject, message, icon, created_time, updated_time);
					
	}			
	
	/**
	 * Decodes one page. Every field uses get().toString() instead of getString, so any value type
	 * is converted to its string form. For example, likes 150 becomes "150", and a nested object
	 * becomes its JSON text.
	 */
	public Page getPage(int position) throws JSONException {
		JSONObject object = this.getJSONObject(position);
		
		String id = "";
		if(!object.isNull("id"))
			id = object.get("id").toString();
		
		String name = "";
		if(!object.isNull("name"))
			name = object.get("name").toString();
		
		String picture = "";
		if(!object.isNull("picture"))
			picture = object.get("picture").toString();
		
		String link = "";
		if(!object.isNull("link"))
			link = object.get("link").toString();
		
		String category = "";
		if(!object.isNull("category"))
			category = object.get("category").toString();
		
		String website = "";
		if(!object.isNull("website"))
			website = object.get("website").toString();
		
		String description = "";
		if(!object.isNull("description"))
			description = object.get("description").toString();
		
		String likes = "";
		if(!object.isNull("likes"))
			likes = object.get("likes").toString();
		
		return new Page(id, name, picture, link, category, website, description, likes);
					
	}		
	
	//Tag
	
	public Tag getTag(int position) throws JSONException {
		// Decodes one photo tag, with coordinates x and y kept as strings. For example, x 45.2
		// becomes "45.2". getPhoto calls this for each element of tags.data.
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.get("id").toString();
		
		String name = "";
		if(!object.isNull("name"))
			name = object.get("name").toString();
		
		String x = "";
		if(!object.isNull("x"))
			x = object.get("x").toString();
		
		String y = "";
		if(!object.isNull("y"))
			y = object.get("y").toString();
		
		String created_time = "";
		if(!object.isNull("created_time"))
			created_time = object.get("created_time").toString();
		
		return new Tag(id, name, x, y, created_time);
					
	}		
	
	//Images
	public Images getImages(int position) throws JSONException {
		// Decodes one size variant of a photo. height, width and source are converted with
		// get().toString(), so a width of 720 becomes "720". getPhoto calls this once per element
		// of its bare "images" array.
		JSONObject object = this.getJSONObject(position);
		String height = "";
		if(!object.isNull("height"))
			height = object.get("height").toString();
		
		String width = "";
		if(!object.isNull("width"))
			width = object.get("width").toString();
		
		String source = "";
		if(!object.isNull("source"))
			source = object.get("source").toString();
		
		return new Images(height, width, source);
					
	}		

	//Statuses
	
	public Status getStatus(int position) throws JSONException {
		// Decodes one status entry with message, time and status_id, each converted to a string
		// and defaulting to "".
		JSONObject object = this.getJSONObject(position);
		String message = "";
		if(!object.isNull("message"))
			message = object.get("message").toString();
		
		String time = "";
		if(!object.isNull("time"))
			time = object.get("time").toString();
		
		String status_id = "";
		if(!object.isNull("status_id"))
			status_id = object.get("status_id").toString();
		
		return new Status(message, time, status_id);
					
	}		
		
	//Photos
	
	public Photo getPhoto(int position) throws JSONException {
		// Decodes one photo. Only id is required: a missing id throws JSONException. "comments"
		// and "tags" use the data wrapper, while "images" is a bare array. Each list stays empty
		// when its key is absent.
		JSONObject object = this.getJSONObject(position);
		String id = object.getString("id");
		
		From from = new From();
		if(!object.isNull("from")){
			String jsonFrom = object.getString("from");
			JSONObject objectJSON = new JSONObject(jsonFrom);
			if(!objectJSON.isNull("id"))
				from.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				from.setName(objectJSON.get("name").toString());
		}
		
		List<Comment> commentsList = new ArrayList<Comment>();
		if(!object.isNull("comments")){
			String jsonComments = object.getString("comments");
			JSONObject objectJSON = new JSONObject(jsonComments);
			if(!objectJSON.isNull("data")){
				String jsonData = objectJSON.getString("data").toString(); 
				JSONObjectDecode commentsjsonArray = new JSONObjectDecode(jsonData);
				for (int i = 0; i < commentsjsonArray.length(); i++) {
					commentsList.add(commentsjsonArray.getComment(i));
				}
			}
		}
		
		// There is no "data" wrapper here. The images value itself is the array passed to the
		// nested decoder.
		List<Images> images = new ArrayList<Images>();
		if(!object.isNull("images")){
			String jsonImages = object.getString("images");
			JSONObjectDecode imagesjsonArray = new JSONObjectDecode(jsonImages);
			for (int i = 0; i < imagesjsonArray.length(); i++) {
				images.add(imagesjsonArray.getImages(i));
			}
		}		
		
		// The tags list uses the data wrapper like comments, and each element goes through getTag.
		List<Tag> tags = new ArrayList<Tag>();
		if(!object.isNull("tags")){
			String jsonTags = object.getString("tags");
			JSONObject objectJSON = new JSONObject(jsonTags);
			if(!objectJSON.isNull("data")){
				String jsonData = objectJSON.getString("data").toString(); 
				JSONObjectDecode tagsjsonArray = new JSONObjectDecode(jsonData);
				for (int i = 0; i < tagsjsonArray.length(); i++) {
					tags.add(tagsjsonArray.getTag(i));
				}
			}
		}		
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		String picture = "";
		if(!object.isNull("picture"))
			picture = object.getString("picture");
		
		String source = "";
		if(!object.isNull("source"))
			source = object.getString("source");
		
		String height = "";
		if(!object.isNull("height"))
			height = object.getString("height");
		
		String width = "";
		if(!object.isNull("width"))
			width = object.getString("width");
		
		String link = "";
		if(!object.isNull("link"))
			link = object.getString("link");
		
		String icon = "";
		if(!object.isNull("icon"))
			icon = object.getString("icon");
		
		String created_time = "";
		if(!object.isNull("created_time"))
			created_time = object.getString("created_time");
		
		// position1 here is the photo's "position" value as a plain string, not a Position model
		// as in getWork.
		String position1 = "";
		if(!object.isNull("position"))
			position1 = object.getString("position");
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.getString("updated_time");

		// Positional call: tags comes third and images ninth, before link, with commentsList last.
		return new Photo(id, from, tags, name, picture, source, height, width, images, 
				link, icon, created_time, position1, updated_time, commentsList);
					
	}				
	
	//Checkin
	
	public Checkin getCheckin(int position) throws JSONException {
		// Decodes one check-in place. id, name and category are optional strings. The location
		// sub-object is read with eight optional keys: id, name, street, city, country, zip,
		// latitude and longitude.
		JSONObject object = this.getJSONObject(position);
		System.out.print("aaaaaaaaaaa"+object.isNull("id")+object.isNull("name")+object.isNull("category"));
		
		String id = "";
		if(!object.isNull("id"))
			id = object.getString("id");
		
		String name = "";
		if(!object.isNull("name"))
			name = object.getString("name");
		
		String category = "";
		if(!object.isNull("category"))
			category = object.getString("category");
		
		// This location block fills more Location setters than the ones in getWork or getUser,
		// which set only id and name.
		Location location = new Location();
		if(!object.isNull("location")){
			String jsonLocation = object.getString("location");
			JSONObject objectJSON = new JSONObject(jsonLocation);
			if(!objectJSON.isNull("id"))
				location.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				location.setName(objectJSON.get("name").toString());
			if(!objectJSON.isNull("street"))
				location.setStreet(objectJSON.get("street").toString());
			if(!objectJSON.isNull("city"))
				location.setCity(objectJSON.get("city").toString());
			if(!objectJSON.isNull("country"))
				location.setCountry(objectJSON.get("country").toString());
			if(!objectJSON.isNull("zip"))
				location.setZip(objectJSON.get("zip").toString());
			if(!objectJSON.isNull("latitude"))
				location.setLatitude(objectJSON.get("latitude").toString());
			if(!objectJSON.isNull("longitude"))
				location.setLongitude(objectJSON.get("longitude").toString());
		}
		
		// Positional arguments: name comes first and id last, the reverse of the read order.
		return new Checkin(name, category, location, id);
					
	}					
	

	//User
	
	
	public User getUser(int position) throws JSONException {
		// Decodes one user profile. Scalar fields use get().toString(), so numbers and booleans
		// become their string form; a verified value of true becomes "true". Arrays of objects
		// (education, work, languages) are bare arrays decoded by the matching getX. Arrays of
		// strings (meeting_for, interested_in) are copied element by element, and hometown,
		// location and significant_other come from sub-objects.
		JSONObject object = this.getJSONObject(position);
		String id = "";
		if(!object.isNull("id"))
			id = object.get("id").toString();
		
		String name = "";
		if(!object.isNull("name"))
			name = object.get("name").toString();
		
		String first_name = "";
		if(!object.isNull("first_name"))
			first_name = object.get("first_name").toString();
		
		String last_name = "";
		if(!object.isNull("last_name"))
			last_name = object.get("last_name").toString();
		
		String gender = "";
		if(!object.isNull("gender"))
			gender = object.get("gender").toString();
		
		String locale = "";
		if(!object.isNull("locale"))
			locale = object.get("locale").toString();
		
		String link = "";
		if(!object.isNull("link"))
			link = object.get("link").toString();
		
		String third_party_id = "";
		if(!object.isNull("third_party_id"))
			third_party_id = object.get("third_party_id").toString();
		
		String timezone = "";
		if(!object.isNull("timezone"))
			timezone = object.get("timezone").toString();
		
		String updated_time = "";
		if(!object.isNull("updated_time"))
			updated_time = object.get("updated_time").toString();
		
		String verified = "";
		if(!object.isNull("verified"))
			verified = object.get("verified").toString();
		
		String about = "";
		if(!object.isNull("about"))
			about = object.get("about").toString();
		
		String bio = "";
		if(!object.isNull("bio"))
			bio = object.get("bio").toString();
		
		String birthday = "";
		if(!object.isNull("birthday"))
			birthday = object.get("birthday").toString();
		
		// Each education element goes through getEducation, which parses its nested school object
		// again. An absent key leaves an empty list.
		List<Education> education = new ArrayList<Education>();
		if(!object.isNull("education")){
			String jsoneducation = object.getString("education");
			JSONObjectDecode educationjsonArray = new JSONObjectDecode(jsoneducation);
			for (int i = 0; i < educationjsonArray.length(); i++) {
				education.add(educationjsonArray.getEducation(i));
			}
		}
		
		String email ="";
		if(!object.isNull("email"))
			email = object.get("email").toString();
		
		// hometown and location below fill only id and name on no-arg instances; other keys in
		// those sub-objects are ignored.
		Hometown hometown = new Hometown();
		if(!object.isNull("hometown")){
			String jsonHometown = object.getString("hometown");
			JSONObject objectJSON = new JSONObject(jsonHometown);
			if(!objectJSON.isNull("id"))
				hometown.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				hometown.setName(objectJSON.get("name").toString());
		}
		
		Location location = new Location();
		if(!object.isNull("location")){
			String jsonLocation = object.getString("location");
			JSONObject objectJSON = new JSONObject(jsonLocation);
			if(!objectJSON.isNull("id"))
				location.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				location.setName(objectJSON.get("name").toString());
		}
	
		// The array's elements are taken with the inherited getString(int), so they are expected
		// to be strings. For example, ["a","b"] yields a list holding "a" and "b" in that order.
		List<String> meeting_for = new ArrayList<String>();
		if(!object.isNull("meeting_for")){
			String jsonmeeting_for = object.getString("meeting_for");
			JSONObjectDecode meeting_forjsonArray = new JSONObjectDecode(jsonmeeting_for);
			for (int i = 0; i < meeting_forjsonArray.length(); i++) {
				meeting_for.add(meeting_forjsonArray.getString(i));
			}
		}
		List<String> interested_in = new ArrayList<String>();
		if(!object.isNull("interested_in")){
			String jsoninterested_in = object.getString("interested_in");
			JSONObjectDecode interested_injsonArray = new JSONObjectDecode(jsoninterested_in);
			for (int i = 0; i < interested_injsonArray.length(); i++) {
				interested_in.add(interested_injsonArray.getString(i));
			}
		}
		
		String political = "";
		if(!object.isNull("political"))
			political = object.get("political").toString();
		
		String quotes = "";
		if(!object.isNull("quotes"))
			quotes = object.get("quotes").toString();
		
		String relationship_status = "";
		if(!object.isNull("relationship_status"))
			relationship_status = object.get("relationship_status").toString();
		
		String religion = "";
		if(!object.isNull("religion"))
			religion = object.get("religion").toString();
		
		// significant_other is a single sub-object with id and name, not a list.
		Person significant_other = new Person();
		if(!object.isNull("significant_other")){
			String jsonPerson = object.getString("significant_other");
			JSONObject objectJSON = new JSONObject(jsonPerson);
			if(!objectJSON.isNull("id"))
				significant_other.setId(objectJSON.get("id").toString());
			if(!objectJSON.isNull("name"))
				significant_other.setName(objectJSON.get("name").toString());
		}
		
		String website = "";
		if(!object.isNull("website"))
			website = object.get("website").toString();
		
		// Each work element goes through getWork, which in turn parses its employer, location and
		// position sub-objects.
		List<Work> work = new ArrayList<Work>();
		if(!object.isNull("work")){
			String jsonwork = object.getString("work");
			JSONObjectDecode workjsonArray = new JSONObjectDecode(jsonwork);
			for (int i = 0; i < workjsonArray.length(); i++) {
				work.add(workjsonArray.getWork(i));
			}
		}

		List<Languages> languages = new ArrayList<Languages>();
		if(!object.isNull("languages")){
			String jsonlanguages = object.getString("languages");
			JSONObjectDecode languagesjsonArray = new JSONObjectDecode(jsonlanguages);
			for (int i = 0; i < languagesjsonArray.length(); i++) {
				languages.add(languagesjsonArray.getLanguages(i));
			}
		}
		

		// This positional call has 28 arguments. interested_in comes before location and
		// meeting_for, and work and languages come last, so changes must keep the User
		// constructor's order.
		return new User(id, name, first_name, last_name, gender, locale, 
				link, third_party_id, timezone, updated_time, verified, 
				about, bio, birthday, education, email, hometown,
				interested_in, location, meeting_for, political, quotes,
				relationship_status, religion, significant_other, website, 
				work, languages);
					
	}			
	
	
	
	// Returns every element of the array in its string form
	
	public List toList(){
		// Returns a raw List of Strings. Each element's toString() is used, so a nested object
		// gives its JSON text and the number 3 gives "3".
		List list = new ArrayList();
		for (int i = 0; i < length(); i++) {
			try {
				// If get(i) throws, the stack trace is printed and that element is skipped, so the
				// list can then be shorter than length().
				list.add(get(i).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}	
	
}
