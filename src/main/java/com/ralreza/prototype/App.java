/*
 * Creates the shared services once in onCreate and hands them out through supportFragmentInjector,
 * which HybridFragmentX calls from onAttach. The services are fields, so every fragment gets the
 * same instances. The injector must not run before onCreate, because the fields are still null
 * until then.
 */
package com.ralreza.prototype;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.ralreza.library.storage.PreferenceStore;
import com.ralreza.library.util.HttpClient;
import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.base.AppEventBus;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.base.GenderSettings;
import com.ralreza.prototype.push.PushManager;
import com.ralreza.prototype.push.xg.XgPushManager;
import com.ralreza.prototype.ui.base.BaseFragment;
import com.ralreza.prototype.ui.base.BaseFragmentMembersInjector;
import com.ralreza.prototype.ui.fragment.mine.MineFragment;
import com.ralreza.prototype.ui.fragment.mine.MineFragmentMembersInjector;
import com.ralreza.prototype.ui.presenter.CommentPresenter;
import com.ralreza.prototype.ui.presenter.ProfilePresenter;
import com.ralreza.prototype.ui.presenter.UiPresenter;
import com.ralreza.shishiz.R;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Builds the app's shared objects once and injects them into its fragments; each mine screen gets
 * presenters of its own. The API server is at the api_base_url setting.
 */
public class App extends Application implements HasSupportFragmentInjector {
    private PreferenceStore preferences;
    private AppEventBus eventBus;
    private ActionRepository repository;
    private CommandFactory commandFactory;
    private GenderSettings genderSettings;
    private HttpClient httpClient;
    private UiPresenter uiPresenter;
    private PushManager pushManager;

    @Override
    public void onCreate() {
        super.onCreate();
        String apiUrl = getString(R.string.api_base_url);
        preferences = new PreferenceStore(this);
        eventBus = new AppEventBus();
        // The repository posts account updates on this bus, so the bus is created first.
        repository = new ActionRepository(eventBus);
        // CommandFactory uses this url as its site root, building pages such as apiUrl + "login".
        commandFactory = new CommandFactory(apiUrl);
        // GenderSettings reads from the same preferences store.
        genderSettings = new GenderSettings(preferences);
        httpClient = new HttpClient(apiUrl);
        uiPresenter = new UiPresenter();
        pushManager = new XgPushManager(this);
        pushManager.register(null);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // The returned injector chooses how to fill a fragment by its type.
        return fragment -> {
            if (fragment instanceof MineFragment) {
                // These lambdas are providers. Most return a shared instance, but the
                // CommentPresenter and ProfilePresenter providers build a new presenter on each
                // call.
                MineFragmentMembersInjector.create(() -> uiPresenter, () -> commandFactory, () -> genderSettings,
                        () -> repository, () -> httpClient, () -> new CommentPresenter(httpClient, repository, pushManager),
                        () -> eventBus, () -> preferences, () -> new ProfilePresenter(httpClient)).injectMembers((MineFragment) fragment);
            } else {
                // Any fragment that isn't a MineFragment must be a BaseFragment, or this cast
                // throws ClassCastException.
                BaseFragment baseFragment = (BaseFragment) fragment;
                BaseFragmentMembersInjector.setUiPresenter(baseFragment, uiPresenter);
                BaseFragmentMembersInjector.setCommandFactory(baseFragment, commandFactory);
                BaseFragmentMembersInjector.setGenderSettings(baseFragment, genderSettings);
                BaseFragmentMembersInjector.setActionRepository(baseFragment, repository);
                BaseFragmentMembersInjector.setHttpClient(baseFragment, httpClient);
            }
        };
    }
}
