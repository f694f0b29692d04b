/*
 * Builds the app's home screen: a banner gallery that advances by itself, one of six rotating
 * content panels, and a sliding drawer that animates the bottom section. onCreate chooses the
 * panel from a counter kept in MySharedPreference, sends the matching controller request, and sets
 * up the gallery, drawer, push registration, location service and dialogs for offer expiry and app
 * rating. Each controller gets an integer id. Responses reach setScreenData, which wraps them in a
 * Message, and updateUI branches on that message's arg1 code and object type. Click handlers named
 * in the layouts toggle saved theatres and movies, open other screens, and update list rows before
 * any server reply arrives.
 */
package com.bellevik.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AddToMyMoviesController;
import com.bellevik.controllers.AddToMyTheatreController;
import com.bellevik.controllers.BrowseMoviesController;
import com.bellevik.controllers.BrowseMyMoviesController;
import com.bellevik.controllers.BrowseMyTheatreController;
import com.bellevik.controllers.BrowseTheatreController;
import com.bellevik.controllers.CheckRewardStatusController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.PaylessLocationController;
import com.bellevik.controllers.RemoveMyMovieController;
import com.bellevik.controllers.RemoveMyTheatreController;
import com.bellevik.coustomservices.LocationService;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.addtomymovie.RequestAddToMyMovie;
import com.bellevik.dto.addtomytheatre.RequestAddToMyTheatre;
import com.bellevik.dto.appconfig.BannerData;
import com.bellevik.dto.browseTheatre.RequestBrowseTheatre;
import com.bellevik.dto.browseTheatre.ResponseBrowseTheatre;
import com.bellevik.dto.browsemovies.RequestBrowseMovies;
import com.bellevik.dto.browsemovies.ResponseBrowseMovies;
import com.bellevik.dto.browsemymovies.Data;
import com.bellevik.dto.browsemymovies.RequestBrowseMyMovies;
import com.bellevik.dto.browsemymovies.ResponseBrowseMyMovies;
import com.bellevik.dto.browsemytheatre.RequestBrowseMyTheatre;
import com.bellevik.dto.checkrewardstatus.RequestCheackRewardStatus;
import com.bellevik.dto.checkrewardstatus.ResponseCheckRewadStatus;
import com.bellevik.dto.offers.Offers;
import com.bellevik.dto.removemymovie.RequestRemoveMyMovie;
import com.bellevik.dto.removemytheatre.RequestRemoveMyTheatre;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.pref.StubRewardPrefernce;
import com.bellevik.ui.UiHelper;
import com.bellevik.ui.adapter.BrowseMoviesHomeAdapter;
import com.bellevik.ui.adapter.GalleryAdapter;
import com.bellevik.ui.adapter.MyAmcMoviesAdapter;
import com.bellevik.ui.adapter.MyAmcTheatresAdapter;
import com.bellevik.ui.mymaphelper.MapLauncherActivity;
import com.bellevik.ui.widgets.MyGallery;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseMainActivity {
    /**
     * Builder for the app-rating dialog; it is assigned only in showApplicationRatingDialog, after
     * all the early-return checks have passed.
     */
    private AlertDialog.Builder _builder = null;
    private LayoutInflater layoutInflater;
    private LinearLayout _dataSection;
    private LinearLayout _bottomLinearLayout;

    /**
     * Page index shared by the my-movies paging in onScroll and the now-showing fallback request
     * in updateUI; it starts at 0 and only ever goes up.
     */
    private int _currentPageNum = 0;
    private double mMapLat;
    private double mMapLong;
    private String mTheatreName = "";
    private String mTheatreAddress = "";

    /**
     * Dialog id handled by onCreateDialog; showDialog with this value shows the "Current Location
     * is not available." alert.
     */
    private final int NOT_LOCATED_DIALOG = 2;
    /**
     * Shared Intent, reused by onLocateTheatresClick and by the browse-movies row click; the
     * join-now confirmation replaces it with a fresh Intent before use.
     */
    private Intent _intent;
    private ListView _theatreLV;

    /**
     * Backing list of _myAmcMoviesAdapter; each ResponseBrowseMyMovies page is appended to it, so
     * rows build up across pages.
     */
    private ArrayList<Data> _myMoviesList;
    private ArrayList<com.bellevik.dto.browsemovies.Data> _moviesList;
    private ArrayList<com.bellevik.dto.browseTheatre.Data> _myTheatreData;
    private MyAmcMoviesAdapter _myAmcMoviesAdapter;
    private AddToMyTheatreController _addToMyTheatreController;
    private RemoveMyTheatreController _removeMyTheatreController;
    private AddToMyMoviesController _myMoviesController;
    private RemoveMyMovieController _removeMyMovieController;
    private BrowseMyMoviesController _browseMyMoviesController;
    /**
     * A single request object is reused for every page; onScroll changes only its page fields, so
     * the profile id set in onCreate carries over.
     */
    private RequestBrowseMyMovies _requestBrowseMyMovies;
    /**
     * Browse-movies item last tapped in addMovieClickHandler; onAddToMoviesClick reads its added
     * flag.
     */
    private com.bellevik.dto.browsemovies.Data _moviedata;
    /**
     * My-movies item last tapped in addMovieClickHandler; onAddToMyMoviesClick reads its added
     * flag.
     */
    private Data _data;
    /**
     * Movie id of the last tapped item; the questionnaire dialog buttons read it later, so a
     * second tap before answering changes which movie they add.
     */
    private String _movieId;
    /**
     * Main-thread handler that only drives the banner slideshow; server responses go through the
     * inherited handler instead.
     */
    private Handler _handler = new Handler();

    private ListView _movieLV;
    private TextView _loginNameTextView;
    private TextView _rewardBalanceTextView;
    private TextView _totalAmcStubsRewardsTextView;
    private TextView _concessionUpgradesTextView;
    private TextView _amountUntilNextRrewardTextView;
    private TextView _onlineFeesWaived;
    private ProgressBar _progressBar;
    private ResponseBrowseMovies _responseBrowseMovies;
    private ListView _browseMoivelistView;
    /**
     * Copied from each ResponseBrowseMyMovies; onScroll asks for another page only while it is
     * true.
     */
    private boolean _isMorePagesAvailable;
    /**
     * Holds the return of onAddToMyMoviesClick or onAddToMoviesClick, which is true when the
     * questionnaire dialog was shown and the dialog buttons will send the add request.
     */
    private boolean _isProfileFilled;
    /**
     * Set when a page request is sent and cleared at the start of every updateUI call, so at most
     * one page request is in flight from scrolling.
     */
    private boolean _loadingMore;

    /**
     * On the first touch of the transparent slider button, hides the button, runs the base class's
     * sliderDownAnim and slides the bottom section up. Returning true consumes every touch event,
     * so the button never gets click handling.
     */
    public View.OnTouchListener _homeSliderTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                sliderDownAnim();
                _sliderTransparentButton.setVisibility(View.GONE);
                startNotificationUpAnimation();
            }
            return true;
        }
    };

    /**
     * Negative fling velocity for the banner gallery, set in onCreate from the screen width; it is
     * both the slideshow fling and the gallery's maxSpeed.
     */
    private int _slideSpeed = 0;
    /**
     * Starting gallery position, chosen in onCreate near the middle of the int range and aligned
     * to banner 0.
     */
    private int _selectedValue;
    /**
     * Number of banners; gallery positions are taken modulo this value.
     */
    private int _sizeGallery;
    private MyGallery _gallery;

    private ArrayList<BannerData> _bannerDataArray;

    /**
     * Flings the gallery one step and posts itself again 5000 ms later, but only while the gallery
     * is not touched. Once isTouched is set the chain stops, and onStart restarts it after
     * clearing the flag.
     */
    private Runnable slideShow = new Runnable() {

        @Override
        public void run() {
            if(!_gallery.isTouched){
                myslideshow();
                _handler.postDelayed(this, 5000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_screen_main);
        super.onCreate(savedInstanceState);
        FlurryController.onEvent(this, "Home Screen Notification State", null);
        // The rating dialog is offered only when the stored service flag is on;
        // showApplicationRatingDialog then applies its own limits.
        if(MySharedPreference.getBoolean("app_rating_srvice_enable", false, this)) {
            showApplicationRatingDialog();
        }
        // Each controller's integer id matches an arg1 value that updateUI tests: 8 add theatre,
        // 17 remove theatre, 7 add movie, 16 remove movie; 28 is the my-movies browse.
        _addToMyTheatreController = new AddToMyTheatreController(this, 8);
        _removeMyTheatreController = new RemoveMyTheatreController(this, 17);
        _myMoviesController = new AddToMyMoviesController(this, 7);
        _removeMyMovieController = new RemoveMyMovieController(this, 16);
        _browseMyMoviesController = new BrowseMyMoviesController(this, 28);
        _intent = new Intent();
        _myMoviesList = new ArrayList<Data>();
        _myAmcMoviesAdapter =  new MyAmcMoviesAdapter(HomeActivity.this, _myMoviesList);
        _requestBrowseMyMovies = new RequestBrowseMyMovies();
        _moviesList = new ArrayList<com.bellevik.dto.browsemovies.Data>();
        _dataSection = (LinearLayout)findViewById(R.id.home_data_section);
        _sliderTransparentButton.setOnTouchListener(_homeSliderTouchListener);
        layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The home view rotates through six states on each launch
        int currentState = MySharedPreference.getInt("home_view", -1, this)+1;
        // Example: a stored 5 becomes 6 and wraps to 0; a missing value (-1) also gives 0.
        if(currentState == 6) {
            currentState = 0;
        }
        // The join panel (state 0) is skipped for users who are logged in, who get panel 1.
        if(currentState == 0 && AppConstants.IS_LOGIN) {
            currentState = 1;
        }
        // The rewards panel (state 4) needs an account, so users who are not logged in get panel
        // 5, the theatre panel.
        if(currentState == 4 && !AppConstants.IS_LOGIN) {
            currentState = 5;
        }
        // The adjusted state is saved, so the next launch continues from the panel actually shown;
        // onStart also reads this value.
        MySharedPreference.putInt("home_view", currentState, this);

        switch(currentState) {
            case 0:
                layoutInflater.inflate(R.layout.home_screen_amc_stubs, _dataSection);
                FlurryController.onEvent(this, "Home Screen AMC Stubs", null);
                break;

            case 1:
                layoutInflater.inflate(R.layout.home_screen_amc_mobile2, _dataSection);
                FlurryController.onEvent(this, "Home Screen AMC Mobile", null);

                break;
            case 2:
                // States 2 and 5 both show the theatre panel; state 5 is also where logged-out
                // users land instead of 4.
                getHomeTheatreView();

                break;
            case 3:
                FlurryController.onEvent(this, "Home Screen My Movies", null);
                // The first my-movies page is requested before the list is inflated; the response
                // is handled later in updateUI.
                _requestBrowseMyMovies.setCategory("nowShowing");
                _requestBrowseMyMovies.setPageNum(_currentPageNum);
                _requestBrowseMyMovies.setPageSize(10);
                // Profile id is sent as a string; a missing profile gives "0".
                _requestBrowseMyMovies.setProfileId(""+MySharedPreference.getInt("profile_id", 0, this));
                _browseMyMoviesController.requestService(_requestBrowseMyMovies);

                // The my-movies layout supplies list_movies; the ResponseBrowseMovies branch of
                // updateUI looks up the same id when it falls back to now-showing movies.
                layoutInflater.inflate(R.layout.home_screen_my_amc_movies, _dataSection);
                _movieLV = (ListView)findViewById(R.id.list_movies);
                setMyEmptyView(_movieLV);
                // Header and footer are added before setAdapter, which older Android versions
                // require; any failure here is ignored and the list still gets its adapter.
                try {
                    View _headerView =  View.inflate(this, R.layout.home_my_amc_movies_header, null);
                    // The header is added as not selectable and takes position 0, so every data
                    // row's position is one more than its index in the list.
                    _movieLV.addHeaderView(_headerView,null, false);
                    View movieFooter = View.inflate(this, R.layout.footer_for_bottom_spacing, null);
                    _movieLV.addFooterView(movieFooter,null,false);
                }catch(Exception e){

                }
                // The adapter wraps _myMoviesList itself, so later addAll calls plus
                // notifyDataSetChanged show the new rows.
                _movieLV.setAdapter(_myAmcMoviesAdapter);
                _movieLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int postion, long arg3) {
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this, MovieShowtimesActivity.class);
                        // postion-1 undoes the header offset; for example, tapping the first movie
                        // gives postion 1 and reads index 0.
                        intent.putExtra("movie_id_intent_key", _myMoviesList.get(postion-1).getMovieId());
                        intent.putExtra("ImageUrl", _myMoviesList.get(postion-1).getOneSheetImageURLBig());
                        intent.putExtra("parent_module", 3);
                        FlurryController.onEvent(HomeActivity.this, "Home Screen Movie Detail", null);
                        startActivity(intent);
                    }
                });

                _movieLV.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

                        // Request the next page once the end of the list is reached
                        int lastInScreen = firstVisibleItem + visibleItemCount;
                        // totalItemCount includes the header and footer, so the request fires when
                        // the footer becomes visible; for example, 2 visible rows starting at 10
                        // with 12 items give lastInScreen 12 and trigger a load.
                        if((lastInScreen == totalItemCount) && (!_loadingMore) && _isMorePagesAvailable)
                        {
                            // The flag is set before the request so that further onScroll calls at
                            // the bottom do nothing until updateUI clears it.
                            _loadingMore = true;
                            _currentPageNum += 1;
                            _requestBrowseMyMovies.setCategory("nowShowing");
                            _requestBrowseMyMovies.setPageNum(_currentPageNum);
                            _requestBrowseMyMovies.setPageSize(10);
                            _browseMyMoviesController.requestService(_requestBrowseMyMovies);
                        }
                    }
                });

                break;
            case 4:
                FlurryController.onEvent(this, "Home Screen AMC Stubs Rewards", null);
                // "notLogin" is the default account id, the same value joinNowClickHandler writes
                // on logout; state 4 is reached only when logged in.
                String _accountId = MySharedPreference.getString("account_id", "notLogin",this);
                RequestCheackRewardStatus requestCheackRewardStatus = new RequestCheackRewardStatus();
                requestCheackRewardStatus.setAccountId(_accountId);
                CheckRewardStatusController checkRewardStatusController = new CheckRewardStatusController(this, 22);
                checkRewardStatusController.requestService(requestCheackRewardStatus);

                // updateUI finds the reward views by id, so this layout must already be inflated
                // when the reward response is handled.
                layoutInflater.inflate(R.layout.home_screen_stubs_reward, _dataSection);

                break;
            case 5:
                getHomeTheatreView();
                break;
            default:
                break;
        }
        StoreFactory storeFactory = new StoreFactory(this);
        // Velocity scales with screen width; for example, a width of 480 gives -(480*2.39) = -1147
        // after truncation toward zero.
        _slideSpeed     =   -(int) (UiHelper.getScreenWidth(this) * 2.39);
        // Fallback for a width too small to give a nonzero velocity.
        if(_slideSpeed == 0)
            _slideSpeed = -700;
        _gallery = (MyGallery) findViewById(R.id.examplegallery);
        _gallery.maxSpeed = _slideSpeed;
        // Banner records come from the local store; an empty list gives _sizeGallery 0, which the
        // position code below handles.
        _bannerDataArray = storeFactory.getHomeScreenAllRecords();
        _sizeGallery = _bannerDataArray.size();
        _gallery.setAdapter(new GalleryAdapter(this,_bannerDataArray));

        _gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index,long arg3) {
                try {
                    // The gallery is endless, so raw positions are far larger than the list; with
                    // 4 banners, position 1073741825 maps to index 1.
                    if(index >= _sizeGallery)
                        index %= _sizeGallery;
                    // Marks the gallery as touched so slideShow stops rescheduling while the
                    // detail screen is open; onStart clears the flag.
                    _gallery.isTouched = true;
                    Intent intentMovieDetails = new Intent();
                    intentMovieDetails.putExtra("movie_id_intent_key", Integer.toString(_bannerDataArray.get(index).getMovieID()));
                    intentMovieDetails.putExtra("parent_module", 2);

                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("Movie Name", _bannerDataArray.get(index).getTitle());
                    FlurryController.onEvent(HomeActivity.this, "Home Screen Galary Movie Detail", map);
                    intentMovieDetails.setClass(HomeActivity.this, MovieDetailsActivity.class);
                    // Banner status 1 opens the details as a coming attraction by adding the
                    // extra; statuses 2 and others only change the analytics category.
                    if(1 == (_bannerDataArray.get(index).getStatus())) {
                        map.put("Movie Category", "Comming Attraction");
                        intentMovieDetails.putExtra("IsCommingAttraction_intent_key", true);
                    } else if (2 == (_bannerDataArray.get(index).getStatus())){
                        map.put("Movie Category", "Advance Tickets");
                    }
                    else {
                        map.put("Movie Category", "Now Showing");
                    }
                    startActivity(intentMovieDetails);
                }catch(Exception e){
                    Log.e(this.getClass().toString(),"Exception");
                }
            }
        });

        // Start in the middle of the endless gallery, aligned to the first banner
        if(_sizeGallery != 0){
            // Rounding down to a multiple of the size makes the start position map to banner 0;
            // with 4 banners, 1073741823 % 4 = 3, giving 1073741820.
            _selectedValue = 1073741823 - (1073741823 % (_sizeGallery));
        }else{
            _selectedValue = 0;
        }

        _gallery.setSelection(_selectedValue);
        // First slideshow step after 5000 ms; slideShow reschedules itself from then on.
        _handler.postDelayed(slideShow, 5000);

        _bottomLinearLayout = (LinearLayout) findViewById(R.id.home_data_section);

        final SlidingDrawer slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawer);

        slidingDrawer.setOnDrawerOpenListener(this);

        // Opens the drawer after AppConstants.SLIDER_CLOSING_TIME ms unless the user already
        // opened it; opening runs onDrawerOpened and the down animation.
        slidingDrawer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!slidingDrawer.isOpened())
                    slidingDrawer.animateOpen();
            }
        }, AppConstants.SLIDER_CLOSING_TIME);

        // Push registration and location updates start on every onCreate; the location service is
        // stopped again in onDestroy.
        pushNotificationService();
        startLocationService();

        // The offers prompt is checked after the panel and gallery are set up, so its dialog
        // appears over the finished screen.
        checkOffersExpiry();

        showContest();

    }

    @Override
    public void onDrawerOpened() {
        // Opening the drawer slides the bottom data section down out of view; the up animation
        // brings it back.
        super.onDrawerOpened();
        startNotificationDownAnimation();
    }

    @Override
    public void onDrawerClosed() {
        super.onDrawerClosed();

    }
    /**
     * Menu or back with the drawer open first slides the bottom section back up, then the key goes
     * to the base class, which handles the drawer itself.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){

        if(_slidingDrawer != null   && (keyCode == KeyEvent.KEYCODE_MENU ||  keyCode == KeyEvent.KEYCODE_BACK )){
            if(_slidingDrawer.isOpened()) {
                startNotificationUpAnimation();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gets the shared LocationService, gives it a PaylessLocationController with id 1002 as its
     * receiver, and starts it.
     */
    private void startLocationService(){
        LocationService  mLocationService = LocationService.getLocationObj(this);
        PaylessLocationController locationController = new PaylessLocationController(this, 1002);
        mLocationService.setParam(this, locationController);
        mLocationService.start();
        if(!LocationService.getLocationObj(this).isProviderEnable()) {
            if(!isFinishing()) {
            }
        }
    }

    /**
     * Stops the location updates started in startLocationService and the slideshow.
     */
    protected void onDestroy() {
        // The slideshow callbacks are removed so the delayed Runnable cannot fling a gallery that
        // belongs to a destroyed activity.
        LocationService  mLocationService = LocationService.getLocationObj(this);
        mLocationService.stop();
        _handler.removeCallbacks(slideShow);

        super.onDestroy();
    }
    /**
     * Registers for push messages only on API 8 or later and only when no registration id is
     * stored; any exception is logged and swallowed.
     */
    private void pushNotificationService(){
        try {
            if (Build.VERSION.SDK_INT >= 8) {
                String RegistrationId = MySharedPreference.getString("pushRegistrationId", null, this);
                // Both null and an empty stored id count as not registered, so an empty value
                // triggers a new registration.
                if (RegistrationId == null || RegistrationId.length() == 0) {

                    Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
                    // A service intent must name its package (Android 5 and later): the push service's.
                    registrationIntent.setPackage("com.google.android.gsf");
                    // The PendingIntent identifies this app to the push service; FLAG_IMMUTABLE
                    // meets the mutability-flag requirement of newer Android versions.
                    registrationIntent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                    registrationIntent.putExtra("sender", AppConstants.C2DM_SENDER_ID);
                    startService(registrationIntent);
                }
            }
        } catch (Exception e) {
            Logger.easyLog((short) 4, "HomeActivity", "registrationIntent");
        }
    }

    /**
     * A logged-in user must confirm a logout before account creation; otherwise
     * CreateAccountActivity opens directly with parent_module 4.
     */
    public void joinNowClickHandler(View v) {
        if (AppConstants.IS_LOGIN) {
            new AlertDialog.Builder(this)
                    .setMessage(
                            "You are currently logged in as AMC Stubs member. "
                                    + "Do you really want to log out of existing account and create new account?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int id) {
                                    // Logout clears the stored login flag and resets the account
                                    // id to "notLogin", the same default the rewards panel reads.
                                    MySharedPreference.putBoolean(
                                            "login",
                                            false, HomeActivity.this);
                                    MySharedPreference.putString(
                                            "account_id",
                                            "notLogin", HomeActivity.this);
                                    _intent = new Intent();
                                    // LoginActivity is started with CLEAR_TOP first and
                                    // CreateAccountActivity after it, so the account screen sits
                                    // above the login screen.
                                    _intent.setClass(HomeActivity.this, LoginActivity.class);
                                    _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(_intent);
                                    AppConstants.IS_LOGIN = false;
                                    StubRewardPrefernce.clearAllStubsPreferences(HomeActivity.this);
                                    facebookLogout();
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, CreateAccountActivity.class);
                                    intent.putExtra("parent_module", 4);
                                    FlurryController.onEvent(HomeActivity.this, "Join Now Button Clicked", null);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, CreateAccountActivity.class);
            intent.putExtra("parent_module", 4);
            FlurryController.onEvent(HomeActivity.this, "Join Now Button Clicked", null);
            startActivity(intent);
        }
    }

    /**
     * Toggles the tapped theatre between saved and not saved: one request is sent for the current
     * state, then the local flag is flipped and rows are redrawn before any server reply. The
     * result arrives in updateUI as code 8 or 17.
     */
    public void addTheatreClickHandler(View view) {
        if (view.getTag() instanceof com.bellevik.dto.browseTheatre.Data) {
            com.bellevik.dto.browseTheatre.Data myAmcTheatre = (com.bellevik.dto.browseTheatre.Data) view.getTag();
            if (!myAmcTheatre.isMyTheatre()) {
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("Theatre Name", myAmcTheatre.getTheatreName());
                FlurryController.onEvent(this, "Add To My Theatre Button Clicked", map);
                RequestAddToMyTheatre requestAddToMyTheatre = new RequestAddToMyTheatre();
                requestAddToMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
                requestAddToMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
                requestAddToMyTheatre.setTheatreLocationId(myAmcTheatre.getTheatreId());
                _addToMyTheatreController.requestService(requestAddToMyTheatre);
            } else {
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("Theatre Name", myAmcTheatre.getTheatreName());
                FlurryController.onEvent(this, "Remove Theatre Button Clicked", map);
                RequestRemoveMyTheatre requestRemoveMyTheatre = new RequestRemoveMyTheatre();
                requestRemoveMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
                requestRemoveMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
                requestRemoveMyTheatre.setTheatreId(myAmcTheatre.getTheatreId());
                _removeMyTheatreController.requestService(requestRemoveMyTheatre);
            }
            // The flip happens whichever request was sent, so the button changes at once; nothing
            // here reverts it if the request fails.
            myAmcTheatre.setMyTheatre(!myAmcTheatre.isMyTheatre());
            _theatreLV.invalidateViews();
        }
    }

    /**
     * Without a data connection nothing happens. A tag with a zero latitude or longitude, or any
     * exception, shows the not-located dialog; otherwise MapLauncherActivity opens with the
     * theatre's name, address and coordinates.
     */
    public void directionsBtnClickHandler(View view) {
        FlurryController.onEvent(this, "Directions Button Clicked", null);
        if (view.getTag() instanceof com.bellevik.dto.browseTheatre.Data) {
            try {
                if(NativeHelper.isDataConnectionAvailable(this)) {
                    com.bellevik.dto.browseTheatre.Data data = (com.bellevik.dto.browseTheatre.Data) view.getTag();
                    mTheatreName = data.getTheatreName();
                    mTheatreAddress = data.getAddress();
                    mMapLat = data.getLatitude();
                    mMapLong = data.getLongitude();
                    // A value of 0.0 in either coordinate counts as missing, so for example (0.0,
                    // 12.5) shows the dialog instead of the map.
                    if(((mMapLat != 0.0))&&((mMapLong != 0.0)))
                    {
                        HashMap<String,String> map = new HashMap<String, String>();
                        map.put("Theatre Name", mTheatreName);
                        map.put("Theatre Address", mTheatreAddress);
                        FlurryController.onEvent(this, "Directions Button Clicked", map);
                        Intent mapActivity = new Intent(this, MapLauncherActivity.class);
                        mapActivity.putExtra(AppConstants.SEARCHED_DATA_ADDRESS,mTheatreAddress);
                        mapActivity.putExtra("searched_data_lat",mMapLat);
                        mapActivity.putExtra("searched_data_long",mMapLong);
                        mapActivity.putExtra(AppConstants.SEARCHED_DATA_TITLE,mTheatreName);
                        mapActivity.putExtra("parent_module",1);
                        startActivity(mapActivity);
                    }else{
                        showDialog(NOT_LOCATED_DIALOG);
                    }

                }
            } catch (NumberFormatException e) {
                showDialog(NOT_LOCATED_DIALOG);
            } catch (Exception e) {
                showDialog(NOT_LOCATED_DIALOG);
            }
        }
    }

    /**
     * Handles the add/remove button for both list types, told apart by the view's tag class. If
     * the questionnaire dialog is shown, its buttons send the add request and the direct request
     * here is skipped; in every case the local added flag is flipped and the list redrawn.
     */
    public void addMovieClickHandler(View view) {
        if (view.getTag() instanceof Data) {
            _data = (Data) view.getTag();
            if(_data !=null){
                _movieId = _data.getMovieId();
            }
            // The dialog is shown only when the questionnaire is not filled and the movie is not
            // yet added, so removals never show it.
            _isProfileFilled = onAddToMyMoviesClick();
            if(!_isProfileFilled){
                if (!_data.isMovieAdded()) {
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("Movie Name", _data.getTitle());
                    FlurryController.onEvent(this, "Add To My Movie Button Clicked", map);
                    RequestAddToMyMovie requestAddToMyMovie = new RequestAddToMyMovie();
                    requestAddToMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, this));
                    requestAddToMyMovie.setDeviceID(NativeHelper.getIMEI(this));
                    requestAddToMyMovie.setMovieID(_movieId);
                    _myMoviesController.requestService(requestAddToMyMovie);
                } else {
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("Movie Name", _data.getTitle());
                    FlurryController.onEvent(this, "Remove Movie Button Clicked", map);
                    RequestRemoveMyMovie requestRemoveMyMovie = new RequestRemoveMyMovie();
                    requestRemoveMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, this));
                    requestRemoveMyMovie.setDeviceID(NativeHelper.getIMEI(this));
                    requestRemoveMyMovie.setMovieID(_data.getMovieId());
                    _removeMyMovieController.requestService(requestRemoveMyMovie);
                }
            }
            // Flipped even when the dialog was shown, so the row shows as added before the user
            // picks a dialog button.
            _data.setMovieAdded(!_data.isMovieAdded());
            _movieLV.invalidateViews();
        }
        else if(view.getTag() instanceof com.bellevik.dto.browsemovies.Data){
            _moviedata = (com.bellevik.dto.browsemovies.Data) view.getTag();
            if(_moviedata !=null){
                _movieId = _moviedata.getMovieId();
            }
            // Same flow as the my-movies branch, using _moviedata and onAddToMoviesClick.
            _isProfileFilled = onAddToMoviesClick();
            if(!_isProfileFilled){
                if (!_moviedata.isMovieAdded()) {
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("Movie Name", _moviedata.getTitle());
                    FlurryController.onEvent(this, "Add To My Movie Button Clicked", map);
                    RequestAddToMyMovie requestAddToMyMovie = new RequestAddToMyMovie();
                    requestAddToMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, this));
                    requestAddToMyMovie.setDeviceID(NativeHelper.getIMEI(this));
                    requestAddToMyMovie.setMovieID(_movieId);
                    _myMoviesController.requestService(requestAddToMyMovie);
                } else {
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("Movie Name", _moviedata.getTitle());
                    FlurryController.onEvent(this, "Remove Movie Button Clicked", map);
                    RequestRemoveMyMovie requestRemoveMyMovie = new RequestRemoveMyMovie();
                    requestRemoveMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, this));
                    requestRemoveMyMovie.setDeviceID(NativeHelper.getIMEI(this));
                    requestRemoveMyMovie.setMovieID(_moviedata.getMovieId());
                    _removeMyMovieController.requestService(requestRemoveMyMovie);
                }
            }
            // _browseMoivelistView is set only in the ResponseBrowseMovies branch of updateUI, the
            // only place where rows of this type are shown.
            _moviedata.setMovieAdded(!_moviedata.isMovieAdded());
            _browseMoivelistView.invalidateViews();
        }
    }

    @Override
    public void setScreenData(Object screenData, int event, long time) {
        try {
            if (null != screenData) {
                Message msg = new Message();
                msg.obj = screenData;
                msg.arg1 = event;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(0);
        }

    }


    /**
     * Dispatches one response. Codes 8, 17, 7 and 16 show toasts for theatre and movie add/remove;
     * other messages are matched by response type to fill the my-movies list, the reward panel,
     * the theatre list or the now-showing list.
     */
    public void updateUI(Message msg) {
        // Cleared for every message, including failures, so scrolling can request a page again.
        _loadingMore = false;
        // The code checks come before the type checks, so a message carrying one of these codes
        // only shows the toast, whatever its obj.
        if (msg.arg1 == 8) {
            FlurryController.onEvent(this, "Theatre Added Successfully", null);
            Toast.makeText(HomeActivity.this, "Theatre added successfully", Toast.LENGTH_SHORT).show();
            showContest();
        } else if (msg.arg1 == 17) {
            FlurryController.onEvent(this, "My Theatre Removed Successfully", null);
            Toast.makeText(HomeActivity.this, "Theatre removed successfully", Toast.LENGTH_SHORT).show();
        } else if (msg.arg1 == 7) {
            FlurryController.onEvent(this, "Movie Added Successfully", null);
            Toast.makeText(HomeActivity.this, "Movie added successfully", Toast.LENGTH_SHORT).show();
            showContest();
        }
        else if (msg.arg1 == 16) {
            FlurryController.onEvent(this, "My Movie Removed Successfully", null);
            Toast.makeText(HomeActivity.this, "Movie removed successfully", Toast.LENGTH_SHORT).show();
        }
        else if (msg.obj instanceof ResponseBrowseMyMovies) {
            _emptyView.setText("Movies could not be found.");
            ResponseBrowseMyMovies responseBrowseMovies = (ResponseBrowseMyMovies) msg.obj;
            // Copied from the response so onScroll knows whether another page exists.
            _isMorePagesAvailable = responseBrowseMovies.getMorePages();
            // No saved movies: fall back to the now showing list
            if(responseBrowseMovies.getDataArr().size() == 0){
                // The fallback uses the same _currentPageNum; its ResponseBrowseMovies then
                // replaces the adapter on list_movies with a BrowseMoviesHomeAdapter.
                BrowseMoviesController _browseMoviesController = new BrowseMoviesController(HomeActivity.this, 9);
                RequestBrowseMovies _requestBrowseMovies = new RequestBrowseMovies();
                _requestBrowseMovies.setCategory("nowShowing");
                _requestBrowseMovies.setPageNum(_currentPageNum);
                _requestBrowseMovies.setPageSize(10);
                _browseMoviesController.requestService(_requestBrowseMovies);
            }
            // Appended even when empty; pages build up in order of arrival.
            _myMoviesList.addAll(responseBrowseMovies.getDataArr());
            _myAmcMoviesAdapter.notifyDataSetChanged();
        } else if (msg.obj instanceof ResponseCheckRewadStatus) {
            _loginNameTextView = (TextView)findViewById(R.id.login_name);
            _rewardBalanceTextView = (TextView)findViewById(R.id.reward_balance);
            _totalAmcStubsRewardsTextView = (TextView)findViewById(R.id.total_amc_stubs_rewards);
            _concessionUpgradesTextView = (TextView)findViewById(R.id.concession_upgrades);
            _amountUntilNextRrewardTextView = (TextView)findViewById(R.id.amount_until_next_reward);
            _onlineFeesWaived = (TextView)findViewById(R.id.online_fees_waived);
            _progressBar = (ProgressBar)findViewById(R.id.progress_bar);
            ResponseCheckRewadStatus responseCheckRewadStatus = (ResponseCheckRewadStatus)msg.obj;
            if(responseCheckRewadStatus!=null){
                // If either name part is null the name line and the rewardTxt label are hidden;
                // otherwise the label reads, for example, "Ann Lee's".
                if(Text.isNull(responseCheckRewadStatus.getFirstName()) || Text.isNull(responseCheckRewadStatus.getLastname()) ){
                    _loginNameTextView.setVisibility(View.GONE);
                    findViewById(R.id.rewardTxt).setVisibility(View.GONE);
                }else{
                    _loginNameTextView.setText(responseCheckRewadStatus.getFirstName()+" "+responseCheckRewadStatus.getLastname()+"'s");
                }
                // Money values are shown with a "$" prefix after rounding to two places; the
                // balance also gets a leading space.
                _amountUntilNextRrewardTextView.setText("$"+ NativeHelper.roundOff2placeStr(responseCheckRewadStatus.getAmountUntilNextReward()));
                _rewardBalanceTextView.setText(" $"+ NativeHelper.roundOff2placeStr(responseCheckRewadStatus.getRewardBalance()));
                _totalAmcStubsRewardsTextView.setText("$"+ NativeHelper.roundOff2placeStr(responseCheckRewadStatus.getTotalAMCStubsRewards()));
                _onlineFeesWaived.setText("$"+NativeHelper.roundOff2placeStr(responseCheckRewadStatus.getOnlineFeesWaived()));
                _concessionUpgradesTextView.setText(""+(int)responseCheckRewadStatus.getConcessionUpgrades());
                // The bar shows 100 minus the amount still needed; for example, 37.5 remaining
                // gives progress 62. A remaining amount of exactly zero hides the bar.
                if(responseCheckRewadStatus.getAmountUntilNextReward() != 0.0f){
                    _progressBar.setProgress((int)(100.0f-responseCheckRewadStatus.getAmountUntilNextReward()));
                }else{
                    _progressBar.setVisibility(View.GONE);
                }
            }
        } else if (msg.obj instanceof ResponseBrowseTheatre) {
            _emptyView.setPadding(0, 0, 0, 0);
            _emptyView.setText("Theatres could not be found.");
            ResponseBrowseTheatre browseTheatre = (ResponseBrowseTheatre) msg.obj;
            _myTheatreData = new ArrayList<com.bellevik.dto.browseTheatre.Data>();

            // The response's list becomes the backing data of the new adapter and is also what the
            // theatre row click indexes into.
            _myTheatreData = browseTheatre.getDataArr();
            stopSppiner();
            // No saved theatres: fall back to theatres near the current location
            if(_myTheatreData.size() == 0 ){
                // Only a response carrying code 29, the id given to BrowseMyTheatreController in
                // getHomeTheatreView, starts the nearby search; that search is built with 13, so
                // an empty nearby result does not search again.
                if(getLocationFromGps() != null && msg.arg1 == 29){
                    double[] latLong = getLocationFromGps();
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("Latitude", ""+latLong[0]);
                    map.put("Longitude", ""+latLong[1]);
                    FlurryController.onEvent(HomeActivity.this, "Find Thaetres By Current Location", map);
                    BrowseTheatreController _browseTheatreController = new BrowseTheatreController(HomeActivity.this, 13);
                    RequestBrowseTheatre requestBrowseTheatre = new RequestBrowseTheatre();
                    requestBrowseTheatre.setRequestType(0);
                    requestBrowseTheatre.setLocation(latLong[0],latLong[1]);
                    _browseTheatreController.requestService(requestBrowseTheatre);
                }
            }

            // A new adapter is set on every theatre response, so a nearby-search result replaces
            // the earlier empty list.
            MyAmcTheatresAdapter amcTheatresAdapter = new MyAmcTheatresAdapter(this, _myTheatreData);
            _theatreLV.setAdapter(amcTheatresAdapter);

        } else if (msg.obj instanceof ResponseBrowseMovies) {
            _responseBrowseMovies = (ResponseBrowseMovies) msg.obj;
            // The response's list replaces _moviesList, which the row click below indexes with
            // position-1 to skip the header.
            _moviesList = _responseBrowseMovies.getDataArr();
            _browseMoivelistView = (ListView) findViewById(R.id.list_movies);
            BrowseMoviesHomeAdapter browseMoviesHomeAdapter = new BrowseMoviesHomeAdapter(this, _moviesList);
            _browseMoivelistView.setAdapter(browseMoviesHomeAdapter);
            _browseMoivelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
                    _intent.setClass(HomeActivity.this, MovieShowtimesActivity.class);
                    _intent.putExtra("movie_id_intent_key", _moviesList.get(position-1).getMovieId());
                    _intent.putExtra("parent_module", 2);
                    _intent.putExtra("ImageUrl", _responseBrowseMovies.getDataArr().get(position-1).getOneSheetImageURLBig());
                    FlurryController.onEvent(HomeActivity.this, "Home Screen Movie Detail", null);
                    startActivity(_intent);
                }
            });
        }
    }


    /**
     * Opens MyPreferenceActivity in its mobile-offer mode with parent_module 7.
     */
    public void onSignUpClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, MyPreferenceActivity.class);
        intent.putExtra("parent_module", 7);
        intent.putExtra("isMobileOffer", true);
        FlurryController.onEvent(this, "Sign Up Now Button Clicked", null);
        startActivity(intent);

    }

    /**
     * Logged-in users go to StubsRewardsActivity; others go to LoginActivity with fromSlider set;
     * both use parent_module 4.
     */
    public void onLinkAccountClick(View v) {
        Intent intent = new Intent();
        if (AppConstants.IS_LOGIN) {
            intent.setClass(this, StubsRewardsActivity.class);
            intent.putExtra("parent_module", 4);
        } else {
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("fromSlider", true);
            intent.putExtra("parent_module", 4);
        }
        FlurryController.onEvent(this, "Link Account Button Clicked", null);
        startActivity(intent);
    }

    /**
     * Reuses the shared _intent, so extras put on it by earlier launches stay on it alongside
     * these.
     */
    public void onLocateTheatresClick(View v) {
        _intent.setClass(HomeActivity.this, MyTheatreActivity.class);
        _intent.putExtra("parent_module", 1);
        FlurryController.onEvent(this, "Locate Closest Theatre Button Clicked", null);
        startActivity(_intent);
    }

    /**
     * Returns true when it showed the questionnaire dialog, which happens only if the
     * profile_questionnire flag is false and _data is not yet added. Every one of its three
     * buttons sends the add request for _movieId; "Yes" also opens MovieProfileActivity and "No"
     * sets the flag so the dialog is not shown again.
     */
    public boolean onAddToMyMoviesClick() {
        boolean shown = false;
        boolean isProfileFilled = MySharedPreference.getBoolean(
                "profile_questionnire", false, this);
        boolean isMyMovie = _data.isMovieAdded();
        if (!isProfileFilled && !isMyMovie) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("It looks like you haven't filled out your profile questionnaire! Do you want to fill it out now?");
            // The add request is sent before the profile screen opens, so the movie is saved
            // whether or not the questionnaire is completed.
            alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RequestAddToMyMovie requestAddToMyMovie = new RequestAddToMyMovie();
                    requestAddToMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, HomeActivity.this));
                    requestAddToMyMovie.setDeviceID(NativeHelper.getIMEI(HomeActivity.this));
                    requestAddToMyMovie.setMovieID(_movieId);
                    _myMoviesController.requestService(requestAddToMyMovie);
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this,MovieProfileActivity.class);
                    intent.putExtra("parent_module",3);
                    startActivity(intent);
                }
            });
            alertDialog.setNeutralButton("Remind me Later",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.e("AlertDialog",dialog.toString()+" "+which);
                    dialog.dismiss();
                    RequestAddToMyMovie requestAddToMyMovie = new RequestAddToMyMovie();
                    requestAddToMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, HomeActivity.this));
                    requestAddToMyMovie.setDeviceID(NativeHelper.getIMEI(HomeActivity.this));
                    requestAddToMyMovie.setMovieID(_movieId);
                    _myMoviesController.requestService(requestAddToMyMovie);
                }
            });
            // "No" marks the questionnaire as filled, which stops future prompts; "Remind me
            // Later" leaves the flag unset so the next add prompts again.
            alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    RequestAddToMyMovie requestAddToMyMovie = new RequestAddToMyMovie();
                    requestAddToMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, HomeActivity.this));
                    requestAddToMyMovie.setDeviceID(NativeHelper.getIMEI(HomeActivity.this));
                    requestAddToMyMovie.setMovieID(_movieId);
                    _myMoviesController.requestService(requestAddToMyMovie);
                    MySharedPreference.putBoolean("profile_questionnire", true,HomeActivity.this);
                }
            });
            alertDialog.create();
            alertDialog.show();
            shown = true;
        }

        return shown;
    }



    /**
     * Same dialog and button behaviour as onAddToMyMoviesClick, but it reads the added flag from
     * _moviedata, the browse-movies item.
     */
    public boolean onAddToMoviesClick() {
        boolean shown = false;
        boolean isProfileFilled = MySharedPreference.getBoolean(
                "profile_questionnire", false, this);
        boolean isMyMovie = _moviedata.isMovieAdded();
        if (!isProfileFilled && !isMyMovie) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("It looks like you haven't filled out your profile questionnaire! Do you want to fill it out now?");
            alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RequestAddToMyMovie requestAddToMyMovie = new RequestAddToMyMovie();
                    requestAddToMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, HomeActivity.this));
                    requestAddToMyMovie.setDeviceID(NativeHelper.getIMEI(HomeActivity.this));
                    requestAddToMyMovie.setMovieID(_movieId);
                    _myMoviesController.requestService(requestAddToMyMovie);
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this,MovieProfileActivity.class);
                    intent.putExtra("parent_module",3);
                    startActivity(intent);
                }
            });
            alertDialog.setNeutralButton("Remind me Later",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.e("AlertDialog",dialog.toString()+" "+which);
                    dialog.dismiss();
                    RequestAddToMyMovie requestAddToMyMovie = new RequestAddToMyMovie();
                    requestAddToMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, HomeActivity.this));
                    requestAddToMyMovie.setDeviceID(NativeHelper.getIMEI(HomeActivity.this));
                    requestAddToMyMovie.setMovieID(_movieId);
                    _myMoviesController.requestService(requestAddToMyMovie);
                }
            });
            alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    RequestAddToMyMovie requestAddToMyMovie = new RequestAddToMyMovie();
                    requestAddToMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, HomeActivity.this));
                    requestAddToMyMovie.setDeviceID(NativeHelper.getIMEI(HomeActivity.this));
                    requestAddToMyMovie.setMovieID(_movieId);
                    _myMoviesController.requestService(requestAddToMyMovie);
                    MySharedPreference.putBoolean("profile_questionnire", true,HomeActivity.this);
                }
            });
            alertDialog.create();
            alertDialog.show();
            shown = true;
        }

        return shown;
    }

    /**
     * Shows the rating prompt unless rating is disabled, the agreed count has reached
     * app_rating_max_count, or the next allowed time is still in the future. With the defaults
     * (count 0, max 0) the count check returns at once, so nothing shows until a positive max is
     * stored.
     */
    public void showApplicationRatingDialog() {
        // App rating status: 0 agreed, 1 remind later, 2 refused
final int app_rating_agreed_counter = MySharedPreference.getInt("app_rating_agreed_counter",0,this);
// With no stored time the default is the current time, so the time check passes on first use.
final long nextUpdateTime = MySharedPreference.getLong("app_rating_last_agreed_time",System.currentTimeMillis(),this);
        if((MySharedPreference.getBoolean("app_rating_disabled",false,this)) ||
            app_rating_agreed_counter >= MySharedPreference.getInt("app_rating_max_count",0,this) ||
            nextUpdateTime > System.currentTimeMillis()) {

            return;
        }

        _builder = new AlertDialog.Builder(this);
        _builder.setTitle("Rate AMC Theatres");
        _builder.setMessage("If you enjoy using AMC Theatres, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!");
        _builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                MySharedPreference.putInt("app_rating_status",0,HomeActivity.this);
                MySharedPreference.putInt("app_rating_agreed_counter",app_rating_agreed_counter+1,HomeActivity.this);
                // The next allowed time moves forward one period from the previous value rather
                // than from now; for example, a period of 7 gives 7*24*60*60*1000 = 604800000 ms.
                MySharedPreference.putLong("app_rating_last_agreed_time",nextUpdateTime+MySharedPreference.getInt("app_rating_period_in_days",0,HomeActivity.this)*24*60*60*1000L,HomeActivity.this);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.bellevik"));
                startActivity(intent);
            }
        });
        _builder.setNeutralButton("Remind Me Later", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // "Remind Me Later" records status 1 and pushes the next allowed time forward, but
                // leaves the agreed count unchanged.
                MySharedPreference.putInt("app_rating_status", 1, HomeActivity.this);
                MySharedPreference.putLong("app_rating_last_agreed_time",System.currentTimeMillis(),HomeActivity.this);
                MySharedPreference.putLong("app_rating_last_agreed_time",nextUpdateTime+MySharedPreference.getInt("app_rating_period_in_days",0,HomeActivity.this)*24*60*60*1000L,HomeActivity.this);
            }
        });

        _builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Refusing disables the prompt for good, since the first check in this method
                // returns on app_rating_disabled.
                MySharedPreference.putInt("app_rating_status",2,HomeActivity.this);
                MySharedPreference.putBoolean("app_rating_disabled",true,HomeActivity.this);
            }
        })
        .show();

    }
    @Override
    protected Dialog onCreateDialog(final int id) {
            Dialog dialog;

        switch(id) {

            case NOT_LOCATED_DIALOG:

                String message = "Current Location is not available." ;

                dialog = new AlertDialog.Builder(this).setMessage(message)

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog,
                int which) {
                // The dialog is removed, not just dismissed, so the next showDialog call builds it
                // again through this method.
                removeDialog(id);
                    }
                }).create();

                break;

            default:

                dialog = null;

        }
        return dialog;
    }


    /**
     * Returns {latitude, longitude} or null. Null is returned when location use is off in app
     * preferences, when the provider gives no valid pair, or for (0.0, 0.0); each null case also
     * sets the list's empty-view text. Unlike directionsBtnClickHandler, a single zero coordinate
     * such as (0.0, 12.5) is accepted.
     */
    private double[] getLocationFromGps(){
        if (!ApplicationPreferences.isLocationEnabled(this)) {
            _emptyView.setText("You are currently not allowing us to use your location. Please turn on your Location Services in My Account to search by your Current Location.");
            return null;
        }
        double[] latLong = NativeHelper.getLatnLongFromBestProvider(this);
        if(latLong != null && latLong.length == 2){
            if( latLong[0] != 0.0 ||  latLong[1] != 0.0){
                return latLong;
            }else{
                 _emptyView.setText("Current Location is not Available.");
                 return null;
            }
        } else
        {
            _emptyView.setText("Current Location is not Available.");
            return null;
        }
    }
    
    /**
     * Opens the full-size image for the URL stored in the view's tag; a tag that is not a String
     * sends an empty URL.
     */
    public void onSheetClick(View v){
        String imageUrl = "";
        if(v.getTag() instanceof String ){
            imageUrl = (String)v.getTag();
        }
        Intent intent = new Intent();
        intent.setClass(this, MovieFullImageActivity.class);
        intent.putExtra("ImageUrl", imageUrl);
        intent.putExtra("parent_module", 2);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(_gallery.isTouched){
            _gallery.isTouched = false;
            _handler.postDelayed(slideShow, 5000);
        }
        // Reads the panel state saved in onCreate without advancing it.
        int currentState = MySharedPreference.getInt("home_view", -1, this);
        if(currentState == 4 && !AppConstants.IS_LOGIN){

            // The rewards views are removed before the theatre layout is inflated into the same
            // container.
            _dataSection.removeAllViews();
            getHomeTheatreView();
        }

        startNotificationUpAnimation();
    }

    @Override
    protected void deactivateClicked() {
        super.deactivateClicked();
        startNotificationUpAnimation();
    }

    /**
     * Moves the bottom section from one parent height below its place (1.0 relative to parent)
     * back to its place over 750 ms; fill-after keeps it there when the animation ends.
     */
    private void startNotificationUpAnimation(){
        TranslateAnimation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,0.0f);
        slideUpAnimation.setDuration(750);
        slideUpAnimation.setFillEnabled(true);
        slideUpAnimation.setFillAfter(true);
        slideUpAnimation.setFillBefore(true);
        _bottomLinearLayout.setAnimation(slideUpAnimation);
    }

    private void startNotificationDownAnimation(){
        // The reverse of the up animation: it moves the section from its place down by one parent
        // height and keeps it there.
        TranslateAnimation slideDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,1.0f);
        slideDownAnimation.setDuration(750);
        slideDownAnimation.setFillEnabled(true);
        slideDownAnimation.setFillAfter(true);
        slideDownAnimation.setFillBefore(true);
        _bottomLinearLayout.setAnimation(slideDownAnimation);
    }

    /**
     * One fling at the negative _slideSpeed moves the gallery on by one banner.
     */
    private void myslideshow() {
        _gallery.createFling(_slideSpeed);
    }
    @Override
    protected void onStop() {
        // Records the time the home screen stopped, as epoch milliseconds in preferences.
        MySharedPreference.putLong("home_shutdown_time_stamp", System.currentTimeMillis(), this);
        super.onStop();
    }

    /**
     * Shows the offers prompt at most once per recorded day, when any stored offer expires today,
     * in 3 days or in 6 days. Any exception while reading offers is swallowed and no dialog shows.
     */
    private void checkOffersExpiry() {
        boolean showDialog = false;
        // Whole days since the epoch, in UTC, from the millisecond clock.
        final int day = (int)(System.currentTimeMillis()/(60 * 60 * 24 * 1000));
        try {
            // Prompt at most once a day, when an offer expires today, in 3 or in 6 days
            if (MySharedPreference.getInt("offer_expiration_key",
                    0, this) != day) {
                StoreFactory mStoreFactory = new StoreFactory(this);
                ArrayList<Offers> offersArray = mStoreFactory
                        .getOffersAllRecords();
                for (Offers offers : offersArray) {
                    // The expiration value is divided by seconds per day, not milliseconds, so it
                    // is read as seconds; an offer day of d+3 against a current day d gives diff 3
                    // and the prompt.
                    int offerDay = (int)(offers.getExpirationDate()/(60 * 60 * 24));
                    int diff = (offerDay - day);
                    // Only these exact gaps count, so an offer expiring in 1, 2, 4, 5 or 7 or more
                    // days does not trigger the prompt.
                    if (diff == 3 || diff == 0 || diff == 6) {
                        showDialog = true;
                        break;
                    }
                }
            }

        } catch (Exception e) {
        }

        if(showDialog) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(getResources().getString(R.string.offersExpiry));
            // Only the two buttons store today's day; leaving the dialog another way lets it
            // appear again the next time this method runs.
            alertDialog.setPositiveButton("Not Now",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,int which) {
                    MySharedPreference.putInt("offer_expiration_key",day,HomeActivity.this);
                }
            });
            // "Yes" opens OffersActivity with CLEAR_TOP and parent_module 5 after recording the
            // day.
            alertDialog.setNegativeButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    MySharedPreference.putInt(
                            "offer_expiration_key",
                            day, HomeActivity.this);
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this,OffersActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(
                            "parent_module",
                            5);
                    startActivity(intent);
                }
            });
            alertDialog.create();
            alertDialog.show();
        }
    }
    
    /**
     * Inflates the theatre panel, adds its header and footer, and asks for saved theatres near the
     * current location. Without a location no request is sent and the list shows the message set
     * by getLocationFromGps.
     */
    private void getHomeTheatreView() {
        FlurryController.onEvent(this, "Home Screen My Theatres", null);
        layoutInflater.inflate(R.layout.home_screen_my_amc_theatre, _dataSection);
        _theatreLV = (ListView) findViewById(R.id.list_theatre);
        setMyEmptyView(_theatreLV);
        try {
            // As with the movies list, the non-selectable header shifts data rows by one, which
            // the row click below undoes.
            View _headerView =  View.inflate(this, R.layout.home_my_amc_theatre_header, null);
            _theatreLV.addHeaderView(_headerView,null,false);
            View theatreFooter = View.inflate(this,R.layout.footer_for_bottom_spacing,null);
            _theatreLV.addFooterView(theatreFooter,null,false);
        }catch(Exception e){
            System.out.println("");
        }
        _theatreLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int postion, long arg3) {
                Intent intent = new Intent();
                // Reads from _myTheatreData, which updateUI sets from the theatre response;
                // postion-1 skips the header.
                String theatreId = _myTheatreData.get(postion-1).getTheatreId();
                intent.setClass(HomeActivity.this, MovieListingActivity.class);
                intent.putExtra("TheatreId", theatreId);
                intent.putExtra("parent_module", 1);
                FlurryController.onEvent(HomeActivity.this, "Home Screen Theatre Detail", null);
                startActivity(intent);
            }
        });

        // getLocationFromGps is called twice, once to check and once to use, so the location
        // lookup runs twice.
        if (getLocationFromGps() != null) {
            double[] latLong = getLocationFromGps();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Latitude", "" + latLong[0]);
            map.put("Longitude", "" + latLong[1]);
            FlurryController.onEvent(this, "My Theatres", null);
            FlurryController.onEvent(HomeActivity.this, "Find Thaetres By Current Location", map);
            RequestBrowseMyTheatre requestBrowseMyTheatre = new RequestBrowseMyTheatre();
            requestBrowseMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
            requestBrowseMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
            requestBrowseMyTheatre.setRequestType(0);
            requestBrowseMyTheatre.setLocation(latLong[0], latLong[1]);
            // Id 29 is the code that updateUI requires before it runs the nearby-theatre fallback
            // for an empty saved list.
            BrowseMyTheatreController browseMyTheatreController = new BrowseMyTheatreController(this, 29);
            browseMyTheatreController.requestService(requestBrowseMyTheatre);
        }
    }
}
