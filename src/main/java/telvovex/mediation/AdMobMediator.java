/*
 * Wraps Google Mobile Ads banner, interstitial and rewarded video ads behind one object created by
 * initialize(), which also starts the ad SDKs. Each public call posts its work to the Activity's
 * UI thread, so the banner fields and both ad maps are read and written there. A banner goes
 * through loadBanner; its AdListener clears the loading flag and then shows or hides the banner
 * according to what showBanner or hideBanner last asked for. Interstitials and rewarded videos sit
 * in maps keyed by id, which block duplicate loads and let the show calls find a loaded ad. SDK
 * events are relayed on the UI thread, tagged with the ad's id, to whichever event listener the
 * caller has set.
 */
package telvovex.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;

/**
 * One instance holds one banner slot at a time but any number of interstitials and rewarded
 * videos, each tracked by its id.
 */
public class AdMobMediator {

    public static final String TAG = "AdMobMediator";


    // PRIVATE ----------------------------
    private		Activity				_activity = null;

    /**
     * Ad unit id of the current or in-flight banner. loadBanner compares against it to ignore
     * repeat loads, and a failed load resets it to null so the same id can be tried again.
     */
    private		String					_bannerID = null;
    /**
     * The AdView last created by loadBanner. It is assigned right after loadAd starts, so it can
     * be set while the ad is still loading and before any layout holds it.
     */
    private		AdView					_bannerView = null;
    /**
     * Full-screen overlay that holds the banner, built lazily by doShowBanner and torn down by
     * _destroyBanner; null means the next show builds a new one.
     */
    private		RelativeLayout			_bannerLayout = null;

    // Event listener for rewarded
    private		RewardedAdEventListener 	_rewardedListener = null;

    // Event listener for interstitial
    private		InterstitialAdEventListener	_interstitialListener = null;

    // Event listener for banner
    private		BannerAdEventListener		_bannerListener = null;

    /**
     * True from a banner's loadAd until onAdLoaded or onAdFailedToLoad. While it is set,
     * loadBanner drops every call and showBanner only records the gravity.
     */
    private		boolean					_loadingBanner = false;

    /**
     * Requested visibility, set by showBanner and cleared by hideBanner; onAdLoaded reads it to
     * decide whether a freshly loaded banner appears.
     */
    private		boolean					_showBanner = false;
    /**
     * Gravity applied when a banner finishes loading; showBanner stores it while a load is
     * pending, and doShowBanner updates it on each show.
     */
    private		int						_bannerGravity = Gravity.NO_GRAVITY;

    /**
     * Rewarded ads keyed by the id passed to loadRewarded. An entry exists from the load request
     * onward, so a second loadRewarded for that id is ignored while it is present.
     */
    private		HashMap<String, RewardedVideoInfo>		_rewardedAds = new HashMap<String, RewardedVideoInfo>();
    /**
     * Interstitials keyed by ad unit id, under the same rule: a present entry means loading or
     * loaded, and it blocks another load for that id.
     */
    private		HashMap<String, InterstitialAdInfo>		_interstitialAds = new HashMap<String, InterstitialAdInfo>();


    //*****************************************************************************************************************
    // PROTECTED CONSTRUCTOR
    //*****************************************************************************************************************

    /**
     * Protected, must be used from initialize() below.
     */
    protected AdMobMediator() {}   


    //*****************************************************************************************************************
    // PRIVATE METHODS
    //*****************************************************************************************************************
    /**
     * Does most of the work for destroying the banner ad. Note that this should only be called on the 
     * UI thread.
     */
    private void _destroyBanner() {
        // Detaches the overlay from the Activity content and the banner from the overlay before
        // the AdView is destroyed. Both references are then nulled, so the next doShowBanner
        // builds a new overlay around whatever AdView loadBanner creates next. _bannerID is left
        // for the caller to manage.
        if (_bannerLayout != null) {
            ViewGroup parentView = (ViewGroup)_bannerLayout.getParent();
            parentView.removeView(_bannerLayout);
            _bannerLayout.removeView(_bannerView);				
        }

        if (_bannerView != null) {
            _bannerView.destroy();
        }

        _bannerLayout = null;
        _bannerView	= null;
    }


