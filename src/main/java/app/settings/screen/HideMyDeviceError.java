package app.settings.screen;

import io.reactivex.functions.Consumer;

/**
 * Prints the error's stack trace.
 */
public final class HideMyDeviceError<T> implements Consumer {
    public final SettingsViewModel viewModel;

    public HideMyDeviceError(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
