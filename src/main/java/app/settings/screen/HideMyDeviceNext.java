package app.settings.screen;

import io.reactivex.functions.Consumer;

/**
 * Passes each Boolean to alertState.
 */
public final class HideMyDeviceNext<T> implements Consumer {
    public final SettingsViewModel viewModel;

    public HideMyDeviceNext(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.alertState.setValue((Boolean) obj);
    }
}
