package app.settings.screen;

import io.reactivex.functions.Consumer;

/**
 * Passes each Boolean to hideMyDeviceState.
 */
public final class ProfileNext<T> implements Consumer {
    public final SettingsViewModel viewModel;

    public ProfileNext(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.hideMyDeviceState.setValue((Boolean) obj);
    }
}