    /**
     * Returns a new AdListener that we attach to banner ad instances to handle events from the
     * banner ad.
     * @return an AdListener for banner ads
     */
    private AdListener bannerAdListener(final String id) {				


        // New Ad Listener for a Banner
        return new AdListener() {
            // Called when an ad is clicked.
            @Override
            public void onAdClicked () {
                logD("[BannerAd] onAdClicked");
                // Every banner callback logs, then relays the event on the UI thread, checking
                // _bannerListener inside the Runnable so the listener current when it runs is the
                // one called.
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_bannerListener != null) {
                            _bannerListener.onAdClicked(id);
                        }
                    }
                });
            }

            // Called when the user is about to return to the application after clicking on an ad.
            @Override
            public void onAdClosed() {
                logD("[BannerAd] onAdClosed");
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_bannerListener != null) {
                            _bannerListener.onAdClosed(id);
                        }
                    }
                });
            }

            /**
             * Called when an ad request failed.
             * @param errorCode Error code 
                                        ERROR_CODE_INTERNAL_ERROR = 0;
                                        ERROR_CODE_INVALID_REQUEST = 1;
                                        ERROR_CODE_NETWORK_ERROR = 2;
                                        ERROR_CODE_NO_FILL = 3;
             */
            @Override
            public void onAdFailedToLoad(final int errorCode) {
                logD("[BannerAd] onAdFailedToLoad");
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag unblocks loadBanner, and clearing the id lets a later
                        // loadBanner with the same id start a new load instead of returning early.
                        _loadingBanner = false;
                        _bannerID = null;
                        if (_bannerListener != null) {
                            _bannerListener.onAdFailedToLoad(id, errorCode);
                        }
                    }
                });
            }
    
            // Called when an impression is recorded for an ad.
            @Override
            public void onAdImpression() {
                logD("[BannerAd] onAdImpression");
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_bannerListener != null) {
                            _bannerListener.onAdImpression(id);
                        }
                    }
                });
            }

            // Called when a click on the ad leaves the application.
            @Override
            public void onAdLeftApplication() {
                logD("[BannerAd] onAdLeftApplication");
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_bannerListener != null) {
                            _bannerListener.onAdLeftApplication(id);
                        }
                    }
                });
            }

            // Called when an ad is loaded.
            @Override
            public void onAdLoaded() {
                logD("[BannerAd] onAdLoaded");
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is done, so apply whatever was last requested. For example,
                        // showBanner(BannerLocation.TOP) during the load left _showBanner true and
                        // _bannerGravity at TOP|CENTER_HORIZONTAL, and the banner appears at the
                        // top now.
                        _loadingBanner		= false;
                        if (_showBanner) {
                            doShowBanner(_bannerGravity);
                        } 
                        else {
                            // On this path _showBanner is already false; hideBanner makes the new
                            // AdView invisible so it does not show before a showBanner call.
                            hideBanner();
                        }

                        if (_bannerListener != null) {
                            _bannerListener.onAdLoaded(id);
                        }
                    }
                });
                
            }

            // Called when an ad is opened.
            @Override
            public void onAdOpened() {
                logD("[BannerAd] onAdOpened");
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_bannerListener != null) {
                            _bannerListener.onAdOpened(id);
                        }
                    }
                });
            }

        };
    }

    /**
     * Performs the work of showing a banner ad. This should only be called from the UI thread.
     * @param gravity The gravity that determines where the banner ad will be placed on the screen.
     */
    private void doShowBanner (final int gravity) {
        logD("doShowBanner()");
        // Posting again does no harm: callers are already on the UI thread, where runOnUiThread
        // runs the Runnable at once, so the layout exists when this returns.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // First show after a load or destroy: wrap the AdView in a MATCH_PARENT
                // RelativeLayout added on top of the Activity content, so gravity alone decides
                // where the banner sits.
                if (_bannerLayout == null) {
                    _bannerLayout = new RelativeLayout(_activity);
                    _bannerLayout.setGravity(gravity);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    _activity.addContentView(_bannerLayout, params);
                    _bannerLayout.addView(_bannerView);
                    _bannerLayout.bringToFront();
                }

                // Later shows only move and reveal the existing banner, and record the gravity so
                // a following onAdLoaded reuses it.
                _bannerLayout.setGravity(gravity);
                _bannerGravity = gravity;
                _bannerView.setVisibility(View.VISIBLE);
            }
        });
    }

    //-----------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------
    // INTERSTITIAL ADS
    //-----------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------
    /**
     * Creates an AdListener on the UI thread that forwards the events of an interstitial ad to the
     * interstitial listener, and attaches it to the ad.
     * @param id ID associated with the interstitial ad
     * @param ad The interstitial ad
     */
    private void initInterstitialAdListener(final String id, InterstitialAd ad) {
        

        // When called from loadInterstitial this is already on the UI thread, where runOnUiThread
        // runs the Runnable immediately, so the listener is attached before that method calls
        // loadAd.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new listener per ad captures its id, so events from several interstitials
                // reach the shared listener told apart by id.
                AdListener listener = new AdListener() {
            
                    // Called when an ad is clicked.
                    @Override
                    public void onAdClicked () {
                        logD("[InterstitialAd] onAdClicked");
                        _activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (_interstitialListener != null) {
                                    _interstitialListener.onAdClicked(id);
                                }
                            }
                        });
                    }
                    
                    // Called when the user is about to return to the application after clicking on an ad.
                    @Override
                    public void onAdClosed() {
                        logD("[InterstitialAd] onAdClosed");
                        _activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (_interstitialListener != null) {
                                    // Dropping the entry lets the next loadInterstitial for this
                                    // id create a new InterstitialAd instead of being ignored.
                                    _interstitialAds.remove(id);
                                    _interstitialListener.onAdClosed(id);
                                }
                            }
                        });
                    }
                    
                    @Override
                    public void onAdFailedToLoad(final int errorCode) {
                        logD("[InterstitialAd] onAdFailedToLoad ( %d )", errorCode);
                        _activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (_interstitialListener != null) {
                                    _interstitialAds.remove(id);
                                    _interstitialListener.onAdFailedToLoad(id, errorCode);
                                }
                            }
                        });
                    }
            
                    // Called when an impression is recorded for an ad.
                    @Override
                    public void onAdImpression() {
                        logD("[InterstitialAd] onAdImpression");
                        _activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (_interstitialListener != null) {
                                    _interstitialListener.onAdImpression(id);
                                }
                            }
                        });                
                    }
                    
                    // Called when a click on the ad leaves the application.
                    @Override
                    public void onAdLeftApplication() {
                        logD("[InterstitialAd] onAdLeftApplication");
                        _activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (_interstitialListener != null) {
                                    _interstitialListener.onAdLeftApplication(id);
                                }
                            }
                        });                    
                    }
                    
                    // Called when an ad is loaded.
                    @Override
                    public void onAdLoaded() {
                        logD("[InterstitialAd] onAdLoaded");
                        _activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (_interstitialListener != null) {
                                    _interstitialListener.onAdLoaded(id);
                                }
                            }
                        });                    
                    }
                    
                    // Called when an ad is opened.
                    @Override
                    public void onAdOpened() {
                        logD("[InterstitialAd] onAdOpened");
                        _activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (_interstitialListener != null) {
                                    _interstitialListener.onAdOpened(id);
                                }
                            }
                        });                    
                    }
                };
                ad.setAdListener(listener);
            }
        });
    }

    
    //*****************************************************************************************************************
    // STATIC METHODS
    //*****************************************************************************************************************            
    public static AdMobMediator initialize (Activity activity, String applicationID, boolean initAdMob) {
        // Both arguments are required. Each call builds a separate mediator bound to this
        // Activity, which it uses for every UI-thread post.
        if ((activity == null) || (applicationID == null)) {
            throw new NullPointerException ("Must provide an Activity and an App Id.");
        }
        

        AdMobMediator 			mediator	= new AdMobMediator();

        mediator._activity		= activity;

        // Init AdMob...
        if (initAdMob) {
            // With initAdMob false, MobileAds.initialize is skipped; AppLovin below is initialized
            // either way.
            MobileAds.initialize(mediator._activity, applicationID);
        }

        // Init AppLovin...
        AppLovinSdk.initializeSdk(mediator._activity);

        // No ads are requested here; loads start only through the load methods.
        return mediator;
    }

    //*****************************************************************************************************************
    // PRIVATE API
    //*****************************************************************************************************************
    /**
     * Log an info statement. This is used mostly for debug builds where we want to be able to see status 
     * details in the device log while testing.
     *
     * @param format The string format, see java.lang.String.format
     * @param args Arguments, see java.lang.String.format
     */
    private void log(final String format, final Object... args) {
        Log.i(TAG, String.format(format, args));
    }    


    /**
     * Log a debug statement. This is used mostly for debug builds where we want to be able to see status 
     * details in the device log while testing.
     *
     * @param format The string format, see java.lang.String.format
     * @param args Arguments, see java.lang.String.format
     */
    private void logD(final String format, final Object... args) {
        Log.d(TAG, String.format(format, args));
    }


    //*****************************************************************************************************************
    // PUBLIC API          
    //*****************************************************************************************************************        
    public void destroyBanner() {
        // Only the views are removed; _bannerID, _showBanner and _bannerGravity keep their values.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _destroyBanner();
            }
        });        
    }

    public void hideBanner() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logD("Banner: hideBanner()");
                // Clearing the request also keeps a banner that is still loading hidden, since
                // onAdLoaded reads this flag.
                _showBanner = false;
                if (_bannerView != null) {
                    _bannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * Load a banner for ad mediation
     * @param adUnitId The ad unit ID of the banner to load.
     */
    public void loadBanner(final String adUnitId, final int position){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While a banner is loading, any load request, even one for a different id, is
                // dropped rather than queued.
                if (_loadingBanner == false) {			
                    logD("Banner: loadBanner()");
                    // already have a banner loaded with this id
                    if (adUnitId == null ? _bannerID == null : adUnitId.equals(_bannerID)) {
                        // Same id as the current banner, with two nulls counting as equal: keep
                        // the existing banner and do nothing.
                        return;
                    }

                    // kicks off a load of the banner
                    _bannerID = adUnitId;
                    // The old banner is removed before any new one is made, so passing null here
                    // unloads: the id becomes null, the banner is destroyed, and nothing loads.
                    _destroyBanner();

                    if (_bannerID == null)
                        return;

                    // Set before loadAd so showBanner calls arriving during the load only store
                    // their gravity for onAdLoaded.
                    _loadingBanner = true;	
                    logD("Banner: Loading with id %s", adUnitId);

                    // A new AdView on each real load; any previous one was destroyed above.
                    AdView banner = new AdView(_activity);
                    banner.setAdUnitId(adUnitId);
                    banner.setAdSize(AdSize.SMART_BANNER);			
                    // The listener captures adUnitId, so its events report the id this AdView was
                    // built with.
                    banner.setAdListener(bannerAdListener(adUnitId));

                    logD("Banner: Will load ad");
                    // loadAd returns before the ad arrives; the outcome comes back through the
                    // listener set just above.
                    banner.loadAd(new AdRequest.Builder().build());

                    // Set our banner view to this one since we're loading this one. It looks like we also destroy
                    // the old one, so this should be safe to do here.
                    _bannerView = banner;
                    logD("Banner: Loading...");
                }
            }
        }); 
    }

    public void loadInterstitial(final String adUnitId) {
        logD("[InterstitialAd] loadInterstitial: %s", adUnitId);
        // A null id is ignored without any event.
        if (adUnitId != null) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An entry means this id is loading or loaded. Re-requests are ignored, so the
                    // entry must be removed by a close or load-failure event before the id can
                    // load again.
                    if (_interstitialAds.get(adUnitId) != null) {
                        logD("[InterstitialAd] Already have this ad loaded or loading. Ignoring call.");
                    }
                    else {
                        // Create a new Interstitial
                        InterstitialAd ad = new InterstitialAd(_activity);
                        ad.setAdUnitId(adUnitId);
                        // Associate the ad with the adUnitId
                        _interstitialAds.put(adUnitId, new InterstitialAdInfo(adUnitId, ad));
                        // Create the listener and attach it to the ad
                        initInterstitialAdListener(adUnitId, ad);
                        // OK, now just do the load
                        ad.loadAd(new AdRequest.Builder().build());
                    }
                }
            });
        }
    }

    public void loadRewarded(final String gameKey) {
        logD("[RewardedVid] loadRewarded: %s", gameKey);
        // A null key is ignored without any event.
        if (gameKey != null) {
            _activity.runOnUiThread(new Runnable() { 
                @Override
                public void run() {
                    if (_rewardedAds.get(gameKey) != null) {
                        logD("[RewardedVid] Already have this ad loaded or loading. Ignoring call.");
                    }
                    else {						
                        // gameKey doubles as the ad unit id given to loadAd.
                        RewardedVideoAd 	rewarded = MobileAds.getRewardedVideoAdInstance(_activity);
                        rewarded.loadAd(gameKey, new AdRequest.Builder().build());
                        RewardedVideoInfo	info = new RewardedVideoInfo(gameKey, rewarded);
                        // Storing the entry here blocks any later loadRewarded for this key until
                        // a close or failure event removes it.
                        _rewardedAds.put(gameKey, info);			
                        
                        // Each SDK event is logged and relayed on the UI thread with gameKey; here
                        // the listener null check happens before posting rather than inside the
                        // Runnable.
                        rewarded.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                            @Override
                            public void onRewarded(final RewardItem rewardItem) {					
                                logD("[RewardedVid] REWARDED!");
                                if (_rewardedListener != null) {
                                    // Copies the SDK reward's type and amount into a RewardedItem
                                    // before posting, so the listener receives this package's
                                    // type.
                                    final RewardedItem item = new RewardedItem(rewardItem.getType(), rewardItem.getAmount());
                                    _activity.runOnUiThread(new Runnable() { 
                                        public void run() {
                                            _rewardedListener.onRewarded(gameKey, item);		
                                        }
                                    }); 
                                    
                                }
                            }

                            @Override
                            public void onRewardedVideoAdClosed() {
                                logD("[RewardedVid] Closed");
                                if (_rewardedListener != null) {
                                    _activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Removing the entry lets loadRewarded request this
                                            // key again.
                                            _rewardedAds.remove(gameKey);
                                            _rewardedListener.onRewardedVideoAdClosed(gameKey);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onRewardedVideoAdFailedToLoad(final int reason) {
                                logD("[RewardedVid] Failed to load( %d )", reason);
                                if (_rewardedListener != null) {
                                    _activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            _rewardedAds.remove(gameKey);
                                            _rewardedListener.onRewardedVideoAdFailedToLoad(gameKey, reason);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onRewardedVideoAdLeftApplication() {
                                logD("[RewardedVid] Left App");
                                if (_rewardedListener != null) {
                                    _activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            _rewardedListener.onRewardedVideoAdLeftApplication(gameKey);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onRewardedVideoAdLoaded() {
                                logD("[RewardedVid] Loaded");
                                if (_rewardedListener != null) {
                                    _activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            _rewardedListener.onRewardedVideoAdLoaded(gameKey);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onRewardedVideoAdOpened() {
                                logD("[RewardedVid] Opened");
                                if (_rewardedListener != null) {
                                    _activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            _rewardedListener.onRewardedVideoAdOpened(gameKey);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onRewardedVideoStarted() {
                                logD("[RewardedVid] Started");
                                if (_rewardedListener != null) {
                                    _activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            _rewardedListener.onRewardedVideoStarted(gameKey);
                                        }
                                    });
                                }
                            }
                        });						
                    }		
                }
            });		 				
        }
    }

    /**
     * The setters assign the field directly; relays read it when their Runnable runs, so a change
     * applies to events relayed after that point.
     */
    public void setBannerAdListener(BannerAdEventListener listener) {
        this._bannerListener = listener;
    }

    public void setInterstitialAdListener(InterstitialAdEventListener listener) {
        this._interstitialListener = listener;
    }

    public void setRewardedAdListener(RewardedAdEventListener listener) {
        this._rewardedListener = listener;
    }

    public void showBanner(final int location) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {				
                logD("Banner: showBanner()");
                // Recorded before any placement, so a banner still loading appears when onAdLoaded
                // runs.
                _showBanner = true;				

                int gravity;
                // Any location other than BannerLocation.TOP, such as 0 or an out-of-range 5,
                // reaches the default label, which shares the BOTTOM case: bottom edge,
                // horizontally centered.
                switch (location) {
                    case BannerLocation.TOP : gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; break;
                    default:
                    case BannerLocation.BOTTOM : gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; break;
                }					

                // Mid-load there is no banner to place yet; onAdLoaded will call doShowBanner with
                // this stored gravity.
                if (_loadingBanner == true) {
                    _bannerGravity = gravity;
                } 			 
                else {
                    doShowBanner(gravity);
                }
        }
        });
    }

    public void showInterstitial(String adUnitId) {
        logD("[InterstitialAd] showInterstitial()");
        if (adUnitId != null) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdInfo info = _interstitialAds.get(adUnitId);
                    // Nothing happens, and no event fires, if the id was never loaded or its ad
                    // has not finished loading.
                    if ((info != null) && (info.ad.isLoaded())) {
                        logD("[InterstitialAd] showInterstitial: Showing...");
                        info.ad.show();
                    }
                }
            });
        }
    }

    public void showRewarded(final String gameKey) {
        if (gameKey != null) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RewardedVideoInfo info = _rewardedAds.get(gameKey);
                    // Unknown or not-yet-loaded keys are skipped silently, as with interstitials.
                    if ((info != null) && (info.ad.isLoaded())) {
                        info.ad.show();
                    }
                }
            });		
        }
    }

    
}
