/*
 * Fills the dependency fields of a MineFragment from nine providers given at construction. The
 * static create method and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs, which hands off to injectFields. That method first pushes five values into
 * the base fragment through the base injector's static setters. It then writes seven fields
 * declared on MineFragment itself through the static setters below, which assign directly, so
 * those fields must be visible inside this package.
 */
package com.ralreza.prototype.ui.fragment.mine;

import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.base.AppEventBus;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.base.GenderSettings;
import com.ralreza.prototype.ui.presenter.CommentPresenter;
import com.ralreza.prototype.ui.presenter.ProfilePresenter;
import com.ralreza.prototype.ui.presenter.UiPresenter;
import com.ralreza.library.storage.PreferenceStore;
import com.ralreza.library.util.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragmentMembersInjector implements MembersInjector<MineFragment> {
    /**
     * A provider is asked for a value only during injectFields, once for each setter that uses it,
     * so one injection pass may call the same provider more than once.
     */
    private final Provider<UiPresenter> uiPresenterProvider;
    private final Provider<CommandFactory> commandFactoryProvider;
    private final Provider<GenderSettings> genderSettingsProvider;
    private final Provider<ActionRepository> actionRepositoryProvider;
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<CommentPresenter> commentPresenterProvider;
    private final Provider<AppEventBus> appEventBusProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<ProfilePresenter> profilePresenterProvider;

    public MineFragmentMembersInjector(Provider<UiPresenter> uiPresenterProvider, Provider<CommandFactory> commandFactoryProvider, Provider<GenderSettings> genderSettingsProvider, Provider<ActionRepository> actionRepositoryProvider, Provider<HttpClient> httpClientProvider, Provider<CommentPresenter> commentPresenterProvider, Provider<AppEventBus> appEventBusProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<ProfilePresenter> profilePresenterProvider) {
        this.uiPresenterProvider = uiPresenterProvider;
        this.commandFactoryProvider = commandFactoryProvider;
        this.genderSettingsProvider = genderSettingsProvider;
        this.actionRepositoryProvider = actionRepositoryProvider;
        this.httpClientProvider = httpClientProvider;
        this.commentPresenterProvider = commentPresenterProvider;
        this.appEventBusProvider = appEventBusProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.profilePresenterProvider = profilePresenterProvider;
    }

    /**
     * Factory entry point that builds an injector from the same nine providers, in the same order
     * as the constructor.
     */
    public static MembersInjector<MineFragment> create(Provider<UiPresenter> uiPresenterProvider, Provider<CommandFactory> commandFactoryProvider, Provider<GenderSettings> genderSettingsProvider, Provider<ActionRepository> actionRepositoryProvider, Provider<HttpClient> httpClientProvider, Provider<CommentPresenter> commentPresenterProvider, Provider<AppEventBus> appEventBusProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<ProfilePresenter> profilePresenterProvider) {
        return new MineFragmentMembersInjector(uiPresenterProvider, commandFactoryProvider, genderSettingsProvider, actionRepositoryProvider, httpClientProvider, commentPresenterProvider, appEventBusProvider, preferenceStoreProvider, profilePresenterProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        injectFields(instance);
    }

    /**
     * Can also be called on its own to inject an existing fragment. The assignments carry no
     * checks, so a provider that returns null leaves the matching field null.
     */
    public void injectFields(MineFragment instance) {
        // Base fragment dependencies first, then MineFragment's own fields.
        com.ralreza.prototype.ui.base.BaseFragmentMembersInjector.setUiPresenter(instance, uiPresenterProvider.get());
        com.ralreza.prototype.ui.base.BaseFragmentMembersInjector.setCommandFactory(instance, commandFactoryProvider.get());
        com.ralreza.prototype.ui.base.BaseFragmentMembersInjector.setGenderSettings(instance, genderSettingsProvider.get());
        com.ralreza.prototype.ui.base.BaseFragmentMembersInjector.setActionRepository(instance, actionRepositoryProvider.get());
        com.ralreza.prototype.ui.base.BaseFragmentMembersInjector.setHttpClient(instance, httpClientProvider.get());
        // ActionRepository, CommandFactory and GenderSettings are fetched a second time here.
        // Under javax.inject a Provider may return a new instance on each get, so the base
        // fragment's copy and MineFragment's own field are the same object only when the binding
        // hands out one shared instance.
        setUserRepository(instance, actionRepositoryProvider.get());
        setNavigator(instance, commandFactoryProvider.get());
        // The field named presenter receives a CommentPresenter, and setShareManager below
        // receives a ProfilePresenter, while uiPresenterProvider feeds only the base fragment
        // setter.
        setPresenter(instance, commentPresenterProvider.get());
        setGenderSettings(instance, genderSettingsProvider.get());
        setEventRegistry(instance, appEventBusProvider.get());
        setPreferences(instance, preferenceStoreProvider.get());
        setShareManager(instance, profilePresenterProvider.get());
    }

    /**
     * Each static setter writes a single field with no other effect, so other code can set one
     * dependency by hand without running the whole injector.
     */
    public static void setUserRepository(MineFragment instance, ActionRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void setNavigator(MineFragment instance, CommandFactory navigator) {
        instance.navigator = navigator;
    }

    public static void setPresenter(MineFragment instance, CommentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setGenderSettings(MineFragment instance, GenderSettings genderSettings) {
        instance.genderSettings = genderSettings;
    }

    public static void setEventRegistry(MineFragment instance, AppEventBus eventRegistry) {
        instance.eventRegistry = eventRegistry;
    }

    public static void setPreferences(MineFragment instance, PreferenceStore preferences) {
        instance.preferences = preferences;
    }

    public static void setShareManager(MineFragment instance, ProfilePresenter shareManager) {
        instance.shareManager = shareManager;
    }
}
