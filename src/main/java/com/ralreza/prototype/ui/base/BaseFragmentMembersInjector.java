/*
 * Static setters that write BaseFragment's protected fields from outside the class; being in the
 * same package is what gives them access.
 */
package com.ralreza.prototype.ui.base;

import com.ralreza.library.util.HttpClient;
import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.base.GenderSettings;
import com.ralreza.prototype.ui.presenter.UiPresenter;

/**
 * Fills BaseFragment's fields; each fragment's own injector calls these.
 */
public final class BaseFragmentMembersInjector {

    /**
     * App calls all five setters in turn for every fragment other than a MineFragment; a setter
     * left out would leave that field null.
     */
    public static void setUiPresenter(BaseFragment instance, UiPresenter uiPresenter) {
        instance.uiPresenter = uiPresenter;
    }

    public static void setCommandFactory(BaseFragment instance, CommandFactory commandFactory) {
        instance.commandFactory = commandFactory;
    }

    public static void setGenderSettings(BaseFragment instance, GenderSettings genderSettings) {
        instance.genderSettings = genderSettings;
    }

    public static void setActionRepository(BaseFragment instance, ActionRepository actionRepository) {
        instance.actionRepository = actionRepository;
    }

    public static void setHttpClient(BaseFragment instance, HttpClient httpClient) {
        instance.httpClient = httpClient;
    }
}
